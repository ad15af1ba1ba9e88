package app.dashboard.model

/** Enquiry totals for the dashboard: all, open, closed and those to follow up today. */
data class EnquiryCounts(
    val total: Int,
    val active: Int,
    val close: Int,
    val todayFollowUp: Int
)
