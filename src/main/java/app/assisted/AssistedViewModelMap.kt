package app.assisted

/** The assisted-injection factories of @HiltViewModel classes, by class: the app has none. */
object AssistedViewModelMap {
    @JvmField
    val factories: Map<Class<*>, Any> = emptyMap()
}
