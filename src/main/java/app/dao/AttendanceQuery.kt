/*
 * Gives callers one function object that runs a month-scoped attendance read against an SQLite
 * connection. AttendanceQuery stores a numeric id, a month-year string and a selector. invoke
 * casts its argument to SQLiteConnection and passes the id and month to one of four private
 * extension functions. Each function prepares its SQL, binds the month-year text and the id, steps
 * through every row, maps the columns into a model object and closes the statement in a finally
 * block. The month filter compares the text with strftime('%m-%Y') of the stored millisecond
 * timestamp in local time, so callers must pass a zero-padded month, a dash and a four-digit year.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.subscription.ui.CommonUtils
import app.subscription.ui.ScreenUtils
import app.ui.UiUtils
import app.entity.StaffAttendanceStatus
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.entity.StaffAttendance
import app.finance.model.AttendanceChartModel
import summary.StudentAttendanceItem
import java.util.Date

// Runs one of the attendance queries on the given connection, chosen by [method].
class AttendanceQuery(val ind:Int, val monthYear:String, val method:Int):(Any?) -> Any? {
    /**
     * Takes the same three values with the first two swapped and forwards them to the primary
     * constructor, so both argument orders build identical queries.
     */
    constructor(monthYear: String, ind: Int, method: Int) : this(ind, monthYear, method)

    /**
     * The argument must be an SQLiteConnection or the cast throws ClassCastException. Selectors 0,
     * 1 and 2 each pick their own query; any other value, including a negative one, falls through
     * to the per-day chart counts.
     */
    override fun invoke(p1: Any?): Any? {
        return when(method){
            0 -> (p1 as SQLiteConnection).getAttendanceToDelete(ind, monthYear)
            1 -> (p1 as SQLiteConnection).getAllAttendance(ind,monthYear)
            2 -> (p1 as SQLiteConnection).getDeleteStaffAttendance(ind,monthYear)
            else -> (p1 as SQLiteConnection).getBatchChartData( ind,monthYear)
        }

    }
}

/**
 * Returns the attendance rows of one batch for one month, each paired with the student's id, name
 * and picture. The first placeholder is the month-year text and the second is the id, which is
 * matched against batchId. Swapping the binds would compare the month text with batchId and return
 * no rows.
 */
private fun SQLiteConnection.getAttendanceToDelete(
    batchRelationId: Int,
    monthYear: String
): List<StudentAttendanceItem> {
    // The LEFT JOIN keeps attendance rows whose student is not in Student and leaves their student
    // columns NULL. Dividing attendanceDate by 1000 turns the stored milliseconds into the seconds
    // that 'unixepoch' expects, and 'localtime' makes the month boundary follow the device time
    // zone.
    val _sql: String =
        "SELECT \n    a.attendanceStatus, a.attendanceDate, s.studentId, s.name, s.pic \n    FROM Attendance AS a \n    LEFT JOIN Student AS s ON s.studentId = a.studentId\n    WHERE strftime('%m-%Y', attendanceDate/1000, 'unixepoch', 'localtime') = ? AND batchId = ?";
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, monthYear)
        _argIndex = 2
        _stmt.bindLong(_argIndex, batchRelationId.toLong())
        val _result: MutableList<StudentAttendanceItem> = mutableListOf()
        // step() returns false once the rows run out, so a month with no attendance yields an
        // empty list.
        while (_stmt.step()) {
            val _item: StudentAttendanceItem
            val _tmpAttendanceStatus: AttendanceStatus
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            // A status code the helper cannot map makes error() throw IllegalStateException, which
            // abandons the whole list instead of skipping the row.
            _tmpAttendanceStatus = CommonUtils.attendanceStatusFromCode(_tmp)
                ?: error("Expected NON-NULL 'com.syst.tuitionapp2.`data`.local.StudentAttendanceStatus', but it was NULL.")
            val _tmpAttendanceDate: Date
            val _tmp_1: Long?
            if (_stmt.isNull(1)) {
                _tmp_1 = null
            } else {
                _tmp_1 = _stmt.getLong(1)
            }
            // A NULL attendanceDate is read as null; if millisToDate then gives null, the row
            // fails the same way.
            _tmpAttendanceDate = UiUtils.millisToDate(_tmp_1)
                ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpStudentId: Int
            _tmpStudentId = _stmt.getLong(2).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(3)
            val _tmpPic: String?
            if (_stmt.isNull(4)) {
                _tmpPic = null
            } else {
                _tmpPic = _stmt.getText(4)
            }
            _item = StudentAttendanceItem(
                _tmpAttendanceStatus,
                _tmpAttendanceDate,
                _tmpStudentId,
                _tmpName,
                _tmpPic
            )
            _result.add(_item)
        }
        return _result
    } finally {
        // Closing in finally releases the prepared statement both on a normal return and on any
        // exception thrown while mapping.
        _stmt.close()
    }
}


