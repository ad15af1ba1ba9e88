package app.db

/**
 * Unlike the other states, painter here is never null.
 */
data class SuccessState(
    override val painter: z0.b_2,
    val result: v3.p_2
) : PainterState() {
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
