package app.entity

/** A staff member's mark for one day; stored as 1 to 4 in this order. */
enum class StaffAttendanceStatus {
    Present,
    Absent,
    HalfDay,
    Holiday
}
