/*
 * Runs one of five date-bounded report queries on a SQLiteConnection and maps the rows into report
 * models. The constructor fixes which query runs (queryKind), the date range, and the id used as
 * the third filter. invoke casts its argument to the connection, binds the range as epoch
 * milliseconds through DateConverters, and binds filterKey. It then steps through the rows and
 * returns either a MutableList of models or a single Double, so callers must cast the Any result
 * to match the kind they asked for. Each branch closes its statement in a finally block, so
 * nothing stays open after a return or an exception.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.converters.DateConverters
import app.finance.model.ExpenseDataModel
import app.report.model.StudentReportCardAttendanceModel
import app.report.model.StudentReportCardExamModel
import exam.model.ExamListItemDataModel
import java.util.Date

/**
 * Every value is fixed at construction, so one instance always runs the same query with the same
 * arguments each time it is invoked. filterKey is matched against a different column per kind:
 * batchId for 0, expenseCategoryId for 1, staffId for 2, and studentId for 3 and every other
 * value.
 */
internal class ReportQueries(
    private val fromDate: Date,
    private val toDate: Date,
    private val filterKey : Int,
    private val queryKind : Int
) : (Any) -> Any {
    /**
     * Returns MutableList<ExamListItemDataModel> for kind 0, MutableList<ExpenseDataModel> for 1,
     * Double for 2, MutableList<StudentReportCardAttendanceModel> for 3, and
     * MutableList<StudentReportCardExamModel> for any other kind.
     */
    override fun invoke(p1 : Any) : Any {
        val startDate = fromDate
        val endDate = toDate
        val filterId = filterKey
        // Any argument that is not a SQLiteConnection fails here with ClassCastException before a query
        // runs.
        val db = p1 as SQLiteConnection
        // Every query binds the date range to parameters 1 and 2 and filterKey to parameter 3.
        when (queryKind) {
            // Lists the exam containers of one batch whose examDate falls inside the inclusive
            // range, newest first.
            0 -> {
                val _sql: String = """
    SELECT 
        e.examDate AS date,
        e.examContainerId,
        e.examTopic AS subject,
        e.batchId,
        b.batchName,
        b.batchImage,
        e.examMaxMarks AS maxMarks
    FROM ExamContainer AS e
    LEFT JOIN Batch AS b
    ON b.batchId = e.batchId
    WHERE e.examDate >= ? 
    AND e.examDate <= ? 
    AND e.batchId = ?
    ORDER BY e.examDate DESC"""
                // The try/finally that follows closes the statement on every path, including the
                // IllegalStateException thrown for a NULL date.
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _argIndex: Int = 1
                    // If the converter yields null, the bound parameter is SQL NULL, and since a
                    // comparison with NULL is never true, no rows match. Both bounds are
                    // inclusive: with from = 1000 and to = 5000, a row stored at 5000 is returned.
                    val _dateMillis2: Long? = DateConverters.dateToMillis(startDate)
                    if (_dateMillis2 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _dateMillis2)
                    }
                    val _argIndex_1: Int = 2
                    val _dateMillis_1: Long? = DateConverters.dateToMillis(endDate)
                    if (_dateMillis_1 == null) {
                        _stmt.bindNull(_argIndex_1)
                    } else {
                        _stmt.bindLong(_argIndex_1, _dateMillis_1)
                    }
                    val _argIndex_2: Int = 3
                    _stmt.bindLong(_argIndex_2, filterId.toLong())
                    val _result: MutableList<ExamListItemDataModel> = mutableListOf<ExamListItemDataModel>()
                    while (_stmt.step()) {
                        // Columns are read by position, so the indices 0 to 6 must follow the
                        // SELECT list order; reordering the SELECT without updating them would
                        // read the wrong columns.
                        val _tmpDate: Date?
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0)
                        }
                        _tmpDate = DateConverters.millisToDate(_tmp)
                        // A NULL examDate aborts the whole call rather than skipping the row, so
                        // partial results are never returned.
                        if (_tmpDate == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        }
                        val _tmpExamContainerId: Int
                        _tmpExamContainerId = _stmt.getLong(1).toInt()
                        val _tmpSubject: String
                        _tmpSubject = _stmt.getText(2)
                        val _tmpBatchId: Int
                        _tmpBatchId = _stmt.getLong(3).toInt()
                        val _tmpBatchName: String
                        _tmpBatchName = _stmt.getText(4)
                        val _tmpBatchImage: Int
                        _tmpBatchImage = _stmt.getLong(5).toInt()
                        val _tmpMaxMarks: Double
                        _tmpMaxMarks = _stmt.getDouble(6)
                        _result.add(ExamListItemDataModel(maxMarks = _tmpMaxMarks, examContainerId = _tmpExamContainerId, batchId = _tmpBatchId, batchImage = _tmpBatchImage, subject = _tmpSubject, batchName = _tmpBatchName, date = _tmpDate))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Lists expenses of one category within the inclusive range, newest first. The INNER
            // JOIN drops any expense whose category row does not exist.
            1->{
                val _sql: String = """
    SELECT
    e.expenseId,
    ec.expenseCategoryId,
    ec.expenseCategoryName,
    e.expenseAmount AS amount,
    e.expenseName AS name,
    e.expenseDate AS date
    FROM Expense e
    INNER JOIN ExpenseCategory ec ON e.expenseCategoryId = ec.expenseCategoryId
    WHERE e.expenseDate >= ? AND e.expenseDate <= ? AND e.expenseCategoryId = ? ORDER BY e.expenseDate DESC
  """
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _argIndex: Int = 1
                    val _dateMillis2: Long? = DateConverters.dateToMillis(startDate)
                    if (_dateMillis2 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _dateMillis2)
                    }
                    val _argIndex_1: Int = 2
                    val _dateMillis_1: Long? = DateConverters.dateToMillis(endDate)
                    if (_dateMillis_1 == null) {
                        _stmt.bindNull(_argIndex_1)
                    } else {
                        _stmt.bindLong(_argIndex_1, _dateMillis_1)
                    }
                    val _argIndex_2: Int = 3
                    _stmt.bindLong(_argIndex_2, filterId.toLong())
                    val _result: MutableList<ExpenseDataModel> = mutableListOf<ExpenseDataModel>()
                    while (_stmt.step()) {

                        val _tmpExpenseId: Int
                        // Indices follow the SELECT order, with the date read last at index 5,
                        // unlike kind 0 where the date comes first.
                        _tmpExpenseId = _stmt.getLong(0).toInt()
                        val _tmpExpenseCategoryId: Int
                        _tmpExpenseCategoryId = _stmt.getLong(1).toInt()
                        val _tmpExpenseCategoryName: String
                        _tmpExpenseCategoryName = _stmt.getText(2)
                        val _tmpAmount: Double
                        _tmpAmount = _stmt.getDouble(3)
                        val _tmpName: String
                        _tmpName = _stmt.getText(4)
                        val _tmpDate: Date?
                        val _tmp: Long?
                        if (_stmt.isNull(5)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(5)
                        }
                        _tmpDate = DateConverters.millisToDate(_tmp)
                        // As in kind 0, a NULL expenseDate throws and no list is returned.
                        if (_tmpDate == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        }
                        _result.add(ExpenseDataModel(_tmpExpenseId,_tmpExpenseCategoryId,_tmpExpenseCategoryName, _tmpAmount,_tmpName,_tmpDate,))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Sums one staff member's net pay over the range, where each row contributes salary
            // plus bonus minus deduction. For example, rows (100 + 10 − 5) and (100 + 0 − 0) give
            // 205.0. If any of the three columns is NULL in a row, that row's expression is NULL
            // and SUM ignores it. IFNULL turns the NULL sum over zero matching rows into 0.0.
            2->{
                val _sql: String ="""SELECT IFNULL(SUM(attendanceDaySalaryAmount + attendanceDayBonusAmount - attendanceDayDeductionAmount),0.0) FROM StaffAttendance WHERE attendanceDate >= ? AND attendanceDate <= ? AND staffId = ?""".trimIndent()
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    val _dateMillis2: Long? = DateConverters.dateToMillis(startDate)
                    if (_dateMillis2 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _dateMillis2)
                    }
                    _argIndex = 2
                    val _dateMillis_1: Long? = DateConverters.dateToMillis(endDate)
                    if (_dateMillis_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _dateMillis_1)
                    }
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, filterId.toLong())
                    val _result: Double
                    // Only the first row is read, and it holds the single aggregate value.
                    if (_stmt.step()) {
                        val _tmp: Double
                        _tmp = _stmt.getDouble(0)
                        _result = _tmp
                    } else {
                        _result = 0.00
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Counts one student's attendance per batch name within the range, with status 1
            // counted in presentCount, 2 in absentCount, 3 in leaveCount and 4 in holidayCount. A
            // status outside 1 to 4 adds to none of them. Grouping is by batchName, so two batches
            // with the same name come back merged into one row.
            3->{
                val _sql: String = """
    SELECT 
      b.batchName,
      SUM(CASE WHEN a.attendanceStatus = 1 THEN 1 ELSE 0 END) AS presentCount,
      SUM(CASE WHEN a.attendanceStatus = 2 THEN 1 ELSE 0 END) AS absentCount,
      SUM(CASE WHEN a.attendanceStatus = 3 THEN 1 ELSE 0 END) AS leaveCount,
      SUM(CASE WHEN a.attendanceStatus = 4 THEN 1 ELSE 0 END) AS holidayCount
    FROM Attendance a 
    INNER JOIN Batch b ON b.batchId = a.batchId
    WHERE a.attendanceDate >= ? AND a.attendanceDate <= ? AND a.studentId = ? GROUP BY b.batchName"""
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _argIndex: Int = 1
                    val _dateMillis2: Long? = DateConverters.dateToMillis(startDate)
                    if (_dateMillis2 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _dateMillis2)
                    }
                    val _argIndex_1: Int = 2
                    val _dateMillis_1: Long? = DateConverters.dateToMillis(endDate)
                    if (_dateMillis_1 == null) {
                        _stmt.bindNull(_argIndex_1)
                    } else {
                        _stmt.bindLong(_argIndex_1, _dateMillis_1)
                    }
                    val _argIndex_2: Int = 3
                    _stmt.bindLong(_argIndex_2, filterId.toLong())
                    val _result: MutableList<StudentReportCardAttendanceModel> = mutableListOf()
                    // A student with no attendance in the range gets an empty list. There is no
                    // ORDER BY, so the query does not fix the order of batches.
                    while (_stmt.step()) {
                        val _tmpBatchName: String
                        _tmpBatchName = _stmt.getText(0)
                        val _tmpPresentCount: Int
                        _tmpPresentCount = _stmt.getLong(1).toInt()
                        val _tmpAbsentCount: Int
                        _tmpAbsentCount = _stmt.getLong(2).toInt()
                        val _tmpLeaveCount: Int
                        _tmpLeaveCount = _stmt.getLong(3).toInt()
                        val _tmpHolidayCount: Int
                        _tmpHolidayCount = _stmt.getLong(4).toInt()
                        _result.add(StudentReportCardAttendanceModel(_tmpBatchName,_tmpPresentCount,_tmpAbsentCount,_tmpLeaveCount,_tmpHolidayCount,))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Lists one student's exam marks within the range. The date bounds sit in the
                // INNER JOIN condition, which for an inner join filters exactly as a WHERE clause
                // would. The Student join with s.studentId = ? limits rows to filterKey.
                val _sql: String = """
    SELECT 
      ec.examDate AS date,
      b.batchName,
      ec.examTopic AS topic,
      ec.examMaxMarks AS totalMarks,
      e.examMarks AS gainMarks,
      e.remarks
    FROM Exam e
    INNER JOIN ExamContainer ec ON ec.examContainerId = e.examContainerId AND ec.examDate >= ? AND ec.examDate <= ?
    INNER JOIN Batch b ON b.batchId = ec.batchId
    INNER JOIN Student s ON s.studentId = e.studentId AND s.studentId = ? ORDER BY ec.examDate"""
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _argIndex: Int = 1
                    val _dateMillis2: Long? = DateConverters.dateToMillis(startDate)
                    if (_dateMillis2 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _dateMillis2)
                    }
                    val _argIndex_1: Int = 2
                    val _dateMillis_1: Long? = DateConverters.dateToMillis(endDate)
                    if (_dateMillis_1 == null) {
                        _stmt.bindNull(_argIndex_1)
                    } else {
                        _stmt.bindLong(_argIndex_1, _dateMillis_1)
                    }
                    val _argIndex_2: Int = 3
                    _stmt.bindLong(_argIndex_2, filterId.toLong())
                    val _result: MutableList<StudentReportCardExamModel> = mutableListOf<StudentReportCardExamModel>()
                    // Rows arrive oldest first, the reverse of kind 0's ordering.
                    while (_stmt.step()) {
                        val _tmpDate: Date?
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0)
                        }
                        _tmpDate = DateConverters.millisToDate(_tmp)
                        if (_tmpDate == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        }
                        val _tmpBatchName: String
                        _tmpBatchName = _stmt.getText(1)
                        val _tmpTopic: String
                        _tmpTopic = _stmt.getText(2)
                        val _tmpTotalMarks: Double
                        _tmpTotalMarks = _stmt.getDouble(3)
                        val _tmpGainMarks: Double
                        _tmpGainMarks = _stmt.getDouble(4)
                        val _tmpRemarks: String?
                        if (_stmt.isNull(5)) {
                            // remarks is the only column here allowed to be NULL; it stays null in
                            // the model instead of throwing.
                            _tmpRemarks = null
                        } else {
                            _tmpRemarks = _stmt.getText(5)
                        }
                        // Arguments are positional, so their order must match the
                        // StudentReportCardExamModel constructor: date, batch name, topic, total
                        // marks, gained marks, remarks.
                        _result.add(StudentReportCardExamModel(_tmpDate,_tmpBatchName,_tmpTopic, _tmpTotalMarks, _tmpGainMarks,_tmpRemarks,))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }

    }

}
