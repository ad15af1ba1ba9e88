package app.finance.model

/** The dashboard's monthly summary: fees collected and expenses, today, in the chosen month and in all. */
data class MonthlySummeryData(
    val feesToday: Double,
    val feesThisMonth: Double,
    val feesAllTime: Double,
    val expensesToday: Double,
    val expensesThisMonth: Double,
    val expensesAllTime: Double,
)
