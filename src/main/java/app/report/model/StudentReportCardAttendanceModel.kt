/*
 * Holds one batch's present, absent, leave and holiday counts as integers.
 */
package app.report.model

data class StudentReportCardAttendanceModel(
    val batchName: String,
    val presentCount: Int,
    val absentCount: Int,
    val leaveCount: Int,
    val holidayCount: Int,
)
