package app.subscription.ui

import app.entity.AttendanceStatus
import app.entity.StaffAttendanceStatus

/** The attendance codes of the Attendance and StaffAttendance tables. */
object CommonUtils {
    /** 1 Present, 2 Absent, 3 Leave, 4 Holiday; any other code gives null. */
    @JvmStatic
    fun attendanceStatusFromCode(code: Int?): AttendanceStatus? = when (code) {
        1 -> AttendanceStatus.Present
        2 -> AttendanceStatus.Absent
        3 -> AttendanceStatus.Leave
        4 -> AttendanceStatus.Holiday
        else -> null
    }

    /** The staff attendance code, as ScreenUtils writes and reads it. */
    @JvmStatic
    fun attendanceStatusCode(status: StaffAttendanceStatus): Int = ScreenUtils.attendanceStatusCode(status)
}
