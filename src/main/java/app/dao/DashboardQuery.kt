/*
 * Supplies one-day dashboard figures from an SQLite connection: a per-staff attendance sheet, a
 * birthday count, staff and student totals with how many attendance rows were marked, and
 * per-batch enrolment counts. DashboardQuery holds the requested Date and a selector; invoke casts
 * its argument to SQLiteConnection and runs the matching private extension function. Each function
 * converts the Date to milliseconds with UiUtils.dateToMillis and binds that value once per
 * placeholder, or binds NULL when the conversion gives null. It then reads rows by fixed column
 * position and closes its statement in a finally block. Most day comparisons convert stored
 * milliseconds to a local calendar day through strftime, while the staff sheet joins on the exact
 * millisecond value.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.entity.StaffAttendanceStatus
import app.entity.SalaryType
import app.entity.Status2
import app.finance.model.AttendanceCount
import app.finance.model.BatchListItem
import app.subscription.ui.ScreenUtils
import app.converters.SalaryTypeConverters.salaryTypeFromCode
import app.ui.UiUtils
import app.staff.StaffAttendanceDetail
import java.util.Date

// Runs one of the dashboard queries for the given date, chosen by [method].
class DashboardQuery(val date:Date, val method:Int):(Any?) -> Any? {
    /**
     * An argument that is not a connection throws ClassCastException. Selectors 0 to 3 each pick
     * their own query and every other value runs the student totals. The result may be a list, an
     * Int or an AttendanceCount, so callers must cast according to the selector.
     */
    override fun invoke(p1: Any?): Any? {
        return  when(method){
            0 -> (p1 as SQLiteConnection).getStaffAndAttendanceDetailWithStatus(date)
            1 -> (p1 as SQLiteConnection).getBirthdayHolderCount(
               date
            )
            2 -> (p1 as SQLiteConnection).getTotalStaffsAndMarkedAttendances(date)
            3 -> (p1 as SQLiteConnection).getBatchesWithTotalAttendeesAndAttendances(date)
            else -> (p1 as SQLiteConnection).getTotalStudentsAndMarkedAttendances(date)
        }
    }


}

/**
 * Lists every staff member whose startDate is on or before the date, together with that day's
 * attendance row if one exists. The same millisecond value is bound three times: it is echoed back
 * as the date column, matched exactly against StaffAttendance.attendanceDate in the join, and
 * compared with startDate.
 */
