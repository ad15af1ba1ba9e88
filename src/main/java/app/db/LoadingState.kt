package app.db

/**
 * Painter may be null while loading; toString prints "Loading(...)".
 */
data class LoadingState(
    override val painter: z0.b_2?
) : PainterState() {
    override fun toString(): String = "Loading(painter=$painter)"
}
