/*
 * Runs one of several fixed, parameterless summary queries on a SQLiteConnection, chosen by
 * queryKind at construction. The branches return a staff count pair, fee category lists, fee-due
 * source rows, per-batch summaries for today, a combined row count, or receipt numbers. Kinds 1, 2
 * and 5 run the same SELECT * FROM FeeCategory and map it identically. Those three resolve columns
 * by name before reading rows, while the other branches read by fixed position. Every branch
 * prepares its statement, steps through the rows, and closes the statement in finally.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.batch.BatchSummary
import app.converters.DateConverters
import app.converters.FeeTypeConverters
import app.entity.FeeCategoryEntity
import app.entity.FeeType
import app.entity.Status2
import app.finance.model.DueItemDataForQuery
import app.finance.model.TotalCount
import java.util.Date

/**
 * The only state is queryKind, so an instance always runs the same branch; any value other than 0
 * to 6 falls through to the receipt-number query.
 */
internal class SchoolQueries(private val queryKind : Int
) : (Any) -> Any {
    /**
     * The returned type varies: TotalCount for kind 0, Int for kind 6, and a list otherwise. p1
     * must be a SQLiteConnection, or the cast throws ClassCastException.
     */
    override fun invoke(p1 : Any) : Any {
        val db = p1 as SQLiteConnection
        // Each queryKind runs one fixed query without parameters.
        when (queryKind) {
            // Counts staff by status. Status 1 is summed into the first column and 0 into the
            // second, and any other status value is counted in neither. For example, staff
            // statuses 1, 1, 0 and 2 give TotalCount(2, 1).
            0->{
                val _sql: String = """SELECT 
        SUM(CASE WHEN status = 1 THEN 1 ELSE 0 END) AS active,
        SUM(CASE WHEN status = 0 THEN 1 ELSE 0 END) AS close
    FROM Staff""".trimIndent()
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    if (_stmt.step()) {
                        val _tmpActive: Int
                        _tmpActive = _stmt.getLong(0).toInt()
                        val _tmpClose: Int
                        _tmpClose = _stmt.getLong(1).toInt()
                        return TotalCount(_tmpActive,_tmpClose)
                    } else {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.`data`.local.useCaseModels.TotalCount>.")
                    }
                } finally {
                    _stmt.close()
                }
            }
            1->{
                val _sql: String = "SELECT * FROM FeeCategory"
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    // getColumnIndexOrThrow looks each name up once, before the loop, and throws
                    // if SELECT * does not produce that column, so a renamed column fails before
                    // any row is read.
                    val _columnIndexOfFeeCategoryId: Int = getColumnIndexOrThrow(_stmt,
                        "feeCategoryId")
                    val _columnIndexOfFeeCategoryName: Int = getColumnIndexOrThrow(_stmt,
                        "feeCategoryName")
                    val _columnIndexOfDefaultFeeType: Int = getColumnIndexOrThrow(_stmt,
                        "defaultFeeType")
                    val _columnIndexOfDefaultAmount: Int = getColumnIndexOrThrow(_stmt,
                        "defaultAmount")
                    val _result: MutableList<FeeCategoryEntity> = mutableListOf<FeeCategoryEntity>()
                    while (_stmt.step()) {
                        val _tmpFeeCategoryId: Int?
                        if (_stmt.isNull(_columnIndexOfFeeCategoryId)) {
                            _tmpFeeCategoryId = null
                        } else {
                            _tmpFeeCategoryId = _stmt.getLong(_columnIndexOfFeeCategoryId).toInt()
                        }
                        val _tmpFeeCategoryName: String
                        _tmpFeeCategoryName = _stmt.getText(_columnIndexOfFeeCategoryName)
                        val _tmpDefaultFeeType: FeeType
                        // defaultFeeType is stored as an integer and turned back into a FeeType
                        // through FeeTypeConverters.feeTypeFromOrdinal.
                        _tmpDefaultFeeType = FeeTypeConverters.feeTypeFromOrdinal(_stmt.getLong(_columnIndexOfDefaultFeeType).toInt())
                        val _tmpDefaultAmount: Double
                        _tmpDefaultAmount = _stmt.getDouble(_columnIndexOfDefaultAmount)
                        _result.add(FeeCategoryEntity(_tmpFeeCategoryId,_tmpFeeCategoryName,_tmpDefaultFeeType,_tmpDefaultAmount,))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2->{
                val _sql: String ="""SELECT * FROM FeeCategory""".trimIndent()
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _columnIndexOfFeeCategoryId: Int = getColumnIndexOrThrow(_stmt,
                        "feeCategoryId")
                    val _columnIndexOfFeeCategoryName: Int = getColumnIndexOrThrow(_stmt,
                        "feeCategoryName")
                    val _columnIndexOfDefaultFeeType: Int = getColumnIndexOrThrow(_stmt,
                        "defaultFeeType")
                    val _columnIndexOfDefaultAmount: Int = getColumnIndexOrThrow(_stmt,
                        "defaultAmount")
                    val _result: MutableList<FeeCategoryEntity> = mutableListOf<FeeCategoryEntity>()
                    while (_stmt.step()) {
                        val _tmpFeeCategoryId: Int?
                        if (_stmt.isNull(_columnIndexOfFeeCategoryId)) {
                            _tmpFeeCategoryId = null
                        } else {
                            _tmpFeeCategoryId = _stmt.getLong(_columnIndexOfFeeCategoryId).toInt()
                        }
                        val _tmpFeeCategoryName: String
                        _tmpFeeCategoryName = _stmt.getText(_columnIndexOfFeeCategoryName)
                        val _tmpDefaultFeeType: FeeType
                        _tmpDefaultFeeType = FeeTypeConverters.feeTypeFromOrdinal(_stmt.getLong(_columnIndexOfDefaultFeeType).toInt())
                        val _tmpDefaultAmount: Double
                        _tmpDefaultAmount = _stmt.getDouble(_columnIndexOfDefaultAmount)
                        _result.add(FeeCategoryEntity(_tmpFeeCategoryId,_tmpFeeCategoryName,_tmpDefaultFeeType,_tmpDefaultAmount,))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Produces one row per fee-student relation, combined with its batch-student relation,
            // its batch and, if present, its fee category. The INNER JOINs drop fee relations
            // whose batch-student relation or batch row is missing. The LEFT JOIN keeps relations
            // without a category, which is why categoryId and categoryName are read as nullable.
            // There is no ORDER BY.
            3->{
                val _sql: String = """
    SELECT 
     fsr.studentId,
     b.batchId,
     b.batchImage,
     b.batchName,
     bsr.batchStudentRelationId,
     bsr.joinDate,
     bsr.endDate,
     fsr.feeStudentRelationId,
     fsr.feeCategoryId,
     fc.feeCategoryName,
     fsr.feeStartFromDate,
     fsr.feeEndOnDate,
     fsr.feeType,
     fsr.feeAmount,
     fsr.partialFeeSupport
    FROM FeeStudentRelation fsr
    INNER JOIN BatchStudentRelation bsr ON bsr.batchStudentRelationId = fsr.batchStudentRelationId
    INNER JOIN Batch b ON b.batchId = fsr.batchId
    LEFT JOIN FeeCategory fc ON fc.feeCategoryId = fsr.feeCategoryId
    """
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _result: MutableList<DueItemDataForQuery> = mutableListOf<DueItemDataForQuery>()
                    while (_stmt.step()) {
                        val _tmpStudentId: Int
                        _tmpStudentId = _stmt.getLong(0).toInt()
                        val _tmpBatchId: Int
                        _tmpBatchId = _stmt.getLong(1).toInt()
                        val _tmpBatchImage: Int
                        _tmpBatchImage = _stmt.getLong(2).toInt()
                        val _tmpBatchName: String
                        _tmpBatchName = _stmt.getText(3)
                        val _tmpBatchStudentRelationId: Int
                        _tmpBatchStudentRelationId = _stmt.getLong(4).toInt()
                        val _tmpJoinDate: Date
                        val _tmp: Long?
                        if (_stmt.isNull(5)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(5)
                        }
                        val _tmp_1: Date? = DateConverters.millisToDate(_tmp)
                        // joinDate is the only date that must be present; a NULL here throws and
                        // discards the whole result. endDate and both fee dates are passed on as
                        // null.
                        if (_tmp_1 == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        } else {
                            _tmpJoinDate = _tmp_1
                        }
                        val _tmpEndDate: Date?
                        val _tmp_2: Long?
                        if (_stmt.isNull(6)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(6)
                        }
                        _tmpEndDate = DateConverters.millisToDate(_tmp_2)
                        val _tmpFeeStudentRelationId: Int
                        _tmpFeeStudentRelationId = _stmt.getLong(7).toInt()
                        val _tmpFeeCategoryId: Int?
                        if (_stmt.isNull(8)) {
                            _tmpFeeCategoryId = null
                        } else {
                            _tmpFeeCategoryId = _stmt.getLong(8).toInt()
                        }
                        val _tmpFeeCategoryName: String?
                        if (_stmt.isNull(9)) {
                            _tmpFeeCategoryName = null
                        } else {
                            _tmpFeeCategoryName = _stmt.getText(9)
                        }
                        val _tmpFeeStartFromDate: Date?
                        val _tmp_3: Long?
                        if (_stmt.isNull(10)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(10)
                        }
                        _tmpFeeStartFromDate = DateConverters.millisToDate(_tmp_3)
                        val _tmpFeeEndOnDate: Date?
                        val _tmp_4: Long?
                        if (_stmt.isNull(11)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(11)
                        }
                        _tmpFeeEndOnDate = DateConverters.millisToDate(_tmp_4)
                        val _tmpFeeType: FeeType
                        _tmpFeeType = FeeTypeConverters.feeTypeFromOrdinal(_stmt.getLong(12).toInt())
                        val _tmpFeeAmount: Double
                        _tmpFeeAmount = _stmt.getDouble(13)
                        val _tmpPartialFeeSupport: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(14).toInt()
                        // partialFeeSupport is stored as an integer, and any nonzero value reads
                        // as true, so 1 and 2 both give true and only 0 gives false.
                        _tmpPartialFeeSupport = _tmp_5 != 0
                        // The constructor arguments are positional, so their order must match the
                        // column order read above, fifteen values from studentId to
                        // partialFeeSupport.
                        _result.add(DueItemDataForQuery(_tmpStudentId,_tmpBatchId,_tmpBatchImage,_tmpBatchName,_tmpBatchStudentRelationId,_tmpJoinDate,_tmpEndDate,_tmpFeeStudentRelationId,_tmpFeeCategoryId,_tmpFeeCategoryName,_tmpFeeStartFromDate,_tmpFeeEndOnDate,_tmpFeeType,_tmpFeeAmount,_tmpPartialFeeSupport,))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Builds one summary row per batch, holding today's attendance counts and the number
            // of current attendees. Attendance timestamps are epoch milliseconds, so each is
            // divided by 1000 before strftime converts it to a local calendar date and compares it
            // with today's. For example, 86400000 ms becomes 86400 s, which is 1970-01-02 in UTC,
            // shifted by the local offset. An attendee must have joined on or before today, have
            // no endDate or an endDate after today, and belong to a student with status 1. A
            // relation ending today therefore does not count. COALESCE reports 0 for batches with
            // no matching attendance or attendees.
            4->{
                val _sql: String = """
    SELECT 
      b.batchId,
      b.batchName,
      b.batchImage,
      b.batchStatus,
      COALESCE(att.presentCount, 0) AS presentCount,
      COALESCE(att.absentCount, 0) AS absentCount,
      COALESCE(att.leaveCount, 0) AS leaveCount,
      COALESCE(att.holidayCount, 0) AS holidayCount,
      COALESCE(bsr.totalAttendees, 0) AS totalAttendees
    FROM 
        Batch AS b
    LEFT JOIN (
        SELECT 
            batchId,
            SUM(CASE WHEN attendanceStatus = 1 THEN 1 ELSE 0 END) AS presentCount,
            SUM(CASE WHEN attendanceStatus = 2 THEN 1 ELSE 0 END) AS absentCount,
            SUM(CASE WHEN attendanceStatus = 3 THEN 1 ELSE 0 END) AS leaveCount,
            SUM(CASE WHEN attendanceStatus = 4 THEN 1 ELSE 0 END) AS holidayCount
        FROM 
            Attendance
        WHERE 
            strftime('%Y-%m-%d', attendanceDate / 1000, 'unixepoch', 'localtime') = date('now', 'localtime')
        GROUP BY 
            batchId
    ) AS att ON b.batchId = att.batchId
    LEFT JOIN (
        SELECT 
            batchId, 
            COUNT(batchStudentRelationId) AS totalAttendees
        FROM 
            BatchStudentRelation
        WHERE 
            strftime('%Y-%m-%d', joinDate / 1000, 'unixepoch', 'localtime') <= date('now', 'localtime') 
            AND (endDate IS NULL OR strftime('%Y-%m-%d', endDate / 1000, 'unixepoch', 'localtime') > date('now', 'localtime'))
            AND EXISTS (SELECT 1 FROM Student WHERE studentId = BatchStudentRelation.studentId AND status = 1)
        GROUP BY 
            batchId
    ) AS bsr ON b.batchId = bsr.batchId
  """
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _result: MutableList<BatchSummary> = mutableListOf<BatchSummary>()
                    while (_stmt.step()) {
                        val _item: BatchSummary
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(0).toInt()
                        val _tmpName: String
                        _tmpName = _stmt.getText(1)
                        val _tmpImage: Int
                        _tmpImage = _stmt.getLong(2).toInt()
                        val _tmpStatus: Status2
                        // A stored status of 0 means the batch is closed; any other value means active.
                        _tmpStatus = if (_stmt.getLong(3).toInt() == 0) Status2.Close else Status2.Active
                        val _tmpPresentCount: Int
                        _tmpPresentCount = _stmt.getLong(4).toInt()
                        val _tmpAbsentCount: Int
                        _tmpAbsentCount = _stmt.getLong(5).toInt()
                        val _tmpLeaveCount: Int
                        _tmpLeaveCount = _stmt.getLong(6).toInt()
                        val _tmpHolidayCount: Int
                        _tmpHolidayCount = _stmt.getLong(7).toInt()
                        val _tmpAttendees: Int
                        _tmpAttendees = _stmt.getLong(8).toInt()
                        // BatchSummary is built empty and then filled field by field, so every
                        // field below must be assigned or it keeps its default.
                        _item = BatchSummary()
                        _item.batchId = _tmpId
                        _item.batchName = _tmpName
                        _item.batchImage = _tmpImage
                        _item.batchStatus = _tmpStatus
                        _item.presentCount = _tmpPresentCount
                        _item.absentCount = _tmpAbsentCount
                        _item.leaveCount = _tmpLeaveCount
                        _item.holidayCount = _tmpHolidayCount
                        _item.totalAttendees = _tmpAttendees

                        _result += _item
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5->{
                val _sql: String = "SELECT * FROM FeeCategory"
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _columnIndexOfFeeCategoryId: Int = getColumnIndexOrThrow(_stmt,
                        "feeCategoryId")
                    val _columnIndexOfFeeCategoryName: Int = getColumnIndexOrThrow(_stmt,
                        "feeCategoryName")
                    val _columnIndexOfDefaultFeeType: Int = getColumnIndexOrThrow(_stmt,
                        "defaultFeeType")
                    val _columnIndexOfDefaultAmount: Int = getColumnIndexOrThrow(_stmt,
                        "defaultAmount")
                    val _result: MutableList<FeeCategoryEntity> = mutableListOf<FeeCategoryEntity>()
                    while (_stmt.step()) {
                        val _tmpFeeCategoryId: Int?
                        if (_stmt.isNull(_columnIndexOfFeeCategoryId)) {
                            _tmpFeeCategoryId = null
                        } else {
                            _tmpFeeCategoryId = _stmt.getLong(_columnIndexOfFeeCategoryId).toInt()
                        }
                        val _tmpFeeCategoryName: String
                        _tmpFeeCategoryName = _stmt.getText(_columnIndexOfFeeCategoryName)
                        val _tmpDefaultFeeType: FeeType
                        _tmpDefaultFeeType = FeeTypeConverters.feeTypeFromOrdinal(_stmt.getLong(_columnIndexOfDefaultFeeType).toInt())
                        val _tmpDefaultAmount: Double
                        _tmpDefaultAmount = _stmt.getDouble(_columnIndexOfDefaultAmount)
                        _result.add(FeeCategoryEntity(_tmpFeeCategoryId,_tmpFeeCategoryName,_tmpDefaultFeeType,_tmpDefaultAmount,))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Adds three row counts into one number; for example, 10 students, 3 staff and 2
            // batches give 15. SQLite matches table names case-insensitively, so "student" names
            // the same table as "Student".
            6->{
                val _sql: String = """
        SELECT 
            (SELECT COUNT(*) FROM student) + 
            (SELECT COUNT(*) FROM Staff) + 
            (SELECT COUNT(*) FROM Batch) 
        """
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _result: Int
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
            else ->{
                // Returns every receipt number in the order SQLite yields them, with no sorting
                // and with duplicates kept.
                val _sql: String = """SELECT receiptNo FROM FeeReceipt""".trimIndent()
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _result: MutableList<String> = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }

}
