package app.db

/**
 * toString prints "Error(...)" instead of the class name ErrorState.
 */
data class ErrorState(
    override val painter: z0.b_2?,
    val result: v3.e_2
) : PainterState() {
    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
