package app.converters

import app.entity.AttendanceStatus

/** A student's attendance is stored as 1 Present, 2 Absent, 3 Leave, 4 Holiday. */
object AttendanceConverters {
    @JvmStatic
    fun attendanceStatusToCode(status: AttendanceStatus): Int = when (status) {
        AttendanceStatus.Present -> 1
        AttendanceStatus.Absent -> 2
        AttendanceStatus.Leave -> 3
        AttendanceStatus.Holiday -> 4
    }
}