/**
 * Returns every Attendance column for one month, filtered by batchStudentRelationId rather than
 * batchId. Here the id is bound first and the month second, which matches this SQL's placeholder
 * order and is the reverse of the other student query.
 */
private fun SQLiteConnection.getAllAttendance(batchRelationId: Int, monthYear: String): List<AttendanceEntity> {
    val _sql: String = "SELECT * FROM Attendance WHERE batchStudentRelationId = ? AND strftime('%m-%Y',attendanceDate/1000, 'unixepoch', 'localtime') = ?"
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, batchRelationId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, monthYear)
        // Columns are looked up by name because SELECT * gives no fixed order.
        // getColumnIndexOrThrow throws if the result lacks any of these names, before any row is
        // read.
        val _cursorIndexOfAttendanceId: Int = getColumnIndexOrThrow(_stmt, "attendanceId")
        val _cursorIndexOfBatchStudentRelationId: Int = getColumnIndexOrThrow(_stmt, "batchStudentRelationId")
        val _cursorIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _cursorIndexOfBatchId: Int = getColumnIndexOrThrow(_stmt, "batchId")
        val _cursorIndexOfAttendanceStatus: Int = getColumnIndexOrThrow(_stmt, "attendanceStatus")
        val _cursorIndexOfAttendanceDate: Int = getColumnIndexOrThrow(_stmt, "attendanceDate")
        val _result: MutableList<AttendanceEntity> = mutableListOf()
        while (_stmt.step()) {
            val _item: AttendanceEntity
            // attendanceId is read as nullable, so a NULL id maps to null instead of a number.
            val _tmpAttendanceId: Int?
            if (_stmt.isNull(_cursorIndexOfAttendanceId)) {
                _tmpAttendanceId = null
            } else {
                _tmpAttendanceId = _stmt.getLong(_cursorIndexOfAttendanceId).toInt()
            }
            val _tmpBatchStudentRelationId: Int
            _tmpBatchStudentRelationId = _stmt.getLong(_cursorIndexOfBatchStudentRelationId).toInt()
            val _tmpStudentId: Int
            _tmpStudentId = _stmt.getLong(_cursorIndexOfStudentId).toInt()
            val _tmpBatchId: Int
            _tmpBatchId = _stmt.getLong(_cursorIndexOfBatchId).toInt()
            val _tmpAttendanceStatus: AttendanceStatus
            val _tmp: Int
            _tmp = _stmt.getLong(_cursorIndexOfAttendanceStatus).toInt()
            _tmpAttendanceStatus = CommonUtils.attendanceStatusFromCode(_tmp)
                ?: error("Expected NON-NULL 'com.syst.tuitionapp2.`data`.local.StudentAttendanceStatus', but it was NULL.")
            val _tmpAttendanceDate: Date
            val _tmp_1: Long?
            if (_stmt.isNull(_cursorIndexOfAttendanceDate)) {
                _tmp_1 = null
            } else {
                _tmp_1 = _stmt.getLong(_cursorIndexOfAttendanceDate)
            }
            _tmpAttendanceDate = UiUtils.millisToDate(_tmp_1)
                ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            _item = AttendanceEntity(
                _tmpAttendanceId,
                _tmpBatchStudentRelationId,
                _tmpStudentId,
                _tmpBatchId,
                _tmpAttendanceStatus,
                _tmpAttendanceDate
            )
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/**
 * Returns the full StaffAttendance rows of one staff member within one month. staffId is bound
 * first and the month text second.
 */
private fun SQLiteConnection.getDeleteStaffAttendance(staffId: Int, monthYear: String): List<StaffAttendance> {
    val _sql: String = "SELECT * FROM StaffAttendance WHERE staffId = ? AND strftime('%m-%Y',attendanceDate/1000, 'unixepoch', 'localtime') = ?"
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, staffId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, monthYear)
        val _cursorIndexOfStaffAttendanceId: Int = getColumnIndexOrThrow(_stmt, "staffAttendanceId")
        val _cursorIndexOfStaffId: Int = getColumnIndexOrThrow(_stmt, "staffId")
        val _cursorIndexOfAttendanceStatus: Int = getColumnIndexOrThrow(_stmt, "attendanceStatus")
        val _cursorIndexOfExtraNote: Int = getColumnIndexOrThrow(_stmt, "extraNote")
        val _cursorIndexOfAttendanceDate: Int = getColumnIndexOrThrow(_stmt, "attendanceDate")
        val _cursorIndexOfAttendanceDaySalaryAmount: Int =
            getColumnIndexOrThrow(_stmt, "attendanceDaySalaryAmount")
        val _cursorIndexOfAttendanceDayDeductionAmount: Int =
            getColumnIndexOrThrow(_stmt, "attendanceDayDeductionAmount")
        val _cursorIndexOfAttendanceDayBonusAmount: Int =
            getColumnIndexOrThrow(_stmt, "attendanceDayBonusAmount")
        val _cursorIndexOfWorkHours: Int = getColumnIndexOrThrow(_stmt, "workHours")
        val _cursorIndexOfWorkRate: Int = getColumnIndexOrThrow(_stmt, "workRate")
        val _result: MutableList<StaffAttendance> = mutableListOf()
        while (_stmt.step()) {
            val _item: StaffAttendance
            val _tmpStaffAttendanceId: Int?
            if (_stmt.isNull(_cursorIndexOfStaffAttendanceId)) {
                _tmpStaffAttendanceId = null
            } else {
                _tmpStaffAttendanceId = _stmt.getLong(_cursorIndexOfStaffAttendanceId).toInt()
            }
            val _tmpStaffId: Int
            _tmpStaffId = _stmt.getLong(_cursorIndexOfStaffId).toInt()
            val _tmpAttendanceStatus: StaffAttendanceStatus
            val _tmp: Int
            _tmp = _stmt.getLong(_cursorIndexOfAttendanceStatus).toInt()
            // Staff statuses go through ScreenUtils.toAttendanceStatus instead of the student code
            // helper. An unmapped code throws and abandons the whole list.
            _tmpAttendanceStatus = ScreenUtils.toAttendanceStatus(_tmp)
                    ?: error("Expected NON-NULL 'com.syst.tuitionapp2.`data`.local.StaffAttendanceStatus', but it was NULL.")
            val _tmpExtraNote: String?
            if (_stmt.isNull(_cursorIndexOfExtraNote)) {
                _tmpExtraNote = null
            } else {
                _tmpExtraNote = _stmt.getText(_cursorIndexOfExtraNote)
            }
            val _tmpAttendanceDate: Date
            val _tmp_1: Long?
            if (_stmt.isNull(_cursorIndexOfAttendanceDate)) {
                _tmp_1 = null
            } else {
                _tmp_1 = _stmt.getLong(_cursorIndexOfAttendanceDate)
            }
            _tmpAttendanceDate = UiUtils.millisToDate(_tmp_1)
                ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            // The five amount and hour columns are read with getDouble and passed to
            // StaffAttendance in the order its constructor expects.
            val _tmpAttendanceDaySalaryAmount: Double
            _tmpAttendanceDaySalaryAmount = _stmt.getDouble(_cursorIndexOfAttendanceDaySalaryAmount)
            val _tmpAttendanceDayDeductionAmount: Double
            _tmpAttendanceDayDeductionAmount = _stmt.getDouble(_cursorIndexOfAttendanceDayDeductionAmount)
            val _tmpAttendanceDayBonusAmount: Double
            _tmpAttendanceDayBonusAmount = _stmt.getDouble(_cursorIndexOfAttendanceDayBonusAmount)
            val _tmpWorkHours: Double
            _tmpWorkHours = _stmt.getDouble(_cursorIndexOfWorkHours)
            val _tmpWorkRate: Double
            _tmpWorkRate = _stmt.getDouble(_cursorIndexOfWorkRate)
            _item = StaffAttendance(
                _tmpStaffAttendanceId,
                _tmpStaffId,
                _tmpAttendanceStatus,
                _tmpExtraNote,
                _tmpAttendanceDate,
                _tmpAttendanceDaySalaryAmount,
                _tmpAttendanceDayDeductionAmount,
                _tmpAttendanceDayBonusAmount,
                _tmpWorkHours,
                _tmpWorkRate
            )
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/**
 * Builds one chart point per local calendar day of the month for a batch, counting how many
 * attendance rows carry each status. The month text is bound first and the id second, and the id
 * is compared with batchId.
 */
private fun SQLiteConnection.getBatchChartData(batchRelationId: Int, monthYear: String): List<AttendanceChartModel> {
    // Each SUM adds 1 for each row whose attendanceStatus equals the code in its CASE, so status
    // codes outside 1 to 4 count toward none of the four columns. For a day with three rows of
    // status 1 and one of status 2, the point is present 3, absent 1, leave 0, holiday 0. Every
    // row shares the same month and year, so sorting the 'dd-mm-yyyy' text in ascending order puts
    // the days in order from first to last.
    val _sql: String = "\n    SELECT  \n        strftime('%d-%m-%Y', datetime(attendanceDate/1000, 'unixepoch', 'localtime')) AS date, \n        SUM(CASE WHEN attendanceStatus = 1 THEN 1 ELSE 0 END) AS present,\n        SUM(CASE WHEN attendanceStatus = 2 THEN 1 ELSE 0 END) AS absent,\n        SUM(CASE WHEN attendanceStatus = 3 THEN 1 ELSE 0 END) AS leave,\n        SUM(CASE WHEN attendanceStatus = 4 THEN 1 ELSE 0 END) AS holiday\n    FROM Attendance\n    WHERE strftime('%m-%Y', datetime(attendanceDate/1000, 'unixepoch', 'localtime')) = ? AND batchId = ?\n    GROUP BY date\n    ORDER BY date ASC"
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, monthYear)
        _argIndex = 2
        _stmt.bindLong(_argIndex, batchRelationId.toLong())
        val _result: MutableList<AttendanceChartModel> = mutableListOf()
        while (_stmt.step()) {
            val _item: AttendanceChartModel
            val _tmpDate: String
            // Columns are read by position, so these indexes must follow the order of the SELECT
            // list: date, present, absent, leave, holiday.
            _tmpDate = _stmt.getText(0)
            val _tmpPresent: Int
            _tmpPresent = _stmt.getLong(1).toInt()
            val _tmpAbsent: Int
            _tmpAbsent = _stmt.getLong(2).toInt()
            val _tmpLeave: Int
            _tmpLeave = _stmt.getLong(3).toInt()
            val _tmpHoliday: Int
            _tmpHoliday = _stmt.getLong(4).toInt()
            _item = AttendanceChartModel(_tmpDate, _tmpPresent, _tmpAbsent, _tmpLeave, _tmpHoliday)
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}
