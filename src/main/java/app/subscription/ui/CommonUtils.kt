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

    /** 1 Present, 2 Absent, 3 HalfDay, 4 Holiday, as ScreenUtils.toAttendanceStatus reads them. */
    @JvmStatic
    fun attendanceStatusCode(status: StaffAttendanceStatus): Int = when (status) {
        StaffAttendanceStatus.Present -> 1
        StaffAttendanceStatus.Absent -> 2
        StaffAttendanceStatus.HalfDay -> 3
        StaffAttendanceStatus.Holiday -> 4
    }
}