private fun SQLiteConnection.getStaffAndAttendanceDetailWithStatus(date:Date): List<StaffAttendanceDetail> {
    // The join condition sits in ON rather than WHERE, so staff without an attendance row at that
    // exact millisecond still appear, with the attendance columns NULL. The IFNULL wrappers turn
    // those missing amounts and hours into empty text, and workRate falls back to the staff salary
    // as text, so all of these fields are read as strings.
    val _sql: String =
        "SELECT \n        StaffAttendance.staffAttendanceId, \n        Staff.staffId, \n        Staff.name, \n        Staff.pic, \n        Staff.mobile, \n        Staff.mobile2, \n        StaffAttendance.attendanceStatus AS status,\n        StaffAttendance.extraNote , \n        ? as date, \n        IFNULL(CAST(StaffAttendance.attendanceDaySalaryAmount AS TEXT), '') as attendanceDaySalaryAmount,\n        IFNULL(CAST(StaffAttendance.attendanceDayDeductionAmount AS TEXT), '') as attendanceDayDeductionAmount,\n        IFNULL(CAST(StaffAttendance.attendanceDayBonusAmount AS TEXT), '') as attendanceDayBonusAmount,\n        IFNULL(CAST(StaffAttendance.workHours AS TEXT), '') as workHours,\n        IFNULL(CAST(StaffAttendance.workRate AS TEXT), CAST(Staff.salary AS TEXT)) as workRate,\n        Staff.gender, \n        Staff.position, \n        Staff.salaryType, \n        Staff.salary, \n        Staff.startDate, \n        Staff.qualification\n    FROM Staff LEFT JOIN StaffAttendance ON Staff.staffId = StaffAttendance.staffId AND StaffAttendance.attendanceDate = ? WHERE Staff.startDate <= ?";

    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        val _tmpInputDate: Long? = UiUtils.dateToMillis(date)
        // If dateToMillis gives null, all three placeholders are NULL. startDate <= NULL is never
        // true, so the list comes back empty.
        if (_tmpInputDate == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpInputDate)
        }
        _argIndex = 2
        val _tmpInputDate_1: Long? = UiUtils.dateToMillis(date)
        if (_tmpInputDate_1 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpInputDate_1)
        }
        _argIndex = 3
        val _tmpInputDate_2: Long? = UiUtils.dateToMillis(date)
        if (_tmpInputDate_2 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpInputDate_2)
        }
        // These positions mirror the SELECT list one to one, so adding or reordering a selected
        // column means renumbering every index below.
        val _cursorIndexOfStaffAttendanceId: Int = 0
        val _cursorIndexOfStaffId: Int = 1
        val _cursorIndexOfName: Int = 2
        val _cursorIndexOfPic: Int = 3
        val _cursorIndexOfMobile: Int = 4
        val _cursorIndexOfMobile2: Int = 5
        val _cursorIndexOfStatus: Int = 6
        val _cursorIndexOfExtraNote: Int = 7
        val _cursorIndexOfInputDate: Int = 8
        val _cursorIndexOfAttendanceDaySalaryAmount: Int = 9
        val _cursorIndexOfAttendanceDayDeductionAmount: Int = 10
        val _cursorIndexOfAttendanceDayBonusAmount: Int = 11
        val _cursorIndexOfWorkHours: Int = 12
        val _cursorIndexOfWorkRate: Int = 13
        val _cursorIndexOfGender: Int = 14
        val _cursorIndexOfPosition: Int = 15
        val _cursorIndexOfSalaryType: Int = 16
        val _cursorIndexOfSalary: Int = 17
        val _cursorIndexOfStartDate: Int = 18
        val _cursorIndexOfQualification: Int = 19
        val _result: MutableList<StaffAttendanceDetail> = mutableListOf()
        while (_stmt.step()) {
            val _item: StaffAttendanceDetail
            val _tmpStaffAttendanceId: Int?
            if (_stmt.isNull(_cursorIndexOfStaffAttendanceId)) {
                _tmpStaffAttendanceId = null
            } else {
                _tmpStaffAttendanceId = _stmt.getLong(_cursorIndexOfStaffAttendanceId).toInt()
            }
            val _tmpStaffId: Int
            _tmpStaffId = _stmt.getLong(_cursorIndexOfStaffId).toInt()
            val _tmpStudentName: String
            _tmpStudentName = _stmt.getText(_cursorIndexOfName)
            val _tmpStudentPic: String?
            if (_stmt.isNull(_cursorIndexOfPic)) {
                _tmpStudentPic = null
            } else {
                _tmpStudentPic = _stmt.getText(_cursorIndexOfPic)
            }
            val _tmpParentPhone: String?
            if (_stmt.isNull(_cursorIndexOfMobile)) {
                _tmpParentPhone = null
            } else {
                _tmpParentPhone = _stmt.getText(_cursorIndexOfMobile)
            }
            val _tmpParentPhone2: String?
            if (_stmt.isNull(_cursorIndexOfMobile2)) {
                _tmpParentPhone2 = null
            } else {
                _tmpParentPhone2 = _stmt.getText(_cursorIndexOfMobile2)
            }
            // status is NULL for staff with no attendance row that day. The nullable code is
            // passed straight to toAttendanceStatus, and the result stays nullable here.
            val _tmpStatus: StaffAttendanceStatus?
            val _tmp: Int?
            if (_stmt.isNull(_cursorIndexOfStatus)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(_cursorIndexOfStatus).toInt()
            }
            _tmpStatus = ScreenUtils.toAttendanceStatus(_tmp)

            val _tmpExtraNote: String?
            if (_stmt.isNull(_cursorIndexOfExtraNote)) {
                _tmpExtraNote = null
            } else {
                _tmpExtraNote = _stmt.getText(_cursorIndexOfExtraNote)
            }
            val _tmpInputDate_3: Date
            val _tmp_1: Long?
            if (_stmt.isNull(_cursorIndexOfInputDate)) {
                _tmp_1 = null
            } else {
                _tmp_1 = _stmt.getLong(_cursorIndexOfInputDate)
            }
            // The date column holds the bound parameter, so inputDate is the requested day on
            // every row.
            _tmpInputDate_3 = UiUtils.millisToDate(_tmp_1) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpAttendanceDaySalaryAmount: String
            // getText is used because the SQL already cast these amounts to text, with empty text
            // standing for a missing attendance row.
            _tmpAttendanceDaySalaryAmount = _stmt.getText(_cursorIndexOfAttendanceDaySalaryAmount)
            val _tmpAttendanceDayDeductionAmount: String
            _tmpAttendanceDayDeductionAmount = _stmt.getText(_cursorIndexOfAttendanceDayDeductionAmount)
            val _tmpAttendanceDayBonusAmount: String
            _tmpAttendanceDayBonusAmount = _stmt.getText(_cursorIndexOfAttendanceDayBonusAmount)
            val _tmpWorkHours: String
            _tmpWorkHours = _stmt.getText(_cursorIndexOfWorkHours)
            val _tmpWorkRate: String
            _tmpWorkRate = _stmt.getText(_cursorIndexOfWorkRate)
            val _tmpGender: String?
            if (_stmt.isNull(_cursorIndexOfGender)) {
                _tmpGender = null
            } else {
                _tmpGender = _stmt.getText(_cursorIndexOfGender)
            }
            val _tmpPosition: String?
            if (_stmt.isNull(_cursorIndexOfPosition)) {
                _tmpPosition = null
            } else {
                _tmpPosition = _stmt.getText(_cursorIndexOfPosition)
            }
            val _tmpSalaryType: SalaryType?
            val _tmp_2: Int?
            if (_stmt.isNull(_cursorIndexOfSalaryType)) {
                _tmp_2 = null
            } else {
                _tmp_2 = _stmt.getLong(_cursorIndexOfSalaryType).toInt()
            }
            // A NULL salaryType column reaches salaryTypeFromCode as null, and its nullable result
            // is passed on unchanged.
            _tmpSalaryType = salaryTypeFromCode(_tmp_2)
            val _tmpSalary: Double?
            if (_stmt.isNull(_cursorIndexOfSalary)) {
                _tmpSalary = null
            } else {
                _tmpSalary = _stmt.getDouble(_cursorIndexOfSalary)
            }
            val _tmpStartDate: Date
            val _tmp_3: Long?
            if (_stmt.isNull(_cursorIndexOfStartDate)) {
                _tmp_3 = null
            } else {
                _tmp_3 = _stmt.getLong(_cursorIndexOfStartDate)
            }
            // A staff row with a NULL startDate cannot pass the startDate <= ? filter, so this
            // error branch is reached only if millisToDate itself gives null.
            _tmpStartDate = UiUtils.millisToDate(_tmp_3) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpQualification: String?
            if (_stmt.isNull(_cursorIndexOfQualification)) {
                _tmpQualification = null
            } else {
                _tmpQualification = _stmt.getText(_cursorIndexOfQualification)
            }
            _item = StaffAttendanceDetail(
                _tmpStaffAttendanceId,
                _tmpStaffId,
                _tmpStudentName,
                _tmpStudentPic,
                _tmpParentPhone,
                _tmpParentPhone2,
                status = _tmpStatus,
                extraNote =  _tmpExtraNote,
                inputDate =  _tmpInputDate_3,
                attendanceDaySalaryAmount = _tmpAttendanceDaySalaryAmount,
                attendanceDayDeductionAmount = _tmpAttendanceDayDeductionAmount,
                attendanceDayBonusAmount = _tmpAttendanceDayBonusAmount,
                workHours = _tmpWorkHours,
                workRate = _tmpWorkRate,
                gender = _tmpGender,
                position = _tmpPosition,
                salaryType = _tmpSalaryType,
                salary = _tmpSalary,
                startDate = _tmpStartDate,
                qualification = _tmpQualification
                )
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/**
 * Returns how many student enrolments are open on the date and how many attendance rows fall on
 * its local calendar day. Parameters one and two are the enrolment bounds and the third is the
 * day; all three receive the same milliseconds.
 */
private fun SQLiteConnection.getTotalStudentsAndMarkedAttendances(date: Date): AttendanceCount {
    // An enrolment counts when joinDate is at or before the date and endDate is NULL or later than
    // the date, so an enrolment ending exactly on the date is excluded. The marked count covers
    // Attendance rows of every batch on that day. It compares dates as 'yyyy-mm-dd' local-time
    // text, so any time of day matches.
    val _sql: String =
        "SELECT\n        (SELECT COUNT(*) \n        FROM BatchStudentRelation \n        WHERE joinDate <= ? \n        AND (endDate > ? OR endDate IS NULL)) \n        AS totalAttendees,\n        \n        (SELECT \n            COUNT(*) \n        FROM Attendance \n        WHERE strftime('%Y-%m-%d', datetime(attendanceDate/1000, 'unixepoch','localtime')) = strftime('%Y-%m-%d', datetime(?/1000, 'unixepoch','localtime'))) \n        AS markedAttendances";
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        val _tmpDate: Long? = UiUtils.dateToMillis(date)
        if (_tmpDate == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpDate)
        }
        _argIndex = 2
        val _tmpDate_1: Long? = UiUtils.dateToMillis(date)
        if (_tmpDate_1 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpDate_1)
        }
        _argIndex = 3
        val _tmpDate_2: Long? = UiUtils.dateToMillis(date)
        if (_tmpDate_2 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpDate_2)
        }
        val _cursorIndexOfTotalAttendees: Int = 0
        val _cursorIndexOfMarkedAttendances: Int = 1
        // A SELECT made only of scalar subqueries yields exactly one row, so the error branch only
        // guards against an empty result.
        if (_stmt.step()) {
            val _result: AttendanceCount
            val _tmpTotalAttendees: Int
            _tmpTotalAttendees = _stmt.getLong(_cursorIndexOfTotalAttendees).toInt()
            val _tmpMarkedAttendances: Int
            _tmpMarkedAttendances = _stmt.getLong(_cursorIndexOfMarkedAttendances).toInt()
            _result = AttendanceCount(_tmpTotalAttendees, _tmpMarkedAttendances)
            return _result
        } else {
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.`data`.local.useCaseModels.TotalAttendanceCount>.")
        }
    } finally {
        _stmt.close()
    }
}

