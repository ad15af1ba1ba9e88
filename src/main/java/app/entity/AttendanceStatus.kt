package app.entity

/** A student's mark for one day; stored as 1 to 4 in this order. */
enum class AttendanceStatus {
    Present,
    Absent,
    Leave,
    Holiday
}
