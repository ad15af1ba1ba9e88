package app.finance.model

/** How many rows of a table are active and how many are closed. */
data class TotalCount(
    val active: Int,
    val closed: Int
)
