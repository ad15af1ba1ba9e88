/*
 * Runs one fixed SQL statement against the SQLiteConnection it is given and turns the rows into
 * model objects, choosing the statement by the queryId stored in the instance. Most branches
 * follow the same path: prepare the statement, resolve column positions, step through the rows
 * converting each column with NULL checks and converter helpers, then close the statement in a
 * finally block. SELECT * queries find their columns by name, and explicit column lists read them
 * by fixed index. Branch 13 instead runs a DELETE and returns Unit. Callers must know which type
 * their queryId yields and cast the Any? result to it.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dashboard.model.EnquiryCounts
import app.finance.model.DueItemInstallmentDataForQuery
import app.finance.model.FeePayment
import app.finance.model.StaffListItem
import app.finance.model.StudentDataWithBatchRelationObject
import app.finance.model.TotalCount
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.entity.BatchEntity
import app.entity.EnquiryEntity
import app.entity.EnquiryNoteEntity
import app.entity.ExamContainerEntity
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.entity.FeeCategoryEntity
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeStudentRelationEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.PaymentMode
import app.entity.SalaryEntity
import app.entity.StaffAttendance
import app.entity.StaffAttendanceStatus
import app.entity.Status2
import app.entity.StudentEntity
import app.student.model.BirthdayStudentDataModel
import app.subscription.ui.CommonUtils
import app.subscription.ui.PaymentModeConverters
import app.subscription.ui.ScreenUtils
import app.converters.FeeTypeConverters
import app.ui.UiUtils
import java.util.Date

// Runs one of the DAO queries on the given connection; queryId selects which query and
// how its rows are mapped.
class DaoQueryCallable(val queryId: Int) : (SQLiteConnection) -> Any? {
    /**
     * The when expression is the whole function body, so the last expression of each branch is
     * what the caller receives as Any?. That value may be a list, a single object, null, an Int or
     * Unit. The connection is only used here and never closed; each branch closes just the
     * statement it prepared. An exception from prepare, column lookup or row mapping reaches the
     * caller after finally has run, and no partial list is returned. The instance keeps no state
     * besides queryId, so invoke may be called again and prepares a fresh statement each time.
     */
    override fun invoke(connection: SQLiteConnection): Any? =
        when (queryId) {
            // Branch 0 returns every EnquiryNote row as an EnquiryNoteEntity list. There is no
            // ORDER BY, so the row order is whatever SQLite produces. An empty table gives an
            // empty list.
            0 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM EnquiryNote")
                    try {
                        // Column positions are looked up by name once, before the loop, because
                        // SELECT * fixes no column order in the code. getColumnIndexOrThrow fails
                        // when a name is missing from the result, so renaming a column breaks this
                        // branch before any row is read.
                        val _columnIndexOfEnquiryNoteId = getColumnIndexOrThrow(_stmt, "enquiryNoteId")
                        val _columnIndexOfEnquiryId = getColumnIndexOrThrow(_stmt, "enquiryId")
                        val _columnIndexOfNote = getColumnIndexOrThrow(_stmt, "note")
                        val _columnIndexOfNoteDate = getColumnIndexOrThrow(_stmt, "noteDate")
                        val _result = mutableListOf<EnquiryNoteEntity>()
                        // step() moves to the next row and returns false after the last one. The
                        // body therefore runs once per row, and not at all for an empty table.
                        while (_stmt.step()) {
                            val _item: EnquiryNoteEntity
                            val _tmpEnquiryNoteId: Int?
                            if (_stmt.isNull(_columnIndexOfEnquiryNoteId)) {
                                _tmpEnquiryNoteId = null
                            } else {
                                // Long.toInt keeps only the low 32 bits. An id of 4 294 967 297
                                // (2^32 + 1) would arrive as 1, so ids must fit in an Int for the
                                // mapping to be exact.
                                _tmpEnquiryNoteId = _stmt.getLong(_columnIndexOfEnquiryNoteId).toInt()
                            }
                            val _tmpEnquiryId: Int
                            // enquiryId is read with no NULL check and passed as a non-null Int,
                            // so each note is expected to carry the id of its enquiry.
                            _tmpEnquiryId = _stmt.getLong(_columnIndexOfEnquiryId).toInt()
                            val _tmpNote: String
                            _tmpNote = _stmt.getText(_columnIndexOfNote)
                            val _tmpNoteDate: Date
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfNoteDate)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfNoteDate)
                            }
                            // A null from millisToDate makes error() throw IllegalStateException.
                            // One bad row therefore aborts the whole query instead of being
                            // skipped.
                            _tmpNoteDate = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            _item = EnquiryNoteEntity(_tmpEnquiryNoteId,_tmpEnquiryId,_tmpNote,_tmpNoteDate)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        // Closing in finally releases the statement on both normal return and
                        // exception, including the exceptions thrown by error() while mapping.
                        _stmt.close()
                    }
                }
            }

            // Branch 1 returns all Student rows as StudentEntity objects. Branch 15 runs the
            // identical statement and mapping, so a change to one normally belongs in both.
            // Optional text columns are checked with isNull before getText, while name and
            // rollNumber are read directly as required strings.
            1 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Student")
                    try {
                        // Seventeen positions are resolved by name. Their lookup order does not
                        // matter, but each name must match a column that SELECT * returns from
                        // Student.
                        val _columnIndexOfStudentId = getColumnIndexOrThrow(_stmt, "studentId")
                        val _columnIndexOfPic = getColumnIndexOrThrow(_stmt, "pic")
                        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                        val _columnIndexOfFather = getColumnIndexOrThrow(_stmt, "father")
                        val _columnIndexOfMother = getColumnIndexOrThrow(_stmt, "mother")
                        val _columnIndexOfDob = getColumnIndexOrThrow(_stmt, "dob")
                        val _columnIndexOfGender = getColumnIndexOrThrow(_stmt, "gender")
                        val _columnIndexOfMobileW = getColumnIndexOrThrow(_stmt, "mobileW")
                        val _columnIndexOfMobileT = getColumnIndexOrThrow(_stmt, "mobileT")
                        val _columnIndexOfAddress = getColumnIndexOrThrow(_stmt, "address")
                        val _columnIndexOfAadharNumber = getColumnIndexOrThrow(_stmt, "aadharNumber")
                        val _columnIndexOfCaste = getColumnIndexOrThrow(_stmt, "caste")
                        val _columnIndexOfSchoolName = getColumnIndexOrThrow(_stmt, "schoolName")
                        val _columnIndexOfRollNumber = getColumnIndexOrThrow(_stmt, "rollNumber")
                        val _columnIndexOfStandard = getColumnIndexOrThrow(_stmt, "standard")
                        val _columnIndexOfAdditionalData = getColumnIndexOrThrow(_stmt, "additionalData")
                        val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                        val _result = mutableListOf<StudentEntity>()
                        while (_stmt.step()) {
                            val _item: StudentEntity
                            val _tmpStudentId: Int?
                            if (_stmt.isNull(_columnIndexOfStudentId)) {
                                _tmpStudentId = null
                            } else {
                                _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
                            }
                            val _tmpPic: String?
                            if (_stmt.isNull(_columnIndexOfPic)) {
                                _tmpPic = null
                            } else {
                                _tmpPic = _stmt.getText(_columnIndexOfPic)
                            }
                            val _tmpName: String
                            _tmpName = _stmt.getText(_columnIndexOfName)
                            val _tmpFather: String?
                            if (_stmt.isNull(_columnIndexOfFather)) {
                                _tmpFather = null
                            } else {
                                _tmpFather = _stmt.getText(_columnIndexOfFather)
                            }
                            val _tmpMother: String?
                            if (_stmt.isNull(_columnIndexOfMother)) {
                                _tmpMother = null
                            } else {
                                _tmpMother = _stmt.getText(_columnIndexOfMother)
                            }
                            val _tmpDob: Date?
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfDob)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfDob)
                            }
                            // dob is the only optional date here. The value from millisToDate is
                            // stored without the non-null check that required dates get, so a
                            // student may have no date of birth.
                            _tmpDob = UiUtils.millisToDate(_tmp)
                            val _tmpGender: Gender
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                            // Only a stored 1 maps to Female; every other value maps to Male. For
                            // example, 1 gives Female, while 0, 2 or 7 all give Male.
                            _tmpGender = if (_tmp_1 == 1) Gender.Female else Gender.Male
                            val _tmpMobileW: String?
                            if (_stmt.isNull(_columnIndexOfMobileW)) {
                                _tmpMobileW = null
                            } else {
                                _tmpMobileW = _stmt.getText(_columnIndexOfMobileW)
                            }
                            val _tmpMobileT: String?
                            if (_stmt.isNull(_columnIndexOfMobileT)) {
                                _tmpMobileT = null
                            } else {
                                _tmpMobileT = _stmt.getText(_columnIndexOfMobileT)
                            }
                            val _tmpAddress: String?
                            if (_stmt.isNull(_columnIndexOfAddress)) {
                                _tmpAddress = null
                            } else {
                                _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                            }
                            val _tmpAadharNumber: String?
                            if (_stmt.isNull(_columnIndexOfAadharNumber)) {
                                _tmpAadharNumber = null
                            } else {
                                _tmpAadharNumber = _stmt.getText(_columnIndexOfAadharNumber)
                            }
                            val _tmpCaste: String?
                            if (_stmt.isNull(_columnIndexOfCaste)) {
                                _tmpCaste = null
                            } else {
                                _tmpCaste = _stmt.getText(_columnIndexOfCaste)
                            }
                            val _tmpSchoolName: String?
                            if (_stmt.isNull(_columnIndexOfSchoolName)) {
                                _tmpSchoolName = null
                            } else {
                                _tmpSchoolName = _stmt.getText(_columnIndexOfSchoolName)
                            }
                            val _tmpRollNumber: String
                            // rollNumber is read with getText and no NULL check, matching the
                            // entity's non-null String.
                            _tmpRollNumber = _stmt.getText(_columnIndexOfRollNumber)
                            val _tmpStandard: String?
                            if (_stmt.isNull(_columnIndexOfStandard)) {
                                _tmpStandard = null
                            } else {
                                _tmpStandard = _stmt.getText(_columnIndexOfStandard)
                            }
                            val _tmpAdditionalData: String?
                            if (_stmt.isNull(_columnIndexOfAdditionalData)) {
                                _tmpAdditionalData = null
                            } else {
                                _tmpAdditionalData = _stmt.getText(_columnIndexOfAdditionalData)
                            }
                            val _tmpStatus: Status2
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfStatus).toInt()
                            // Status uses the opposite test to gender: only 0 maps to Close and
                            // any other value maps to Active, so 1 and 5 both give Active. Branch
                            // 22 counts only the exact values 1 and 0, so a stored 5 would be
                            // Active here but fall in neither of its counts.
                            _tmpStatus = if (_tmp_2 == 0) Status2.Close else Status2.Active
                            // The constructor is positional, so the arguments must follow
                            // StudentEntity's parameter order. Swapping two String? arguments such
                            // as father and mother would still compile and silently exchange the
                            // values.
                            _item = StudentEntity(_tmpStudentId,_tmpPic,_tmpName,_tmpFather,_tmpMother,_tmpDob,_tmpGender,_tmpMobileW,_tmpMobileT,_tmpAddress,_tmpAadharNumber,_tmpCaste,_tmpSchoolName,_tmpRollNumber,_tmpStandard,_tmpAdditionalData,_tmpStatus)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 2 returns every FeeStudentRelation row. Each row holds a fee category id,
            // student id and batch relation id, an optional batch id, the fee type and amount, two
            // integer flags and three dates. Only feeStartFromDate among the dates is required.
            2 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM FeeStudentRelation")
                    try {
                        val _columnIndexOfFeeStudentRelationId = getColumnIndexOrThrow(_stmt, "feeStudentRelationId")
                        val _columnIndexOfFeeCategoryId = getColumnIndexOrThrow(_stmt, "feeCategoryId")
                        val _columnIndexOfStudentId = getColumnIndexOrThrow(_stmt, "studentId")
                        val _columnIndexOfBatchStudentRelationId = getColumnIndexOrThrow(_stmt, "batchStudentRelationId")
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfFeeType = getColumnIndexOrThrow(_stmt, "feeType")
                        val _columnIndexOfFeeAmount = getColumnIndexOrThrow(_stmt, "feeAmount")
                        val _columnIndexOfIsAdvance = getColumnIndexOrThrow(_stmt, "isAdvance")
                        val _columnIndexOfPartialFeeSupport = getColumnIndexOrThrow(_stmt, "partialFeeSupport")
                        val _columnIndexOfFeeStartFromDate = getColumnIndexOrThrow(_stmt, "feeStartFromDate")
                        val _columnIndexOfFeeEndOnDate = getColumnIndexOrThrow(_stmt, "feeEndOnDate")
                        val _columnIndexOfIgnoreDueTill = getColumnIndexOrThrow(_stmt, "ignoreDueTill")
                        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                        val _result = mutableListOf<FeeStudentRelationEntity>()
                        while (_stmt.step()) {
                            val _item: FeeStudentRelationEntity
                            val _tmpFeeStudentRelationId: Int?
                            if (_stmt.isNull(_columnIndexOfFeeStudentRelationId)) {
                                _tmpFeeStudentRelationId = null
                            } else {
                                _tmpFeeStudentRelationId = _stmt.getLong(_columnIndexOfFeeStudentRelationId).toInt()
                            }
                            val _tmpFeeCategoryId: Int
                            // feeCategoryId, studentId and batchStudentRelationId are read without
                            // NULL checks and passed as non-null Ints. batchId, just below, is the
                            // only optional foreign id in this table.
                            _tmpFeeCategoryId = _stmt.getLong(_columnIndexOfFeeCategoryId).toInt()
                            val _tmpStudentId: Int
                            _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
                            val _tmpBatchStudentRelationId: Int
                            _tmpBatchStudentRelationId = _stmt.getLong(_columnIndexOfBatchStudentRelationId).toInt()
                            val _tmpBatchId: Int?
                            if (_stmt.isNull(_columnIndexOfBatchId)) {
                                _tmpBatchId = null
                            } else {
                                _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            }
                            val _tmpFeeType: FeeType
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfFeeType).toInt()
                            // The stored integer is mapped through FeeTypeConverters.feeTypeFromOrdinal. The
                            // same mapping is used in branches 21 and 28.
                            _tmpFeeType = FeeTypeConverters.feeTypeFromOrdinal(_tmp)
                            val _tmpFeeAmount: Double
                            // feeAmount is read as a Double, so a fractional amount such as 1250.5
                            // keeps its fraction. Every money and marks column in this class is
                            // read the same way.
                            _tmpFeeAmount = _stmt.getDouble(_columnIndexOfFeeAmount)
                            val _tmpIsAdvance: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsAdvance).toInt()
                            // Flags are stored as integers. Any non-zero value, such as 1 or -1,
                            // reads as true, and only 0 reads as false. partialFeeSupport below
                            // follows the same rule.
                            _tmpIsAdvance = _tmp_1 != 0
                            val _tmpPartialFeeSupport: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfPartialFeeSupport).toInt()
                            _tmpPartialFeeSupport = _tmp_2 != 0
                            val _tmpFeeStartFromDate: Date
                            val _tmp_3: Long?
                            if (_stmt.isNull(_columnIndexOfFeeStartFromDate)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getLong(_columnIndexOfFeeStartFromDate)
                            }
                            // feeStartFromDate is mandatory, and a missing value throws for the
                            // whole list. feeEndOnDate and ignoreDueTill below may stay null.
                            _tmpFeeStartFromDate = UiUtils.millisToDate(_tmp_3) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpFeeEndOnDate: Date?
                            val _tmp_4: Long?
                            if (_stmt.isNull(_columnIndexOfFeeEndOnDate)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _stmt.getLong(_columnIndexOfFeeEndOnDate)
                            }
                            _tmpFeeEndOnDate = UiUtils.millisToDate(_tmp_4)
                            val _tmpIgnoreDueTill: Date?
                            val _tmp_5: Long?
                            if (_stmt.isNull(_columnIndexOfIgnoreDueTill)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _stmt.getLong(_columnIndexOfIgnoreDueTill)
                            }
                            _tmpIgnoreDueTill = UiUtils.millisToDate(_tmp_5)
                            val _tmpDescription: String?
                            if (_stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null
                            } else {
                                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                            }
                            // Thirteen positional arguments in the entity's parameter order.
                            // Several neighbouring ones share the type Int or Date?, so
                            // misordering them would still compile.
                            _item = FeeStudentRelationEntity(_tmpFeeStudentRelationId,_tmpFeeCategoryId,_tmpStudentId,_tmpBatchStudentRelationId,_tmpBatchId,_tmpFeeType,_tmpFeeAmount,_tmpIsAdvance,_tmpPartialFeeSupport,_tmpFeeStartFromDate,_tmpFeeEndOnDate,_tmpIgnoreDueTill,_tmpDescription)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 3 returns all Attendance rows. Each holds its relation id, student id and
            // batch id as required Ints, a status converted from an integer code, and a required
            // date.
            3 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Attendance")
                    try {
                        val _columnIndexOfAttendanceId = getColumnIndexOrThrow(_stmt, "attendanceId")
                        val _columnIndexOfBatchStudentRelationId = getColumnIndexOrThrow(_stmt, "batchStudentRelationId")
                        val _columnIndexOfStudentId = getColumnIndexOrThrow(_stmt, "studentId")
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfAttendanceStatus = getColumnIndexOrThrow(_stmt, "attendanceStatus")
                        val _columnIndexOfAttendanceDate = getColumnIndexOrThrow(_stmt, "attendanceDate")
                        val _result = mutableListOf<AttendanceEntity>()
                        while (_stmt.step()) {
                            val _item: AttendanceEntity
                            val _tmpAttendanceId: Int?
                            if (_stmt.isNull(_columnIndexOfAttendanceId)) {
                                _tmpAttendanceId = null
                            } else {
                                _tmpAttendanceId = _stmt.getLong(_columnIndexOfAttendanceId).toInt()
                            }
                            val _tmpBatchStudentRelationId: Int
                            _tmpBatchStudentRelationId = _stmt.getLong(_columnIndexOfBatchStudentRelationId).toInt()
                            val _tmpStudentId: Int
                            _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
                            val _tmpBatchId: Int
                            _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            val _tmpAttendanceStatus: AttendanceStatus
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfAttendanceStatus).toInt()
                            // If CommonUtils.attendanceStatusFromCode returns null for a stored code,
                            // this line throws IllegalStateException and the whole list fails.
                            _tmpAttendanceStatus = CommonUtils.attendanceStatusFromCode(_tmp) ?: error("Expected NON-NULL 'com.syst.tuitionapp2.`data`.local.StudentAttendanceStatus', but it was NULL.")
                            val _tmpAttendanceDate: Date
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfAttendanceDate)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfAttendanceDate)
                            }
                            // attendanceDate is required. A NULL date throws even after the status
                            // conversion on the previous lines has succeeded, and the statement is
                            // still closed by finally.
                            _tmpAttendanceDate = UiUtils.millisToDate(_tmp_1) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            // The argument order matches the column read order: id, relation id,
                            // student id, batch id, status, date.
                            _item = AttendanceEntity(_tmpAttendanceId,_tmpBatchStudentRelationId,_tmpStudentId,_tmpBatchId,_tmpAttendanceStatus,_tmpAttendanceDate)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 4 returns Enquiry rows in SQLite's order. Branch 26 maps the same columns
            // identically but sorts them by dateOfEnquiry, so the two must be edited together.
            4 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Enquiry")
                    try {
                        val _columnIndexOfEnquiryId = getColumnIndexOrThrow(_stmt, "enquiryId")
                        val _columnIndexOfStudentName = getColumnIndexOrThrow(_stmt, "studentName")
                        val _columnIndexOfNumber = getColumnIndexOrThrow(_stmt, "number")
                        val _columnIndexOfAddress = getColumnIndexOrThrow(_stmt, "address")
                        val _columnIndexOfTopic = getColumnIndexOrThrow(_stmt, "topic")
                        val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                        val _columnIndexOfDateOfEnquiry = getColumnIndexOrThrow(_stmt, "dateOfEnquiry")
                        val _columnIndexOfFollowUpDate = getColumnIndexOrThrow(_stmt, "followUpDate")
                        val _columnIndexOfEnquiryStatus = getColumnIndexOrThrow(_stmt, "enquiryStatus")
                        val _result = mutableListOf<EnquiryEntity>()
                        while (_stmt.step()) {
                            val _item: EnquiryEntity
                            val _tmpEnquiryId: Int?
                            if (_stmt.isNull(_columnIndexOfEnquiryId)) {
                                _tmpEnquiryId = null
                            } else {
                                _tmpEnquiryId = _stmt.getLong(_columnIndexOfEnquiryId).toInt()
                            }
                            val _tmpStudentName: String
                            _tmpStudentName = _stmt.getText(_columnIndexOfStudentName)
                            val _tmpNumber: String
                            // studentName and number are required strings. address, topic and
                            // email below are optional and become null when their columns are
                            // NULL.
                            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                            val _tmpAddress: String?
                            if (_stmt.isNull(_columnIndexOfAddress)) {
                                _tmpAddress = null
                            } else {
                                _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                            }
                            val _tmpTopic: String?
                            if (_stmt.isNull(_columnIndexOfTopic)) {
                                _tmpTopic = null
                            } else {
                                _tmpTopic = _stmt.getText(_columnIndexOfTopic)
                            }
                            val _tmpEmail: String?
                            if (_stmt.isNull(_columnIndexOfEmail)) {
                                _tmpEmail = null
                            } else {
                                _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                            }
                            val _tmpDateOfEnquiry: Date
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfDateOfEnquiry)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfDateOfEnquiry)
                            }
                            _tmpDateOfEnquiry = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpFollowUpDate: Date
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfFollowUpDate)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfFollowUpDate)
                            }
                            // Both dateOfEnquiry and followUpDate must be present. An enquiry with
                            // no follow-up date makes this branch throw rather than return that
                            // enquiry.
                            _tmpFollowUpDate = UiUtils.millisToDate(_tmp_1) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpEnquiryStatus: Status2
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfEnquiryStatus).toInt()
                            // The usual rule applies: 0 gives Close and anything else gives
                            // Active. Branch 16 counts active enquiries as exactly 1, so a stored
                            // 2 would be Active here but counted as neither active nor close
                            // there.
                            _tmpEnquiryStatus = if (_tmp_2 == 0) Status2.Close else Status2.Active
                            _item = EnquiryEntity(_tmpEnquiryId,_tmpStudentName,_tmpNumber,_tmpAddress,_tmpTopic,_tmpEmail,_tmpDateOfEnquiry,_tmpFollowUpDate,_tmpEnquiryStatus)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 5 returns every FeeReceipt row. Each holds three required ids, the receipt
            // number as text, a required payment date, a payment mode converted from an integer,
            // and an optional description.
            5 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM FeeReceipt")
                    try {
                        val _columnIndexOfFeeReceiptId = getColumnIndexOrThrow(_stmt, "feeReceiptId")
                        val _columnIndexOfBatchStudentRelationId = getColumnIndexOrThrow(_stmt, "batchStudentRelationId")
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfStudentId = getColumnIndexOrThrow(_stmt, "studentId")
                        val _columnIndexOfReceiptNo = getColumnIndexOrThrow(_stmt, "receiptNo")
                        val _columnIndexOfPaymentDate = getColumnIndexOrThrow(_stmt, "paymentDate")
                        val _columnIndexOfPaymentMode = getColumnIndexOrThrow(_stmt, "paymentMode")
                        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                        val _result = mutableListOf<FeeReceiptEntity>()
                        while (_stmt.step()) {
                            val _item: FeeReceiptEntity
                            val _tmpFeeReceiptId: Int?
                            if (_stmt.isNull(_columnIndexOfFeeReceiptId)) {
                                _tmpFeeReceiptId = null
                            } else {
                                _tmpFeeReceiptId = _stmt.getLong(_columnIndexOfFeeReceiptId).toInt()
                            }
                            val _tmpBatchStudentRelationId: Int
                            _tmpBatchStudentRelationId = _stmt.getLong(_columnIndexOfBatchStudentRelationId).toInt()
                            val _tmpBatchId: Int
                            _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            val _tmpStudentId: Int
                            _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
                            val _tmpReceiptNo: String
                            _tmpReceiptNo = _stmt.getText(_columnIndexOfReceiptNo)
                            val _tmpPaymentDate: Date
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfPaymentDate)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfPaymentDate)
                            }
                            _tmpPaymentDate = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpPaymentMode: PaymentMode
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfPaymentMode).toInt()
                            // paymentMode is stored as an integer and converted by
                            // PaymentModeConverters.toPaymentMode. Its result goes straight into
                            // the entity, with no null check or fallback in this branch.
                            _tmpPaymentMode = PaymentModeConverters.toPaymentMode(_tmp_1)
                            val _tmpDescription: String?
                            if (_stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null
                            } else {
                                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                            }
                            // Arguments follow the column read order, ending with the converted
                            // mode and the optional description.
                            _item = FeeReceiptEntity(_tmpFeeReceiptId,_tmpBatchStudentRelationId,_tmpBatchId,_tmpStudentId,_tmpReceiptNo,_tmpPaymentDate,_tmpPaymentMode,_tmpDescription)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 6 returns all Expense rows. Category id, date, name and amount are required,
            // and remarks is the only optional column.
            6 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Expense")
                    try {
                        val _columnIndexOfExpenseId = getColumnIndexOrThrow(_stmt, "expenseId")
                        val _columnIndexOfExpenseCategoryId = getColumnIndexOrThrow(_stmt, "expenseCategoryId")
                        val _columnIndexOfExpenseDate = getColumnIndexOrThrow(_stmt, "expenseDate")
                        val _columnIndexOfExpenseName = getColumnIndexOrThrow(_stmt, "expenseName")
                        val _columnIndexOfExpenseAmount = getColumnIndexOrThrow(_stmt, "expenseAmount")
                        val _columnIndexOfRemarks = getColumnIndexOrThrow(_stmt, "remarks")
                        val _result = mutableListOf<ExpenseEntity>()
                        while (_stmt.step()) {
                            val _item: ExpenseEntity
                            val _tmpExpenseId: Int?
                            if (_stmt.isNull(_columnIndexOfExpenseId)) {
                                _tmpExpenseId = null
                            } else {
                                _tmpExpenseId = _stmt.getLong(_columnIndexOfExpenseId).toInt()
                            }
                            val _tmpExpenseCategoryId: Int
                            // expenseCategoryId is read as a non-null Int. Branch 13 deletes
                            // expenses whose category id does not appear in ExpenseCategory.
                            _tmpExpenseCategoryId = _stmt.getLong(_columnIndexOfExpenseCategoryId).toInt()
                            val _tmpExpenseDate: Date
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfExpenseDate)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfExpenseDate)
                            }
                            _tmpExpenseDate = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpExpenseName: String
                            _tmpExpenseName = _stmt.getText(_columnIndexOfExpenseName)
                            val _tmpExpenseAmount: Double
                            // The amount is a Double read with no NULL check and passed through
                            // unchanged.
                            _tmpExpenseAmount = _stmt.getDouble(_columnIndexOfExpenseAmount)
                            val _tmpRemarks: String?
                            if (_stmt.isNull(_columnIndexOfRemarks)) {
                                _tmpRemarks = null
                            } else {
                                _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
                            }
                            _item = ExpenseEntity(_tmpExpenseId,_tmpExpenseCategoryId,_tmpExpenseDate,_tmpExpenseName,_tmpExpenseAmount,_tmpRemarks)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 7 returns every ExamContainer row with its batch, date, topic and maximum
            // marks. Branch 27 counts the rows of the same table.
            7 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM ExamContainer")
                    try {
                        val _columnIndexOfExamContainerId = getColumnIndexOrThrow(_stmt, "examContainerId")
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfExamDate = getColumnIndexOrThrow(_stmt, "examDate")
                        val _columnIndexOfExamTopic = getColumnIndexOrThrow(_stmt, "examTopic")
                        val _columnIndexOfExamMaxMarks = getColumnIndexOrThrow(_stmt, "examMaxMarks")
                        val _result = mutableListOf<ExamContainerEntity>()
                        while (_stmt.step()) {
                            val _item: ExamContainerEntity
                            val _tmpExamContainerId: Int?
                            if (_stmt.isNull(_columnIndexOfExamContainerId)) {
                                _tmpExamContainerId = null
                            } else {
                                _tmpExamContainerId = _stmt.getLong(_columnIndexOfExamContainerId).toInt()
                            }
                            val _tmpBatchId: Int
                            _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            val _tmpExamDate: Date
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfExamDate)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfExamDate)
                            }
                            _tmpExamDate = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpExamTopic: String
                            _tmpExamTopic = _stmt.getText(_columnIndexOfExamTopic)
                            val _tmpExamMaxMarks: Double
                            // examMaxMarks is a Double, so a maximum such as 37.5 keeps its
                            // fraction.
                            _tmpExamMaxMarks = _stmt.getDouble(_columnIndexOfExamMaxMarks)
                            // ExamContainerEntity takes its arguments in a different order from
                            // the reads: max marks first, then batchId, the id, topic and date.
                            // batchId and the id are both Int-based, so swapping them would
                            // compile; this call must follow the constructor's parameter list.
                            _item = ExamContainerEntity(_tmpExamMaxMarks,_tmpBatchId,_tmpExamContainerId,_tmpExamTopic,_tmpExamDate)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 8 returns every Salary row. Three dates are required (payment, period start
            // and period end), paidAmount and deduction are Doubles, and paymentMode and remarks
            // are optional text.
            8 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Salary")
                    try {
                        val _columnIndexOfSalaryId = getColumnIndexOrThrow(_stmt, "salaryId")
                        val _columnIndexOfStaffId = getColumnIndexOrThrow(_stmt, "staffId")
                        val _columnIndexOfPaymentDate = getColumnIndexOrThrow(_stmt, "paymentDate")
                        val _columnIndexOfStartDate = getColumnIndexOrThrow(_stmt, "startDate")
                        val _columnIndexOfEndDate = getColumnIndexOrThrow(_stmt, "endDate")
                        val _columnIndexOfPaidAmount = getColumnIndexOrThrow(_stmt, "paidAmount")
                        val _columnIndexOfDeduction = getColumnIndexOrThrow(_stmt, "deduction")
                        val _columnIndexOfPaymentMode = getColumnIndexOrThrow(_stmt, "paymentMode")
                        val _columnIndexOfRemarks = getColumnIndexOrThrow(_stmt, "remarks")
                        val _result = mutableListOf<SalaryEntity>()
                        while (_stmt.step()) {
                            val _item: SalaryEntity
                            val _tmpSalaryId: Int?
                            if (_stmt.isNull(_columnIndexOfSalaryId)) {
                                _tmpSalaryId = null
                            } else {
                                _tmpSalaryId = _stmt.getLong(_columnIndexOfSalaryId).toInt()
                            }
                            val _tmpStaffId: Int
                            _tmpStaffId = _stmt.getLong(_columnIndexOfStaffId).toInt()
                            val _tmpPaymentDate: Date
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfPaymentDate)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfPaymentDate)
                            }
                            _tmpPaymentDate = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpStartDate: Date
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfStartDate)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfStartDate)
                            }
                            _tmpStartDate = UiUtils.millisToDate(_tmp_1) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpEndDate: Date
                            val _tmp_2: Long?
                            if (_stmt.isNull(_columnIndexOfEndDate)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getLong(_columnIndexOfEndDate)
                            }
                            // A NULL in any of the three required dates throws. endDate is not
                            // compared with startDate here, so the period is returned exactly as
                            // stored.
                            _tmpEndDate = UiUtils.millisToDate(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpPaidAmount: Double
                            _tmpPaidAmount = _stmt.getDouble(_columnIndexOfPaidAmount)
                            val _tmpDeduction: Double
                            // deduction is kept as its own value next to paidAmount; no total is
                            // derived from the two in this branch.
                            _tmpDeduction = _stmt.getDouble(_columnIndexOfDeduction)
                            // Unlike FeeReceipt in branch 5, Salary.paymentMode is read with
                            // getText. It is passed to SalaryEntity as a nullable String without
                            // conversion.
                            val _tmpPaymentMode: String?
                            if (_stmt.isNull(_columnIndexOfPaymentMode)) {
                                _tmpPaymentMode = null
                            } else {
                                _tmpPaymentMode = _stmt.getText(_columnIndexOfPaymentMode)
                            }
                            val _tmpRemarks: String?
                            if (_stmt.isNull(_columnIndexOfRemarks)) {
                                _tmpRemarks = null
                            } else {
                                _tmpRemarks = _stmt.getText(_columnIndexOfRemarks)
                            }
                            _item = SalaryEntity(_tmpSalaryId,_tmpStaffId,_tmpPaymentDate,_tmpStartDate,_tmpEndDate,_tmpPaidAmount,_tmpDeduction,_tmpPaymentMode,_tmpRemarks)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 9 returns all Batch rows. Branches 17 and 20 repeat the exact statement and
            // mapping, so a change to Batch must be applied to all three.
            9 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Batch")
                    try {
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfBatchImage = getColumnIndexOrThrow(_stmt, "batchImage")
                        val _columnIndexOfBatchName = getColumnIndexOrThrow(_stmt, "batchName")
                        val _columnIndexOfBatchStatus = getColumnIndexOrThrow(_stmt, "batchStatus")
                        val _columnIndexOfBatchDefaultFeeAmount = getColumnIndexOrThrow(_stmt, "batchDefaultFeeAmount")
                        val _columnIndexOfBatchDefaultFeeType = getColumnIndexOrThrow(_stmt, "batchDefaultFeeType")
                        val _result = mutableListOf<BatchEntity>()
                        while (_stmt.step()) {
                            val _item: BatchEntity
                            val _tmpBatchId: Int?
                            if (_stmt.isNull(_columnIndexOfBatchId)) {
                                _tmpBatchId = null
                            } else {
                                _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            }
                            val _tmpBatchImage: Int
                            // batchImage is read as a required Int and passed through unchanged.
                            _tmpBatchImage = _stmt.getLong(_columnIndexOfBatchImage).toInt()
                            val _tmpBatchName: String
                            _tmpBatchName = _stmt.getText(_columnIndexOfBatchName)
                            val _tmpBatchStatus: Status2
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfBatchStatus).toInt()
                            // batchStatus follows the same rule: 0 gives Close and everything else
                            // gives Active. Branch 23 counts only batches whose batchStatus is
                            // exactly 1 or exactly 0.
                            _tmpBatchStatus = if (_tmp == 0) Status2.Close else Status2.Active
                            val _tmpBatchDefaultFeeAmount: Double
                            _tmpBatchDefaultFeeAmount = _stmt.getDouble(_columnIndexOfBatchDefaultFeeAmount)
                            val _tmpBatchDefaultFeeType: Int
                            // batchDefaultFeeType is returned as the raw integer, not converted
                            // through FeeTypeConverters as feeType is in branches 2 and 21.
                            _tmpBatchDefaultFeeType = _stmt.getLong(_columnIndexOfBatchDefaultFeeType).toInt()
                            _item = BatchEntity(_tmpBatchId,_tmpBatchImage,_tmpBatchName,_tmpBatchStatus,_tmpBatchDefaultFeeAmount,_tmpBatchDefaultFeeType)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 10 returns every StaffAttendance row. Each holds the staff id, a status
            // converted from its integer code, an optional note, a required date and five Double
            // amounts.
            10 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM StaffAttendance")
                    try {
                        val _columnIndexOfStaffAttendanceId = getColumnIndexOrThrow(_stmt, "staffAttendanceId")
                        val _columnIndexOfStaffId = getColumnIndexOrThrow(_stmt, "staffId")
                        val _columnIndexOfAttendanceStatus = getColumnIndexOrThrow(_stmt, "attendanceStatus")
                        val _columnIndexOfExtraNote = getColumnIndexOrThrow(_stmt, "extraNote")
                        val _columnIndexOfAttendanceDate = getColumnIndexOrThrow(_stmt, "attendanceDate")
                        val _columnIndexOfAttendanceDaySalaryAmount = getColumnIndexOrThrow(_stmt, "attendanceDaySalaryAmount")
                        val _columnIndexOfAttendanceDayDeductionAmount = getColumnIndexOrThrow(_stmt, "attendanceDayDeductionAmount")
                        val _columnIndexOfAttendanceDayBonusAmount = getColumnIndexOrThrow(_stmt, "attendanceDayBonusAmount")
                        val _columnIndexOfWorkHours = getColumnIndexOrThrow(_stmt, "workHours")
                        val _columnIndexOfWorkRate = getColumnIndexOrThrow(_stmt, "workRate")
                        val _result = mutableListOf<StaffAttendance>()
                        while (_stmt.step()) {
                            val _item: StaffAttendance
                            val _tmpStaffAttendanceId: Int?
                            if (_stmt.isNull(_columnIndexOfStaffAttendanceId)) {
                                _tmpStaffAttendanceId = null
                            } else {
                                _tmpStaffAttendanceId = _stmt.getLong(_columnIndexOfStaffAttendanceId).toInt()
                            }
                            val _tmpStaffId: Int
                            _tmpStaffId = _stmt.getLong(_columnIndexOfStaffId).toInt()
                            val _tmpAttendanceStatus: StaffAttendanceStatus
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfAttendanceStatus).toInt()
                            // If ScreenUtils.toAttendanceStatus returns null for a stored code,
                            // error() throws. One unrecognised code therefore stops the whole
                            // staff attendance list from loading.
                            _tmpAttendanceStatus = ScreenUtils.toAttendanceStatus(_tmp) ?: error("Expected NON-NULL 'com.syst.tuitionapp2.`data`.local.StaffAttendanceStatus', but it was NULL.")
                            val _tmpExtraNote: String?
                            if (_stmt.isNull(_columnIndexOfExtraNote)) {
                                _tmpExtraNote = null
                            } else {
                                _tmpExtraNote = _stmt.getText(_columnIndexOfExtraNote)
                            }
                            val _tmpAttendanceDate: Date
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfAttendanceDate)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfAttendanceDate)
                            }
                            _tmpAttendanceDate = UiUtils.millisToDate(_tmp_1) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpAttendanceDaySalaryAmount: Double
                            // The five Double columns (salary, deduction, bonus, hours, rate) are
                            // read without NULL checks and passed straight through. No amount is
                            // derived from the others here; for example, hours times rate is not
                            // computed in this branch.
                            _tmpAttendanceDaySalaryAmount = _stmt.getDouble(_columnIndexOfAttendanceDaySalaryAmount)
                            val _tmpAttendanceDayDeductionAmount: Double
                            _tmpAttendanceDayDeductionAmount = _stmt.getDouble(_columnIndexOfAttendanceDayDeductionAmount)
                            val _tmpAttendanceDayBonusAmount: Double
                            _tmpAttendanceDayBonusAmount = _stmt.getDouble(_columnIndexOfAttendanceDayBonusAmount)
                            val _tmpWorkHours: Double
                            _tmpWorkHours = _stmt.getDouble(_columnIndexOfWorkHours)
                            val _tmpWorkRate: Double
                            _tmpWorkRate = _stmt.getDouble(_columnIndexOfWorkRate)
                            // Ten positional arguments in the read order. The five trailing
                            // Doubles are the easiest to misorder without a compile error.
                            _item = StaffAttendance(_tmpStaffAttendanceId,_tmpStaffId,_tmpAttendanceStatus,_tmpExtraNote,_tmpAttendanceDate,_tmpAttendanceDaySalaryAmount,_tmpAttendanceDayDeductionAmount,_tmpAttendanceDayBonusAmount,_tmpWorkHours,_tmpWorkRate)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 11 returns all FeePayment rows. The receipt, batch relation, batch, student
            // and fee-student relation ids are all required. The installment id, installment text
            // and from/to dates are optional, and paidAmount and discount are Doubles.
            11 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM FeePayment")
                    try {
                        val _columnIndexOfFeePaymentId = getColumnIndexOrThrow(_stmt, "feePaymentId")
                        val _columnIndexOfFeeReceiptId = getColumnIndexOrThrow(_stmt, "feeReceiptId")
                        val _columnIndexOfBatchStudentRelationId = getColumnIndexOrThrow(_stmt, "batchStudentRelationId")
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfStudentId = getColumnIndexOrThrow(_stmt, "studentId")
                        val _columnIndexOfFeeStudentRelationId = getColumnIndexOrThrow(_stmt, "feeStudentRelationId")
                        val _columnIndexOfInstallmentId = getColumnIndexOrThrow(_stmt, "installmentId")
                        val _columnIndexOfInstallmentAsString = getColumnIndexOrThrow(_stmt, "installmentAsString")
                        val _columnIndexOfFromDate = getColumnIndexOrThrow(_stmt, "fromDate")
                        val _columnIndexOfToDate = getColumnIndexOrThrow(_stmt, "toDate")
                        val _columnIndexOfPaidAmount = getColumnIndexOrThrow(_stmt, "paidAmount")
                        val _columnIndexOfDiscount = getColumnIndexOrThrow(_stmt, "discount")
                        val _result = mutableListOf<FeePaymentEntity>()
                        while (_stmt.step()) {
                            val _item: FeePaymentEntity
                            val _tmpFeePaymentId: Int?
                            if (_stmt.isNull(_columnIndexOfFeePaymentId)) {
                                _tmpFeePaymentId = null
                            } else {
                                _tmpFeePaymentId = _stmt.getLong(_columnIndexOfFeePaymentId).toInt()
                            }
                            val _tmpFeeReceiptId: Int
                            _tmpFeeReceiptId = _stmt.getLong(_columnIndexOfFeeReceiptId).toInt()
                            val _tmpBatchStudentRelationId: Int
                            _tmpBatchStudentRelationId = _stmt.getLong(_columnIndexOfBatchStudentRelationId).toInt()
                            val _tmpBatchId: Int
                            _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            val _tmpStudentId: Int
                            _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
                            val _tmpFeeStudentRelationId: Int
                            _tmpFeeStudentRelationId = _stmt.getLong(_columnIndexOfFeeStudentRelationId).toInt()
                            // installmentId and installmentAsString are read independently, so a
                            // row may carry either one, both or neither.
                            val _tmpInstallmentId: Int?
                            if (_stmt.isNull(_columnIndexOfInstallmentId)) {
                                _tmpInstallmentId = null
                            } else {
                                _tmpInstallmentId = _stmt.getLong(_columnIndexOfInstallmentId).toInt()
                            }
                            val _tmpInstallmentAsString: String?
                            if (_stmt.isNull(_columnIndexOfInstallmentAsString)) {
                                _tmpInstallmentAsString = null
                            } else {
                                _tmpInstallmentAsString = _stmt.getText(_columnIndexOfInstallmentAsString)
                            }
                            val _tmpFromDate: Date?
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfFromDate)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfFromDate)
                            }
                            // fromDate and toDate are nullable Dates. NULL columns pass null to
                            // millisToDate, and its result is stored without any check.
                            _tmpFromDate = UiUtils.millisToDate(_tmp)
                            val _tmpToDate: Date?
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfToDate)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfToDate)
                            }
                            _tmpToDate = UiUtils.millisToDate(_tmp_1)
                            val _tmpPaidAmount: Double
                            _tmpPaidAmount = _stmt.getDouble(_columnIndexOfPaidAmount)
                            val _tmpDiscount: Double
                            _tmpDiscount = _stmt.getDouble(_columnIndexOfDiscount)
                            // The twelve arguments follow the column read order, from the payment
                            // id through discount.
                            _item = FeePaymentEntity(_tmpFeePaymentId,_tmpFeeReceiptId,_tmpBatchStudentRelationId,_tmpBatchId,_tmpStudentId,_tmpFeeStudentRelationId,_tmpInstallmentId,_tmpInstallmentAsString,_tmpFromDate,_tmpToDate,_tmpPaidAmount,_tmpDiscount)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 12 returns at most one ExpenseCategoryEntity, or null when the table has no
            // rows.
            12 -> {
                run {
                    // LIMIT 1 without ORDER BY leaves the choice of row to SQLite. Callers get
                    // some category, not a particular one.
                    val _stmt = connection.prepare("SELECT * FROM ExpenseCategory LIMIT 1")
                    try {
                        val _columnIndexOfExpenseCategoryId = getColumnIndexOrThrow(_stmt, "expenseCategoryId")
                        val _columnIndexOfExpenseCategoryName = getColumnIndexOrThrow(_stmt, "expenseCategoryName")
                        val _result: ExpenseCategoryEntity?
                        if (_stmt.step()) {
                            val _tmpExpenseCategoryId: Int?
                            if (_stmt.isNull(_columnIndexOfExpenseCategoryId)) {
                                _tmpExpenseCategoryId = null
                            } else {
                                _tmpExpenseCategoryId = _stmt.getLong(_columnIndexOfExpenseCategoryId).toInt()
                            }
                            val _tmpExpenseCategoryName: String
                            _tmpExpenseCategoryName = _stmt.getText(_columnIndexOfExpenseCategoryName)
                            // The entity takes the name first and the nullable id second, the
                            // reverse of the read order. Branches 14 and 19 build it the same way.
                            _result = ExpenseCategoryEntity(_tmpExpenseCategoryName,_tmpExpenseCategoryId)
                        } else {
                            _result = null
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 13 is the only write in this class: it removes Expense rows whose category no
            // longer exists, then returns Unit.
            13 -> {
                run {
                    // SQLite matches table names without regard to case, so "expense" and
                    // "expenseCategory" refer to Expense and ExpenseCategory. Under SQL NOT IN
                    // rules, an expense whose expenseCategoryId is NULL is never deleted, and if
                    // the subquery yields any NULL, no row is deleted. Example: with categories 1
                    // and 2 and expenses in categories 1, 3 and NULL, only the expense in category
                    // 3 is removed.
                    val _stmt = connection.prepare("DELETE FROM expense WHERE expenseCategoryId NOT IN (SELECT expenseCategoryId FROM expenseCategory)")
                    try {
                        // A DELETE returns no rows, so a single step() runs it to completion. Its
                        // boolean result is ignored, and the number of deleted rows is not
                        // reported.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                    // Unit comes after the try/finally, so the branch's value is Unit whether or
                    // not any row was deleted.
                    Unit
                }
            }

            // Branch 14 returns every ExpenseCategory row as a list in SQLite's order; branch 19
            // is identical. An empty table gives an empty list, unlike branch 12, which gives
            // null.
            14 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM ExpenseCategory")
                    try {
                        val _columnIndexOfExpenseCategoryId = getColumnIndexOrThrow(_stmt, "expenseCategoryId")
                        val _columnIndexOfExpenseCategoryName = getColumnIndexOrThrow(_stmt, "expenseCategoryName")
                        val _result = mutableListOf<ExpenseCategoryEntity>()
                        while (_stmt.step()) {
                            val _item: ExpenseCategoryEntity
                            val _tmpExpenseCategoryId: Int?
                            if (_stmt.isNull(_columnIndexOfExpenseCategoryId)) {
                                _tmpExpenseCategoryId = null
                            } else {
                                _tmpExpenseCategoryId = _stmt.getLong(_columnIndexOfExpenseCategoryId).toInt()
                            }
                            val _tmpExpenseCategoryName: String
                            _tmpExpenseCategoryName = _stmt.getText(_columnIndexOfExpenseCategoryName)
                            // As in branch 12, the name comes first and the nullable id second.
                            _item = ExpenseCategoryEntity(_tmpExpenseCategoryName,_tmpExpenseCategoryId)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 15 runs the same statement and row mapping as branch 1 and returns every
            // Student row as a StudentEntity list.
            15 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Student")
                    try {
                        val _columnIndexOfStudentId = getColumnIndexOrThrow(_stmt, "studentId")
                        val _columnIndexOfPic = getColumnIndexOrThrow(_stmt, "pic")
                        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                        val _columnIndexOfFather = getColumnIndexOrThrow(_stmt, "father")
                        val _columnIndexOfMother = getColumnIndexOrThrow(_stmt, "mother")
                        val _columnIndexOfDob = getColumnIndexOrThrow(_stmt, "dob")
                        val _columnIndexOfGender = getColumnIndexOrThrow(_stmt, "gender")
                        val _columnIndexOfMobileW = getColumnIndexOrThrow(_stmt, "mobileW")
                        val _columnIndexOfMobileT = getColumnIndexOrThrow(_stmt, "mobileT")
                        val _columnIndexOfAddress = getColumnIndexOrThrow(_stmt, "address")
                        val _columnIndexOfAadharNumber = getColumnIndexOrThrow(_stmt, "aadharNumber")
                        val _columnIndexOfCaste = getColumnIndexOrThrow(_stmt, "caste")
                        val _columnIndexOfSchoolName = getColumnIndexOrThrow(_stmt, "schoolName")
                        val _columnIndexOfRollNumber = getColumnIndexOrThrow(_stmt, "rollNumber")
                        val _columnIndexOfStandard = getColumnIndexOrThrow(_stmt, "standard")
                        val _columnIndexOfAdditionalData = getColumnIndexOrThrow(_stmt, "additionalData")
                        val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                        val _result = mutableListOf<StudentEntity>()
                        while (_stmt.step()) {
                            val _item: StudentEntity
                            val _tmpStudentId: Int?
                            if (_stmt.isNull(_columnIndexOfStudentId)) {
                                _tmpStudentId = null
                            } else {
                                _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
                            }
                            val _tmpPic: String?
                            if (_stmt.isNull(_columnIndexOfPic)) {
                                _tmpPic = null
                            } else {
                                _tmpPic = _stmt.getText(_columnIndexOfPic)
                            }
                            val _tmpName: String
                            _tmpName = _stmt.getText(_columnIndexOfName)
                            val _tmpFather: String?
                            if (_stmt.isNull(_columnIndexOfFather)) {
                                _tmpFather = null
                            } else {
                                _tmpFather = _stmt.getText(_columnIndexOfFather)
                            }
                            val _tmpMother: String?
                            if (_stmt.isNull(_columnIndexOfMother)) {
                                _tmpMother = null
                            } else {
                                _tmpMother = _stmt.getText(_columnIndexOfMother)
                            }
                            val _tmpDob: Date?
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfDob)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfDob)
                            }
                            _tmpDob = UiUtils.millisToDate(_tmp)
                            val _tmpGender: Gender
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                            _tmpGender = if (_tmp_1 == 1) Gender.Female else Gender.Male
                            val _tmpMobileW: String?
                            if (_stmt.isNull(_columnIndexOfMobileW)) {
                                _tmpMobileW = null
                            } else {
                                _tmpMobileW = _stmt.getText(_columnIndexOfMobileW)
                            }
                            val _tmpMobileT: String?
                            if (_stmt.isNull(_columnIndexOfMobileT)) {
                                _tmpMobileT = null
                            } else {
                                _tmpMobileT = _stmt.getText(_columnIndexOfMobileT)
                            }
                            val _tmpAddress: String?
                            if (_stmt.isNull(_columnIndexOfAddress)) {
                                _tmpAddress = null
                            } else {
                                _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                            }
                            val _tmpAadharNumber: String?
                            if (_stmt.isNull(_columnIndexOfAadharNumber)) {
                                _tmpAadharNumber = null
                            } else {
                                _tmpAadharNumber = _stmt.getText(_columnIndexOfAadharNumber)
                            }
                            val _tmpCaste: String?
                            if (_stmt.isNull(_columnIndexOfCaste)) {
                                _tmpCaste = null
                            } else {
                                _tmpCaste = _stmt.getText(_columnIndexOfCaste)
                            }
                            val _tmpSchoolName: String?
                            if (_stmt.isNull(_columnIndexOfSchoolName)) {
                                _tmpSchoolName = null
                            } else {
                                _tmpSchoolName = _stmt.getText(_columnIndexOfSchoolName)
                            }
                            val _tmpRollNumber: String
                            _tmpRollNumber = _stmt.getText(_columnIndexOfRollNumber)
                            val _tmpStandard: String?
                            if (_stmt.isNull(_columnIndexOfStandard)) {
                                _tmpStandard = null
                            } else {
                                _tmpStandard = _stmt.getText(_columnIndexOfStandard)
                            }
                            val _tmpAdditionalData: String?
                            if (_stmt.isNull(_columnIndexOfAdditionalData)) {
                                _tmpAdditionalData = null
                            } else {
                                _tmpAdditionalData = _stmt.getText(_columnIndexOfAdditionalData)
                            }
                            val _tmpStatus: Status2
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfStatus).toInt()
                            _tmpStatus = if (_tmp_2 == 0) Status2.Close else Status2.Active
                            _item = StudentEntity(_tmpStudentId,_tmpPic,_tmpName,_tmpFather,_tmpMother,_tmpDob,_tmpGender,_tmpMobileW,_tmpMobileT,_tmpAddress,_tmpAadharNumber,_tmpCaste,_tmpSchoolName,_tmpRollNumber,_tmpStandard,_tmpAdditionalData,_tmpStatus)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 16 builds one EnquiryCounts from four counts: all enquiries, those with
            // status exactly 1, those with status exactly 0, and those whose follow-up falls on
            // the current local day.
            16 -> {
                run {
                    // The outer SELECT has no FROM, so it always yields exactly one row.
                    // followUpDate holds milliseconds and is divided by 1000 because 'unixepoch'
                    // expects seconds; integer division drops the remainder, so 86 400 999 becomes
                    // 86 400. Both sides are formatted as day-month-year in local time, so the
                    // match ignores the time of day.
                    val _stmt = connection.prepare("\n" +
                            "    SELECT\n" +
                            "    (SELECT IFNULL(COUNT(*),0) FROM Enquiry) AS total,\n" +
                            "    (SELECT IFNULL(COUNT(*),0) FROM Enquiry WHERE enquiryStatus = 1) AS active,\n" +
                            "    (SELECT IFNULL(COUNT(*),0) FROM Enquiry WHERE enquiryStatus = 0) AS close,\n" +
                            "    (SELECT IFNULL(COUNT(*),0) FROM Enquiry WHERE strftime('%d-%m-%Y', followUpDate/1000, 'unixepoch', 'localtime') = strftime('%d-%m-%Y', 'now', 'localtime')) AS todayFollowUp")
                    try {
                        val _result: EnquiryCounts
                        // With the FROM-less SELECT, step() is expected to return true. The else
                        // path throws rather than returning zero counts.
                        if (_stmt.step()) {
                            val _tmpTotal: Int
                            // Positions 0 to 3 follow the subquery order: total, active, close,
                            // todayFollowUp. Reordering the SELECT list without changing these
                            // indices would silently swap the counts.
                            _tmpTotal = _stmt.getLong(0).toInt()
                            val _tmpActive: Int
                            _tmpActive = _stmt.getLong(1).toInt()
                            val _tmpClose: Int
                            _tmpClose = _stmt.getLong(2).toInt()
                            val _tmpTodayFollowUp: Int
                            _tmpTodayFollowUp = _stmt.getLong(3).toInt()
                            _result = EnquiryCounts(_tmpTotal,_tmpActive,_tmpClose,_tmpTodayFollowUp)
                        } else {
                            // The else path is reached only when step() returns false. It throws
                            // instead of returning a default object.
                            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.ui.main.dashboard.models.EnquiryDataModel>.")
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 17 uses the same statement and mapping as branches 9 and 20 and returns every
            // Batch row as a BatchEntity.
            17 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Batch")
                    try {
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfBatchImage = getColumnIndexOrThrow(_stmt, "batchImage")
                        val _columnIndexOfBatchName = getColumnIndexOrThrow(_stmt, "batchName")
                        val _columnIndexOfBatchStatus = getColumnIndexOrThrow(_stmt, "batchStatus")
                        val _columnIndexOfBatchDefaultFeeAmount = getColumnIndexOrThrow(_stmt, "batchDefaultFeeAmount")
                        val _columnIndexOfBatchDefaultFeeType = getColumnIndexOrThrow(_stmt, "batchDefaultFeeType")
                        val _result = mutableListOf<BatchEntity>()
                        while (_stmt.step()) {
                            val _item: BatchEntity
                            val _tmpBatchId: Int?
                            if (_stmt.isNull(_columnIndexOfBatchId)) {
                                _tmpBatchId = null
                            } else {
                                _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            }
                            val _tmpBatchImage: Int
                            _tmpBatchImage = _stmt.getLong(_columnIndexOfBatchImage).toInt()
                            val _tmpBatchName: String
                            _tmpBatchName = _stmt.getText(_columnIndexOfBatchName)
                            val _tmpBatchStatus: Status2
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfBatchStatus).toInt()
                            _tmpBatchStatus = if (_tmp == 0) Status2.Close else Status2.Active
                            val _tmpBatchDefaultFeeAmount: Double
                            _tmpBatchDefaultFeeAmount = _stmt.getDouble(_columnIndexOfBatchDefaultFeeAmount)
                            val _tmpBatchDefaultFeeType: Int
                            _tmpBatchDefaultFeeType = _stmt.getLong(_columnIndexOfBatchDefaultFeeType).toInt()
                            _item = BatchEntity(_tmpBatchId,_tmpBatchImage,_tmpBatchName,_tmpBatchStatus,_tmpBatchDefaultFeeAmount,_tmpBatchDefaultFeeType)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 18 returns students joined with their batch membership and batch name, one
            // object per joined row.
            18 -> {
                run {
                    // The LEFT JOINs keep every student. A student in no batch gives one row with
                    // NULL in the five relation and batch columns; a student with three
                    // BatchStudentRelation rows gives three rows, so one studentId can appear
                    // several times. A relation whose batchId has no Batch row still appears, with
                    // batchName NULL.
                    val _stmt = connection.prepare("\n" +
                            "        SELECT \n" +
                            "            s.studentId, \n" +
                            "            s.status, \n" +
                            "            s.name,\n" +
                            "            s.father,\n" +
                            "            s.address,\n" +
                            "            s.pic,\n" +
                            "            s.rollNumber,\n" +
                            "            s.mobileT,\n" +
                            "            s.mobileW,\n" +
                            "            bsr.batchStudentRelationId, \n" +
                            "            b.batchName,\n" +
                            "            bsr.joinDate, \n" +
                            "            bsr.endDate,\n" +
                            "            bsr.batchId\n" +
                            "        FROM Student s\n" +
                            "        LEFT JOIN BatchStudentRelation bsr ON s.studentId = bsr.studentId\n" +
                            "        LEFT JOIN Batch b ON b.batchId = bsr.batchId")
                    try {
                        val _result = mutableListOf<StudentDataWithBatchRelationObject>()
                        while (_stmt.step()) {
                            val _item: StudentDataWithBatchRelationObject
                            val _tmpStudentId: Int
                            // Columns are read by index in SELECT order: 0 studentId, 1 status, 2
                            // name, 3 father, 4 address, 5 pic, 6 rollNumber, 7 mobileT, 8
                            // mobileW, 9 batchStudentRelationId, 10 batchName, 11 joinDate, 12
                            // endDate, 13 batchId. Editing the SELECT list requires updating every
                            // index below.
                            _tmpStudentId = _stmt.getLong(0).toInt()
                            val _tmpStatus: Status2
                            val _tmp: Int
                            _tmp = _stmt.getLong(1).toInt()
                            // Same status rule as the entity branches: 0 gives Close and any other
                            // value gives Active.
                            _tmpStatus = if (_tmp == 0) Status2.Close else Status2.Active
                            val _tmpName: String
                            _tmpName = _stmt.getText(2)
                            val _tmpFather: String?
                            if (_stmt.isNull(3)) {
                                _tmpFather = null
                            } else {
                                _tmpFather = _stmt.getText(3)
                            }
                            val _tmpAddress: String?
                            if (_stmt.isNull(4)) {
                                _tmpAddress = null
                            } else {
                                _tmpAddress = _stmt.getText(4)
                            }
                            val _tmpPic: String?
                            if (_stmt.isNull(5)) {
                                _tmpPic = null
                            } else {
                                _tmpPic = _stmt.getText(5)
                            }
                            val _tmpRollNumber: Int
                            _tmpRollNumber = _stmt.getLong(6).toInt()
                            val _tmpMobileT: String
                            _tmpMobileT = _stmt.getText(7)
                            val _tmpMobileW: String
                            _tmpMobileW = _stmt.getText(8)
                            val _tmpBatchStudentRelationId: Int?
                            if (_stmt.isNull(9)) {
                                _tmpBatchStudentRelationId = null
                            } else {
                                _tmpBatchStudentRelationId = _stmt.getLong(9).toInt()
                            }
                            val _tmpBatchName: String?
                            if (_stmt.isNull(10)) {
                                _tmpBatchName = null
                            } else {
                                _tmpBatchName = _stmt.getText(10)
                            }
                            val _tmpJoinDate: Date?
                            val _tmp_1: Long?
                            if (_stmt.isNull(11)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(11)
                            }
                            // joinDate and endDate are optional. Both are null for a student
                            // without a relation, and endDate may also be null for a relation that
                            // has no end.
                            _tmpJoinDate = UiUtils.millisToDate(_tmp_1)
                            val _tmpEndDate: Date?
                            val _tmp_2: Long?
                            if (_stmt.isNull(12)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getLong(12)
                            }
                            _tmpEndDate = UiUtils.millisToDate(_tmp_2)
                            val _tmpBatchId: Int?
                            if (_stmt.isNull(13)) {
                                _tmpBatchId = null
                            } else {
                                _tmpBatchId = _stmt.getLong(13).toInt()
                            }
                            // The constructor order differs from the column order. batchId, read
                            // last, goes before batchName and batchStudentRelationId, and the two
                            // dates close the list. batchId and batchStudentRelationId are both
                            // Int?, so swapping them would still compile.
                            _item = StudentDataWithBatchRelationObject(_tmpStudentId,_tmpStatus,_tmpName,_tmpFather,_tmpAddress,_tmpPic,_tmpRollNumber,_tmpMobileT,_tmpMobileW,_tmpBatchId,_tmpBatchName,_tmpBatchStudentRelationId,_tmpJoinDate,_tmpEndDate)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 19 uses the same statement and mapping as branch 14 and returns every
            // ExpenseCategory row as a list.
            19 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM ExpenseCategory")
                    try {
                        val _columnIndexOfExpenseCategoryId = getColumnIndexOrThrow(_stmt, "expenseCategoryId")
                        val _columnIndexOfExpenseCategoryName = getColumnIndexOrThrow(_stmt, "expenseCategoryName")
                        val _result = mutableListOf<ExpenseCategoryEntity>()
                        while (_stmt.step()) {
                            val _item: ExpenseCategoryEntity
                            val _tmpExpenseCategoryId: Int?
                            if (_stmt.isNull(_columnIndexOfExpenseCategoryId)) {
                                _tmpExpenseCategoryId = null
                            } else {
                                _tmpExpenseCategoryId = _stmt.getLong(_columnIndexOfExpenseCategoryId).toInt()
                            }
                            val _tmpExpenseCategoryName: String
                            _tmpExpenseCategoryName = _stmt.getText(_columnIndexOfExpenseCategoryName)
                            _item = ExpenseCategoryEntity(_tmpExpenseCategoryName,_tmpExpenseCategoryId)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 20 uses the same statement and mapping as branches 9 and 17 and returns every
            // Batch row.
            20 -> {
                run {
                    val _stmt = connection.prepare("SELECT * FROM Batch")
                    try {
                        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batchId")
                        val _columnIndexOfBatchImage = getColumnIndexOrThrow(_stmt, "batchImage")
                        val _columnIndexOfBatchName = getColumnIndexOrThrow(_stmt, "batchName")
                        val _columnIndexOfBatchStatus = getColumnIndexOrThrow(_stmt, "batchStatus")
                        val _columnIndexOfBatchDefaultFeeAmount = getColumnIndexOrThrow(_stmt, "batchDefaultFeeAmount")
                        val _columnIndexOfBatchDefaultFeeType = getColumnIndexOrThrow(_stmt, "batchDefaultFeeType")
                        val _result = mutableListOf<BatchEntity>()
                        while (_stmt.step()) {
                            val _item: BatchEntity
                            val _tmpBatchId: Int?
                            if (_stmt.isNull(_columnIndexOfBatchId)) {
                                _tmpBatchId = null
                            } else {
                                _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
                            }
                            val _tmpBatchImage: Int
                            _tmpBatchImage = _stmt.getLong(_columnIndexOfBatchImage).toInt()
                            val _tmpBatchName: String
                            _tmpBatchName = _stmt.getText(_columnIndexOfBatchName)
                            val _tmpBatchStatus: Status2
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfBatchStatus).toInt()
                            _tmpBatchStatus = if (_tmp == 0) Status2.Close else Status2.Active
                            val _tmpBatchDefaultFeeAmount: Double
                            _tmpBatchDefaultFeeAmount = _stmt.getDouble(_columnIndexOfBatchDefaultFeeAmount)
                            val _tmpBatchDefaultFeeType: Int
                            _tmpBatchDefaultFeeType = _stmt.getLong(_columnIndexOfBatchDefaultFeeType).toInt()
                            _item = BatchEntity(_tmpBatchId,_tmpBatchImage,_tmpBatchName,_tmpBatchStatus,_tmpBatchDefaultFeeAmount,_tmpBatchDefaultFeeType)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 21 returns the FeeCategory row whose id is 1, or null if there is none.
            21 -> {
                run {
                    // The id 1 is written into the SQL and nothing is bound, so this branch cannot
                    // fetch any other category.
                    val _stmt = connection.prepare("SELECT * FROM FeeCategory WHERE feeCategoryId = 1")
                    try {
                        val _columnIndexOfFeeCategoryId = getColumnIndexOrThrow(_stmt, "feeCategoryId")
                        val _columnIndexOfFeeCategoryName = getColumnIndexOrThrow(_stmt, "feeCategoryName")
                        val _columnIndexOfDefaultFeeType = getColumnIndexOrThrow(_stmt, "defaultFeeType")
                        val _columnIndexOfDefaultAmount = getColumnIndexOrThrow(_stmt, "defaultAmount")
                        // Only the first matching row is read. If no row has id 1, step() returns
                        // false and the branch returns null instead of throwing.
                        val _result: FeeCategoryEntity?
                        if (_stmt.step()) {
                            val _tmpFeeCategoryId: Int?
                            if (_stmt.isNull(_columnIndexOfFeeCategoryId)) {
                                _tmpFeeCategoryId = null
                            } else {
                                _tmpFeeCategoryId = _stmt.getLong(_columnIndexOfFeeCategoryId).toInt()
                            }
                            val _tmpFeeCategoryName: String
                            _tmpFeeCategoryName = _stmt.getText(_columnIndexOfFeeCategoryName)
                            val _tmpDefaultFeeType: FeeType
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfDefaultFeeType).toInt()
                            // The stored integer is mapped through FeeTypeConverters.feeTypeFromOrdinal. How
                            // out-of-range values are handled depends on that function.
                            _tmpDefaultFeeType = FeeTypeConverters.feeTypeFromOrdinal(_tmp)
                            val _tmpDefaultAmount: Double
                            _tmpDefaultAmount = _stmt.getDouble(_columnIndexOfDefaultAmount)
                            // Arguments follow FeeCategoryEntity's order: id, name, fee type,
                            // default amount.
                            _result = FeeCategoryEntity(_tmpFeeCategoryId,_tmpFeeCategoryName,_tmpDefaultFeeType,_tmpDefaultAmount)
                        } else {
                            _result = null
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 22 counts students by status and returns a TotalCount of active and closed
            // students.
            22 -> {
                run {
                    // Each CASE adds 1 for a matching status and 0 otherwise, so each SUM is a
                    // count. Statuses 1, 1, 0, 3 give active 2 and close 1, and the row with 3 is
                    // in neither. An aggregate without GROUP BY yields one row even for an empty
                    // table, but SUM over no rows is NULL, not 0.
                    val _stmt = connection.prepare("SELECT \n" +
                            "        SUM(CASE WHEN status = 1 THEN 1 ELSE 0 END) AS active,\n" +
                            "        SUM(CASE WHEN status = 0 THEN 1 ELSE 0 END) AS close\n" +
                            "    FROM Student")
                    try {
                        val _result: TotalCount
                        // Because of that single aggregate row, an empty Student table does not
                        // reach the else path.
                        if (_stmt.step()) {
                            val _tmpActiveCount: Int
                            // Column 0 is the active count and column 1 the close count. Both are
                            // read with getLong and no NULL check, so the result for an empty
                            // table depends on how getLong reads NULL.
                            _tmpActiveCount = _stmt.getLong(0).toInt()
                            val _tmpInactiveCount: Int
                            _tmpInactiveCount = _stmt.getLong(1).toInt()
                            _result = TotalCount(_tmpActiveCount,_tmpInactiveCount)
                        } else {
                            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.`data`.local.useCaseModels.TotalCount>.")
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 23 applies the same counting as branch 22 to Batch.batchStatus: 1 is counted
            // as active, 0 as close, and any other value in neither.
            23 -> {
                run {
                    val _stmt = connection.prepare("SELECT \n" +
                            "        SUM(CASE WHEN batchStatus = 1 THEN 1 ELSE 0 END) AS active,\n" +
                            "        SUM(CASE WHEN batchStatus = 0 THEN 1 ELSE 0 END) AS close\n" +
                            "    FROM Batch")
                    try {
                        val _result: TotalCount
                        if (_stmt.step()) {
                            val _tmpActiveCount: Int
                            _tmpActiveCount = _stmt.getLong(0).toInt()
                            val _tmpInactiveCount: Int
                            _tmpInactiveCount = _stmt.getLong(1).toInt()
                            // TotalCount takes the active count first and the inactive count
                            // second, matching column positions 0 and 1.
                            _result = TotalCount(_tmpActiveCount,_tmpInactiveCount)
                        } else {
                            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.`data`.local.useCaseModels.TotalCount>.")
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 24 lists students whose birthday falls later in the current month, or today,
            // ordered by day.
            24 -> {
                run {
                    // dob holds milliseconds, so it is divided by 1000 for 'unixepoch' and shifted
                    // to local time before its month and day are compared with today's. '%m' and
                    // '%d' give two-digit, zero-padded text, so string comparison matches numeric
                    // order: with today's day '09', a dob day of '15' passes and '05' fails.
                    // Birthdays in later months are excluded, and the year of birth is ignored.
                    val _stmt = connection.prepare("\n" +
                            "    SELECT \n" +
                            "      studentId, \n" +
                            "      dob, \n" +
                            "      name,\n" +
                            "      father,\n" +
                            "      pic,\n" +
                            "      mobileW\n" +
                            "    FROM Student \n" +
                            "    WHERE dob IS NOT NULL\n" +
                            "    AND strftime('%m',dob/1000, 'unixepoch', 'localtime') = strftime('%m', 'now', 'localtime')\n" +
                            "    AND strftime('%d',dob/1000, 'unixepoch','localtime') >= strftime('%d', 'now', 'localtime')\n" +
                            "    ORDER BY strftime('%d',dob/1000, 'unixepoch','localtime')")
                    try {
                        val _result = mutableListOf<BirthdayStudentDataModel>()
                        while (_stmt.step()) {
                            val _item: BirthdayStudentDataModel
                            val _tmpStdId: Int
                            // Indexes follow the SELECT list: 0 studentId, 1 dob, 2 name, 3
                            // father, 4 pic, 5 mobileW.
                            _tmpStdId = _stmt.getLong(0).toInt()
                            val _tmpDob: Date
                            val _tmp: Long?
                            if (_stmt.isNull(1)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(1)
                            }
                            // The WHERE clause keeps only rows with a non-NULL dob, so column 1 is
                            // never NULL here. The error fires only if millisToDate returns null
                            // for a value that is present.
                            _tmpDob = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpName: String
                            _tmpName = _stmt.getText(2)
                            val _tmpFather: String?
                            if (_stmt.isNull(3)) {
                                _tmpFather = null
                            } else {
                                _tmpFather = _stmt.getText(3)
                            }
                            val _tmpPic: String?
                            if (_stmt.isNull(4)) {
                                _tmpPic = null
                            } else {
                                _tmpPic = _stmt.getText(4)
                            }
                            val _tmpMobile: String
                            // mobileW is read with getText into a required String. The WHERE
                            // clause filters only on dob, not on mobileW.
                            _tmpMobile = _stmt.getText(5)
                            // The constructor order differs from the column order: name, father
                            // and pic come before dob and the mobile number.
                            _item = BirthdayStudentDataModel(_tmpStdId,_tmpName,_tmpFather,_tmpPic,_tmpDob,_tmpMobile)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 25 returns every installment together with the fee-student relation id and
            // student id it belongs to.
            25 -> {
                run {
                    // The INNER JOIN drops installments whose feeStudentRelationId matches no
                    // FeeStudentRelation row. There is no WHERE or ORDER BY, so all remaining
                    // installments are returned regardless of due date, in SQLite's order.
                    val _stmt = connection.prepare("\n" +
                            "    SELECT \n" +
                            "     istm.installmentId,\n" +
                            "     fsr.feeStudentRelationId,\n" +
                            "     fsr.studentId,\n" +
                            "     istm.label,\n" +
                            "     istm.installmentDueDate,\n" +
                            "     istm.installmentAmount\n" +
                            "    FROM Installment istm\n" +
                            "    INNER JOIN FeeStudentRelation fsr ON fsr.feeStudentRelationId = istm.feeStudentRelationId\n" +
                            "    ")
                    try {
                        val _result = mutableListOf<DueItemInstallmentDataForQuery>()
                        while (_stmt.step()) {
                            val _item: DueItemInstallmentDataForQuery
                            val _tmpInstallmentId: Int
                            // Indexes follow the SELECT list: 0 installmentId, 1
                            // feeStudentRelationId, 2 studentId, 3 label, 4 installmentDueDate, 5
                            // installmentAmount.
                            _tmpInstallmentId = _stmt.getLong(0).toInt()
                            val _tmpFeeStudentRelationId: Int
                            _tmpFeeStudentRelationId = _stmt.getLong(1).toInt()
                            val _tmpStudentId: Int
                            _tmpStudentId = _stmt.getLong(2).toInt()
                            val _tmpLabel: String
                            _tmpLabel = _stmt.getText(3)
                            val _tmpInstallmentDueDate: Date
                            val _tmp: Long?
                            if (_stmt.isNull(4)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(4)
                            }
                            // installmentDueDate is required. A single installment with a NULL due
                            // date makes the entire list fail.
                            _tmpInstallmentDueDate = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpInstallmentAmount: Double
                            _tmpInstallmentAmount = _stmt.getDouble(5)
                            // Arguments follow the column order exactly, so a new selected column
                            // needs both a new index and a matching constructor position.
                            _item = DueItemInstallmentDataForQuery(_tmpInstallmentId,_tmpFeeStudentRelationId,_tmpStudentId,_tmpLabel,_tmpInstallmentDueDate,_tmpInstallmentAmount)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 26 uses the same mapping as branch 4, with the rows sorted by dateOfEnquiry.
            26 -> {
                run {
                    // dateOfEnquiry is an integer millisecond count, so ASC puts the oldest
                    // enquiry first. Enquiries with equal dates come back in no defined order
                    // among themselves.
                    val _stmt = connection.prepare("SELECT * FROM Enquiry ORDER BY dateOfEnquiry ASC")
                    try {
                        val _columnIndexOfEnquiryId = getColumnIndexOrThrow(_stmt, "enquiryId")
                        val _columnIndexOfStudentName = getColumnIndexOrThrow(_stmt, "studentName")
                        val _columnIndexOfNumber = getColumnIndexOrThrow(_stmt, "number")
                        val _columnIndexOfAddress = getColumnIndexOrThrow(_stmt, "address")
                        val _columnIndexOfTopic = getColumnIndexOrThrow(_stmt, "topic")
                        val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                        val _columnIndexOfDateOfEnquiry = getColumnIndexOrThrow(_stmt, "dateOfEnquiry")
                        val _columnIndexOfFollowUpDate = getColumnIndexOrThrow(_stmt, "followUpDate")
                        val _columnIndexOfEnquiryStatus = getColumnIndexOrThrow(_stmt, "enquiryStatus")
                        val _result = mutableListOf<EnquiryEntity>()
                        while (_stmt.step()) {
                            val _item: EnquiryEntity
                            val _tmpEnquiryId: Int?
                            if (_stmt.isNull(_columnIndexOfEnquiryId)) {
                                _tmpEnquiryId = null
                            } else {
                                _tmpEnquiryId = _stmt.getLong(_columnIndexOfEnquiryId).toInt()
                            }
                            val _tmpStudentName: String
                            _tmpStudentName = _stmt.getText(_columnIndexOfStudentName)
                            val _tmpNumber: String
                            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                            val _tmpAddress: String?
                            if (_stmt.isNull(_columnIndexOfAddress)) {
                                _tmpAddress = null
                            } else {
                                _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                            }
                            val _tmpTopic: String?
                            if (_stmt.isNull(_columnIndexOfTopic)) {
                                _tmpTopic = null
                            } else {
                                _tmpTopic = _stmt.getText(_columnIndexOfTopic)
                            }
                            val _tmpEmail: String?
                            if (_stmt.isNull(_columnIndexOfEmail)) {
                                _tmpEmail = null
                            } else {
                                _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                            }
                            val _tmpDateOfEnquiry: Date
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfDateOfEnquiry)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfDateOfEnquiry)
                            }
                            _tmpDateOfEnquiry = UiUtils.millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpFollowUpDate: Date
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfFollowUpDate)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfFollowUpDate)
                            }
                            _tmpFollowUpDate = UiUtils.millisToDate(_tmp_1) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpEnquiryStatus: Status2
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfEnquiryStatus).toInt()
                            _tmpEnquiryStatus = if (_tmp_2 == 0) Status2.Close else Status2.Active
                            _item = EnquiryEntity(_tmpEnquiryId,_tmpStudentName,_tmpNumber,_tmpAddress,_tmpTopic,_tmpEmail,_tmpDateOfEnquiry,_tmpFollowUpDate,_tmpEnquiryStatus)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 27 returns the number of ExamContainer rows as an Int.
            27 -> {
                run {
                    val _stmt = connection.prepare("SELECT COUNT(*) FROM ExamContainer")
                    try {
                        val _result: Int
                        // COUNT(*) always yields exactly one row, with 0 for an empty table, so
                        // step() is true here.
                        if (_stmt.step()) {
                            val _tmp: Int
                            _tmp = _stmt.getLong(0).toInt()
                            _result = _tmp
                        } else {
                            // The fallback of 0 keeps the result non-null even if no row comes
                            // back.
                            _result = 0
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            // Branch 28 returns every fee payment as a FeePayment. Each carries its fee-student
            // relation's type, amount, flags and dates, and the id and name of its fee category.
            28 -> {
                run {
                    // The INNER JOIN on FeeStudentRelation drops payments whose
                    // feeStudentRelationId has no relation row. The LEFT JOIN on FeeCategory keeps
                    // payments whose relation points to a missing category, leaving columns 13 and
                    // 14 NULL.
                    val _stmt = connection.prepare("\n" +
                            "    SELECT \n" +
                            "        fp.feePaymentId ,\n" +
                            "        fp.feeReceiptId,\n" +
                            "        fp.batchStudentRelationId,\n" +
                            "        fp.batchId,\n" +
                            "        fp.studentId,\n" +
                            "        fp.feeStudentRelationId,\n" +
                            "        fsr.feeType,\n" +
                            "        fsr.feeAmount,\n" +
                            "        fsr.isAdvance,\n" +
                            "        fsr.partialFeeSupport,\n" +
                            "        fsr.feeStartFromDate,\n" +
                            "        fsr.feeEndOnDate,\n" +
                            "        fsr.ignoreDueTill,\n" +
                            "        fc.feeCategoryId,\n" +
                            "        fc.feeCategoryName,\n" +
                            "        fp.installmentId,\n" +
                            "        fp.installmentAsString,\n" +
                            "        fp.fromDate,\n" +
                            "        fp.toDate,\n" +
                            "        fp.paidAmount,\n" +
                            "        fp.discount\n" +
                            "    FROM FeePayment fp\n" +
                            "    INNER JOIN FeeStudentRelation fsr ON fsr.feeStudentRelationId = fp.feeStudentRelationId\n" +
                            "    LEFT JOIN FeeCategory fc ON fc.feeCategoryId = fsr.feeCategoryId")
                    try {
                        val _result = mutableListOf<FeePayment>()
                        while (_stmt.step()) {
                            val _item: FeePayment
                            val _tmpFeePaymentId: Int?
                            if (_stmt.isNull(0)) {
                                _tmpFeePaymentId = null
                            } else {
                                _tmpFeePaymentId = _stmt.getLong(0).toInt()
                            }
                            val _tmpFeeReceiptId: Int
                            _tmpFeeReceiptId = _stmt.getLong(1).toInt()
                            val _tmpBatchStudentRelationId: Int
                            _tmpBatchStudentRelationId = _stmt.getLong(2).toInt()
                            val _tmpBatchId: Int
                            _tmpBatchId = _stmt.getLong(3).toInt()
                            val _tmpStudentId: Int
                            _tmpStudentId = _stmt.getLong(4).toInt()
                            val _tmpFeeStudentRelationId: Int
                            _tmpFeeStudentRelationId = _stmt.getLong(5).toInt()
                            val _tmpFeeType: FeeType
                            val _tmp: Int
                            _tmp = _stmt.getLong(6).toInt()
                            _tmpFeeType = FeeTypeConverters.feeTypeFromOrdinal(_tmp)
                            val _tmpFeeAmount: Double
                            _tmpFeeAmount = _stmt.getDouble(7)
                            val _tmpIsAdvance: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(8).toInt()
                            // As in branch 2, any non-zero stored flag reads as true and only 0
                            // reads as false.
                            _tmpIsAdvance = _tmp_1 != 0
                            val _tmpPartialFeeSupport: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(9).toInt()
                            _tmpPartialFeeSupport = _tmp_2 != 0
                            val _tmpFeeStartFromDate: Date
                            val _tmp_3: Long?
                            if (_stmt.isNull(10)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getLong(10)
                            }
                            // The relation's feeStartFromDate is required, as in branch 2. A
                            // payment whose relation lacks a start date fails the whole list.
                            _tmpFeeStartFromDate = UiUtils.millisToDate(_tmp_3) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            val _tmpFeeEndOnDate: Date?
                            val _tmp_4: Long?
                            if (_stmt.isNull(11)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _stmt.getLong(11)
                            }
                            _tmpFeeEndOnDate = UiUtils.millisToDate(_tmp_4)
                            val _tmpIgnoreDueTill: Date?
                            val _tmp_5: Long?
                            if (_stmt.isNull(12)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _stmt.getLong(12)
                            }
                            _tmpIgnoreDueTill = UiUtils.millisToDate(_tmp_5)
                            val _tmpFeeCategoryId: Int?
                            if (_stmt.isNull(13)) {
                                _tmpFeeCategoryId = null
                            } else {
                                _tmpFeeCategoryId = _stmt.getLong(13).toInt()
                            }
                            val _tmpFeeCategoryName: String?
                            if (_stmt.isNull(14)) {
                                _tmpFeeCategoryName = null
                            } else {
                                _tmpFeeCategoryName = _stmt.getText(14)
                            }
                            val _tmpInstallmentId: Int?
                            if (_stmt.isNull(15)) {
                                _tmpInstallmentId = null
                            } else {
                                _tmpInstallmentId = _stmt.getLong(15).toInt()
                            }
                            val _tmpInstallmentAsString: String?
                            if (_stmt.isNull(16)) {
                                _tmpInstallmentAsString = null
                            } else {
                                _tmpInstallmentAsString = _stmt.getText(16)
                            }
                            val _tmpFromDate: Date?
                            val _tmp_6: Long?
                            if (_stmt.isNull(17)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _stmt.getLong(17)
                            }
                            _tmpFromDate = UiUtils.millisToDate(_tmp_6)
                            val _tmpToDate: Date?
                            val _tmp_7: Long?
                            if (_stmt.isNull(18)) {
                                _tmp_7 = null
                            } else {
                                _tmp_7 = _stmt.getLong(18)
                            }
                            _tmpToDate = UiUtils.millisToDate(_tmp_7)
                            val _tmpPaidAmount: Double
                            _tmpPaidAmount = _stmt.getDouble(19)
                            val _tmpDiscount: Double
                            _tmpDiscount = _stmt.getDouble(20)
                            // Twenty-one positional arguments in the same order as the columns.
                            // Many neighbours share the type Int, Date? or Double, so a misordered
                            // call would still compile.
                            _item = FeePayment(_tmpFeePaymentId,_tmpFeeReceiptId,_tmpBatchStudentRelationId,_tmpBatchId,_tmpStudentId,_tmpFeeStudentRelationId,_tmpFeeType,_tmpFeeAmount,_tmpIsAdvance,_tmpPartialFeeSupport,_tmpFeeStartFromDate,_tmpFeeEndOnDate,_tmpIgnoreDueTill,_tmpFeeCategoryId,_tmpFeeCategoryName,_tmpInstallmentId,_tmpInstallmentAsString,_tmpFromDate,_tmpToDate,_tmpPaidAmount,_tmpDiscount)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }

            else -> {
                // Any queryId outside 0 to 28, including negative values, ends here and returns
                // the staff list.
                run {
                    // Only four Staff columns are selected, and they are read below by index 0 to
                    // 3. There is no ORDER BY, so staff come back in SQLite's order.
                    val _stmt = connection.prepare("SELECT Staff.staffId, Staff.pic, Staff.name, Staff.position FROM Staff")
                    try {
                        val _result = mutableListOf<StaffListItem>()
                        while (_stmt.step()) {
                            val _item: StaffListItem
                            val _tmpStaffId: Int
                            // staffId and name are read as required values. pic and position may
                            // be NULL and then become null.
                            _tmpStaffId = _stmt.getLong(0).toInt()
                            val _tmpPic: String?
                            if (_stmt.isNull(1)) {
                                _tmpPic = null
                            } else {
                                _tmpPic = _stmt.getText(1)
                            }
                            val _tmpName: String
                            _tmpName = _stmt.getText(2)
                            val _tmpPosition: String?
                            if (_stmt.isNull(3)) {
                                _tmpPosition = null
                            } else {
                                _tmpPosition = _stmt.getText(3)
                            }
                            // Arguments follow the column order: id, pic, name, position.
                            _item = StaffListItem(_tmpStaffId,_tmpPic,_tmpName,_tmpPosition)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }
        }
}
