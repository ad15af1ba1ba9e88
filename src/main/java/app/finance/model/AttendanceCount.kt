package app.finance.model

/** How many are expected on a day and how many of them have a mark for that day. */
data class AttendanceCount(
    val totalAttendees: Int,
    val markedAttendances: Int
)
