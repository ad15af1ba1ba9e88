/*
 * A callable that runs one of seven SQL statements on a given SQLite connection, chosen by
 * operation. The date and relationId fields supply the bound parameters. relationId is a
 * batchStudentRelationId for codes 0 and 1, a batchId for codes 2, 4 and the default, and a
 * studentId for codes 3 and 5. Update codes return Unit, code 2 returns a
 * List<StudentAttendanceItem> and code 4 a BatchStudentSummary, so the caller must cast the Any
 * result to match the code it passed. Every branch prepares, binds, steps and closes its own
 * statement, and dates travel as millisecond values through DateConverters.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import app.attendance2.StudentAttendanceItem
import app.subscription.ui.CommonUtils
import app.converters.DateConverters
import app.entity.AttendanceStatus
import summary.BatchStudentSummary
import java.util.Date

/**
 * A null date is bound as SQL NULL. In the update codes that writes NULL into the end-date column.
 * In codes 2 and 4 every comparison with the date becomes unknown, so those conditions match
 * nothing.
 */
class StudentRelationUpdate(
    private val date: Date?,
    private val relationId: Int,
    private val operation: Int
) : (SQLiteConnection) -> Any {

    /**
     * Any operation outside 0..5, such as 7 or -1, falls through to the else branch, which closes
     * every open membership of a batch.
     */
    override fun invoke(_connection: SQLiteConnection): Any {
        when (operation) {
            0 -> {
                // Only fee rows still open (feeEndOnDate IS NULL) for this one membership are
                // ended, so an already-ended fee keeps its earlier date.
                val _stmt = _connection.prepare("UPDATE FeeStudentRelation SET feeEndOnDate = ? WHERE batchStudentRelationId = ? AND feeEndOnDate IS NULL")
                try {
                    val _tmp = date
                    val _tmpOnFalse: Long? = DateConverters.dateToMillis(_tmp)
                    // When the conversion gives null, the parameter is bound as SQL NULL instead
                    // of a number.
                    if (_tmpOnFalse == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindLong(1, _tmpOnFalse)
                    }
                    val _tmpOnFalse_1: Int = relationId
                    // Binding takes a Long, so the Int id is widened first.
                    val _tmpOnFalse_1_casted: Long = _tmpOnFalse_1.toLong()
                    _stmt.bindLong(2, _tmpOnFalse_1_casted)
                    // A single step executes the UPDATE; the number of affected rows is not read.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    _stmt.close()
                }
                return Unit
            }
            1 -> {
                // Unlike code 0, there is no IS NULL guard, so any earlier endDate is overwritten.
                // Passing a null date clears it, which makes the membership open again.
                val _stmt = _connection.prepare("UPDATE BatchStudentRelation SET endDate = ? WHERE batchStudentRelationId = ?")
                try {
                    val _tmp = date
                    val _tmpOnFalse: Long? = DateConverters.dateToMillis(_tmp)
                    if (_tmpOnFalse == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindLong(1, _tmpOnFalse)
                    }
                    val _tmpOnFalse_1: Int = relationId
                    val _tmpOnFalse_1_casted: Long = _tmpOnFalse_1.toLong()
                    _stmt.bindLong(2, _tmpOnFalse_1_casted)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            2 -> {
                // Lists members of batch relationId who are enrolled on date: joined on or before
                // it, and either not ended or ended after it. With joinDate day1 and endDate day5,
                // date day4 includes the student, but day5 excludes them. The LEFT JOIN keeps
                // students without an attendance row that day, giving a null attendanceId and
                // status. attendanceDate must equal the bound millis exactly. The date itself is
                // selected as a column, so every row carries the queried date.
                val _stmt = _connection.prepare("""
    SELECT 
    a.attendanceId,
    s.studentId,
    b.batchId,
    b.batchName,
    bsr.batchStudentRelationId,
    a.attendanceStatus,
    ? as date,
    s.pic,
    s.name,
    s.father,
    s.mother,
    s.mobileW,
    s.mobileT,
    s.address,
    s.rollNumber,
    s.standard
    FROM BatchStudentRelation AS bsr
    INNER JOIN Student AS s ON s.studentId = bsr.studentId
    INNER JOIN Batch AS b ON b.batchId = bsr.batchId
    LEFT JOIN Attendance AS a ON a.batchId = bsr.batchId AND a.studentId = bsr.studentId AND a.attendanceDate = ?
    WHERE bsr.batchId = ? AND bsr.joinDate <= ? AND (bsr.endDate IS NULL OR bsr.endDate > ?)""")
                try {
                    // The five placeholders are bound in textual order: the selected date, the
                    // attendance date, the batchId, the joinDate bound and the endDate bound.
                    // Reordering the SQL means rebinding to match.
                    var _argIndex: Int = 1
                    val _tmp = date
                    val _tmp_1: Long? = DateConverters.dateToMillis(_tmp)
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_1)
                    }
                    _argIndex = 2
                    val _tmp_2 = date
                    val _tmp_3: Long? = DateConverters.dateToMillis(_tmp_2)
                    if (_tmp_3 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_3)
                    }
                    _argIndex = 3
                    val _tmp_4: Int = relationId
                    val _tmp_5: Long = _tmp_4.toLong()
                    _stmt.bindLong(_argIndex, _tmp_5)
                    _argIndex = 4
                    val _tmp_6 = date
                    val _tmp_7: Long? = DateConverters.dateToMillis(_tmp_6)
                    if (_tmp_7 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_7)
                    }
                    _argIndex = 5
                    val _tmp_8 = date
                    val _tmp_9: Long? = DateConverters.dateToMillis(_tmp_8)
                    if (_tmp_9 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_9)
                    }
                    val _result: MutableList<StudentAttendanceItem> = mutableListOf<StudentAttendanceItem>()
                    // Each step advances one row. Column indexes 0 to 15 follow the SELECT list
                    // order.
                    while (_stmt.step()) {
                        val _item: StudentAttendanceItem
                        val _tmpAttendanceId: Int?
                        if (_stmt.isNull(0)) {
                            _tmpAttendanceId = null
                        } else {
                            _tmpAttendanceId = _stmt.getLong(0).toInt()
                        }
                        val _tmpStudentId: Int = _stmt.getLong(1).toInt()
                        val _tmpBatchId: Int = _stmt.getLong(2).toInt()
                        val _tmpBatchName: String = _stmt.getText(3)
                        val _tmpBatchStudentId: Int = _stmt.getLong(4).toInt()
                        val _tmpAttendanceStatus: AttendanceStatus?
                        val _tmp_10: Int?
                        if (_stmt.isNull(5)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _stmt.getLong(5).toInt()
                        }
                        // A stored status code is mapped to AttendanceStatus through CommonUtils;
                        // a NULL code stays null.
                        val _tmp_11: AttendanceStatus? = _tmp_10?.let { CommonUtils.attendanceStatusFromCode(it) }
                        if (_tmp_11 == null) {
                            _tmpAttendanceStatus = null
                        } else {
                            _tmpAttendanceStatus = _tmp_11
                        }
                        val _tmpDate: Date
                        val _tmp_12: Long?
                        if (_stmt.isNull(6)) {
                            _tmp_12 = null
                        } else {
                            _tmp_12 = _stmt.getLong(6)
                        }
                        // Column 6 is the bound date, so it is NULL only when date was null. In
                        // that case the WHERE clause already matches no rows, so this error is not
                        // reached.
                        val _tmp_13: Date? = DateConverters.millisToDate(_tmp_12)
                        if (_tmp_13 == null) {
                            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        } else {
                            _tmpDate = _tmp_13
                        }
                        val _tmpPic: String?
                        if (_stmt.isNull(7)) {
                            _tmpPic = null
                        } else {
                            _tmpPic = _stmt.getText(7)
                        }
                        val _tmpName: String = _stmt.getText(8)
                        val _tmpFather: String?
                        if (_stmt.isNull(9)) {
                            _tmpFather = null
                        } else {
                            _tmpFather = _stmt.getText(9)
                        }
                        val _tmpMother: String?
                        if (_stmt.isNull(10)) {
                            _tmpMother = null
                        } else {
                            _tmpMother = _stmt.getText(10)
                        }
                        val _tmpMobileW: String?
                        if (_stmt.isNull(11)) {
                            _tmpMobileW = null
                        } else {
                            _tmpMobileW = _stmt.getText(11)
                        }
                        val _tmpMobileT: String?
                        if (_stmt.isNull(12)) {
                            _tmpMobileT = null
                        } else {
                            _tmpMobileT = _stmt.getText(12)
                        }
                        val _tmpAddress: String?
                        if (_stmt.isNull(13)) {
                            _tmpAddress = null
                        } else {
                            _tmpAddress = _stmt.getText(13)
                        }
                        val _tmpRollNumber: Int?
                        if (_stmt.isNull(14)) {
                            _tmpRollNumber = null
                        } else {
                            _tmpRollNumber = _stmt.getLong(14).toInt()
                        }
                        val _tmpStandard: String?
                        if (_stmt.isNull(15)) {
                            _tmpStandard = null
                        } else {
                            _tmpStandard = _stmt.getText(15)
                        }
                        // Arguments are positional, so their order must match
                        // StudentAttendanceItem's constructor exactly.
                        _item = StudentAttendanceItem(_tmpAttendanceId,
                            _tmpStudentId, _tmpBatchId, _tmpBatchName, _tmpBatchStudentId,
                            _tmpAttendanceStatus, _tmpDate, _tmpPic, _tmpName, _tmpFather, _tmpMother,
                            _tmpMobileW, _tmpMobileT, _tmpAddress, _tmpRollNumber, _tmpStandard)
                        _result.add(_item)
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Ends every open batch membership of one student at once. Memberships that
                // already have an endDate are left unchanged.
                val _stmt = _connection.prepare("UPDATE BatchStudentRelation SET endDate = ? WHERE studentId = ? AND endDate IS NULL")
                try {
                    val _tmp = date
                    val _tmpOnFalse: Long? = DateConverters.dateToMillis(_tmp)
                    if (_tmpOnFalse == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindLong(1, _tmpOnFalse)
                    }
                    val _tmpOnFalse_1: Int = relationId
                    val _tmpOnFalse_1_casted: Long = _tmpOnFalse_1.toLong()
                    _stmt.bindLong(2, _tmpOnFalse_1_casted)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            4 -> {
                // The outer SELECT has no FROM, so it always returns exactly one row. IFNULL turns
                // the NULL that SUM gives over no rows into 0. Running counts rows with no endDate
                // or one after date, and closed counts rows whose endDate is strictly before date.
                // With endDates null, day3 and day5 and date day5, running is 1, closed is 1, and
                // the day5 row is in neither.
                val _stmt = _connection.prepare("""
    SELECT 
    (SELECT IFNULL(SUM(CASE WHEN endDate IS NULL OR endDate > ? THEN 1 ELSE 0 END),0) FROM BatchStudentRelation WHERE batchId = ?) AS runningStudents,
    (SELECT IFNULL(SUM(CASE WHEN endDate IS NOT NULL AND endDate < ? THEN 1 ELSE 0 END),0) FROM BatchStudentRelation WHERE batchId = ?) AS closedStudents, 
    (SELECT IFNULL(COUNT(*),0) FROM ExamContainer WHERE batchId = ?) AS examCount""")
                try {
                    // Binding order is date, batchId, date, batchId, batchId, matching the
                    // placeholders across the three subqueries.
                    var _argIndex: Int = 1
                    val _tmp = date
                    val _tmp_1: Long? = DateConverters.dateToMillis(_tmp)
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_1)
                    }
                    _argIndex = 2
                    val _tmp_2: Int = relationId
                    val _tmp_3: Long = _tmp_2.toLong()
                    _stmt.bindLong(_argIndex, _tmp_3)
                    _argIndex = 3
                    val _tmp_4 = date
                    val _tmp_5: Long? = DateConverters.dateToMillis(_tmp_4)
                    if (_tmp_5 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_5)
                    }
                    _argIndex = 4
                    val _tmp_6: Int = relationId
                    val _tmp_7: Long = _tmp_6.toLong()
                    _stmt.bindLong(_argIndex, _tmp_7)
                    _argIndex = 5
                    val _tmp_8: Int = relationId
                    val _tmp_9: Long = _tmp_8.toLong()
                    _stmt.bindLong(_argIndex, _tmp_9)
                    val _result: BatchStudentSummary
                    // Because the query always yields one row, step returns true here unless the
                    // statement fails.
                    if (_stmt.step()) {
                        val _tmpRunningStudents: Int
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(0).toInt()
                        _tmpRunningStudents = _tmp_10
                        val _tmpClosedStudents: Int
                        val _tmp_11: Int
                        _tmp_11 = _stmt.getLong(1).toInt()
                        _tmpClosedStudents = _tmp_11
                        val _tmpYetToStartExam: Int
                        val _tmp_12: Int
                        // The third column, examCount, is passed as the third constructor argument
                        // of BatchStudentSummary.
                        _tmp_12 = _stmt.getLong(2).toInt()
                        _tmpYetToStartExam = _tmp_12
                        _result =
                            BatchStudentSummary(_tmpRunningStudents,
                                _tmpClosedStudents, _tmpYetToStartExam)
                    } else {
                        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.ui.main.batch.batchDisplay.models.BatchDisplaySummeryModel>.")
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Ends every still-open fee relation of one student, identified by studentId
                // rather than by membership.
                val _stmt = _connection.prepare("UPDATE FeeStudentRelation SET feeEndOnDate = ? WHERE studentId = ? AND feeEndOnDate IS NULL")
                try {
                    val _tmp = date
                    val _tmpOnFalse: Long? = DateConverters.dateToMillis(_tmp)
                    if (_tmpOnFalse == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindLong(1, _tmpOnFalse)
                    }
                    val _tmpOnFalse_1: Int = relationId
                    val _tmpOnFalse_1_casted: Long = _tmpOnFalse_1.toLong()
                    _stmt.bindLong(2, _tmpOnFalse_1_casted)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            else -> {
                // The default branch ends every open membership in batch relationId, leaving
                // already-closed ones with their dates.
                val _stmt = _connection.prepare("UPDATE BatchStudentRelation SET endDate = ? WHERE batchId = ? AND endDate IS NULL")
                try {
                    val _tmp = date
                    val _tmpOnFalse: Long? = DateConverters.dateToMillis(_tmp)
                    if (_tmpOnFalse == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindLong(1, _tmpOnFalse)
                    }
                    val _tmpOnFalse_1: Int = relationId
                    val _tmpOnFalse_1_casted: Long = _tmpOnFalse_1.toLong()
                    _stmt.bindLong(2, _tmpOnFalse_1_casted)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
        }
    }
}
