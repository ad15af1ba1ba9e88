/*
 * One chart point holding per-date counts of present, absent, leave and holiday.
 */
package app.finance.model

data class AttendanceChartModel(
    val date: String,
    val present: Int,
    val absent: Int,
    val leave: Int,
    val holiday: Int,
)
