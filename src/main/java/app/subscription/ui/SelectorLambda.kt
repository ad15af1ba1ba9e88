package app.subscription.ui

/** Returns [StateHolder.resolve] of [owner] for kind 0, else [owner] itself. */
class SelectorLambda(@JvmField val owner: StateHolder, @JvmField val kind: Int) :
    kotlin.jvm.internal.Lambda<Any>(0), () -> Any {
    /**
     * Kind 0 calls resolve on every invoke, while any other kind returns owner unchanged.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.resolve()
            else -> owner
        }
    }
}
