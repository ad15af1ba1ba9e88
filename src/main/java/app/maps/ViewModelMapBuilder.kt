package app.maps

/** Builds the map of ViewModel providers, keyed by the ViewModel's class name, in put order. */
class ViewModelMapBuilder(expectedSize: Int) {
    private val map = LinkedHashMap<String, Any>(expectedSize * 4 / 3 + 1)

    fun put(key: String, value: Any): ViewModelMapBuilder {
        map[key] = value
        return this
    }

    fun build(): Map<String, Any> = map
}
