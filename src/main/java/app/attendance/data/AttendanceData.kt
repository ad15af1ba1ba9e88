package app.attendance.data

/** The due-fee card's figures: how many students owe fees, and how much they owe together. */
data class AttendanceData(val studentCount: Int = 0, val totalDue: Double = 0.0)