/**
 * Returns one row per batch with counts of enrolments still running and enrolments already ended,
 * relative to the date. Both placeholders receive the same milliseconds.
 */
private fun SQLiteConnection.getBatchesWithTotalAttendeesAndAttendances(date: Date): List<BatchListItem> {
    // AND binds tighter than OR, so a relation counts as active when it has a batch and no
    // endDate, or when its endDate is after the date. It counts as closed only when endDate is
    // before the date, so a relation ending exactly on the date lands in neither sum. A batch with
    // no relations joins one all-NULL row; both CASEs fall to ELSE 0, and it reports 0 and 0.
    // GROUP BY b.batchId keeps such batches in the result.
    val _sql: String =
        "\n    SELECT \n        b.batchId, \n        b.batchImage, \n        b.batchName,\n        b.batchStatus,\n        SUM(CASE WHEN r.batchId IS NOT NULL AND r.endDate IS NULL OR r.endDate > ? THEN 1 ELSE 0 END) AS active,\n        SUM(CASE WHEN r.batchId IS NOT NULL AND r.endDate IS NOT NULL AND r.endDate < ? THEN 1 ELSE 0 END) AS close\n    FROM Batch b\n    LEFT JOIN BatchStudentRelation r ON b.batchId = r.batchId\n    GROUP BY b.batchId";
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        val _tmpDate: Long? = UiUtils.dateToMillis(date)
        if (_tmpDate == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpDate)
        }
        _argIndex = 2
        val _tmpDate_1: Long? = UiUtils.dateToMillis(date)
        if (_tmpDate_1 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpDate_1)
        }
        val _cursorIndexOfBatchId: Int = 0
        val _cursorIndexOfBatchImage: Int = 1
        val _cursorIndexOfName: Int = 2
        val _cursorIndexOfBatchStatus: Int = 3
        val _cursorIndexOfTotalAttendees: Int = 4
        val _cursorIndexOfMarkedAttendances: Int = 5
        val _result: MutableList<BatchListItem> = mutableListOf()
        while (_stmt.step()) {
            val _item: BatchListItem
            val _tmpBatchId: Int
            _tmpBatchId = _stmt.getLong(_cursorIndexOfBatchId).toInt()
            val _tmpBatchImage: Int
            _tmpBatchImage = _stmt.getLong(_cursorIndexOfBatchImage).toInt()
            val _tmpBatchName: String
            _tmpBatchName = _stmt.getText(_cursorIndexOfName)
            val _tmpStatus: Status2
            val _tmp: Int
            _tmp = _stmt.getLong(_cursorIndexOfBatchStatus).toInt()
            // Only batchStatus 0 maps to Close; any other value, including an unexpected code, is
            // shown as Active.
            _tmpStatus = if(_tmp==0) Status2.Close else Status2.Active
            val _tmpTotalAttendance: Int
            // The active sum fills the fifth BatchListItem argument and the close sum the sixth,
            // following column positions 4 and 5.
            _tmpTotalAttendance = _stmt.getLong(_cursorIndexOfTotalAttendees).toInt()
            val _tmpMarkedAttendance: Int
            _tmpMarkedAttendance = _stmt.getLong(_cursorIndexOfMarkedAttendances).toInt()
            _item =
                BatchListItem(_tmpBatchId, _tmpBatchImage, _tmpBatchName, _tmpStatus, _tmpTotalAttendance, _tmpMarkedAttendance)
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/**
 * Returns the number of staff with status 1 and the number of StaffAttendance rows on the date's
 * local calendar day. Only the day subquery has a placeholder, so one bind is enough.
 */
private fun SQLiteConnection.getTotalStaffsAndMarkedAttendances(date: Date): AttendanceCount {
    val _sql: String =
        "\n    SELECT \n        (SELECT \n            COUNT(*) \n        FROM Staff \n        WHERE status = 1) \n        AS totalAttendees,\n        (SELECT \n            COUNT(*) \n        FROM StaffAttendance \n        WHERE strftime('%Y-%m-%d', datetime(attendanceDate/1000, 'unixepoch','localtime')) = strftime('%Y-%m-%d', datetime(?/1000, 'unixepoch','localtime'))) \n        AS markedAttendances\n  ";
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        val _tmpDate: Long? = UiUtils.dateToMillis(date)
        if (_tmpDate == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpDate)
        }
        val _cursorIndexOfTotalAttendees: Int = 0
        val _cursorIndexOfMarkedAttendances: Int = 1
        // As with the student totals, the scalar subqueries always produce one row, so the error
        // branch guards against an empty result.
        if (_stmt.step()) {
            val _result: AttendanceCount
            val _tmpTotalAttendees: Int
            _tmpTotalAttendees = _stmt.getLong(_cursorIndexOfTotalAttendees).toInt()
            val _tmpMarkedAttendances: Int
            _tmpMarkedAttendances = _stmt.getLong(_cursorIndexOfMarkedAttendances).toInt()
            _result = AttendanceCount(_tmpTotalAttendees, _tmpMarkedAttendances)
            return _result
        } else {
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.`data`.local.useCaseModels.TotalAttendanceCount>.")
        }
    } finally {
        _stmt.close()
    }
}


/**
 * Counts students whose date of birth falls on the same day and month as the given date in local
 * time, ignoring the year. A NULL dob or a NULL bound date makes the comparison NULL, so those
 * students are not counted.
 */
private fun SQLiteConnection.getBirthdayHolderCount(date: Date): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM Student WHERE strftime('%d%m',datetime(dob/1000, 'unixepoch', 'localtime'))= strftime('%d%m',datetime(?/1000, 'unixepoch', 'localtime'))";
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
        var _argIndex: Int = 1
        val _tmpDate: Long? = UiUtils.dateToMillis(date)
        if (_tmpDate == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmpDate)
        }
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, and that row holds 0. The else
        // branch also gives 0 if no row comes back at all.
        if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
        } else {
            _result = 0
        }
        return _result
    } finally {
        _stmt.close()
    }
}
