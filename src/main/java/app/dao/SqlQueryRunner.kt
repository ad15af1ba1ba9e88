/*
 * Runs one fixed SQL statement against a SQLite connection, chosen by the integer kind, with the
 * single integer id bound as its only parameter. A caller builds the object with id and kind and
 * then invokes it with a SQLiteConnection. invoke branches on kind: kinds 0 to 5 run their work
 * inline, kinds 6 to 19 call a private helper, and any other value deletes from Expense. Read
 * statements step through rows and convert raw integers, doubles, text and date values into
 * entities. Delete statements step once and return Unit, so the caller must know its kind to cast
 * the Any? result.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.BatchEntity
import app.entity.EnquiryNoteEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.InstallmentEntity
import app.entity.PaymentMode
import app.entity.SalaryEntity
import app.entity.SalaryType
import app.entity.StaffEntity
import app.entity.Status2
import app.entity.StudentEntity
import app.exam.model.ExamStudentListItem
import app.finance.model.DueItemDataForQuery
import app.finance.model.FeePayment
import app.studentprofile.StudentProfileExamModel
import app.converters.SalaryTypeConverters.salaryTypeFromCode
import app.subscription.ui.PaymentModeConverters.toPaymentMode
import app.converters.FeeTypeConverters.feeTypeFromOrdinal
import app.ui.UiUtils.millisToDate
import java.util.Date

/** Runs the query picked by [kind] on the given connection, with [id] bound as its only argument. */
class SqlQueryRunner(
    val id:Int,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Deletes every FeeReceipt row whose feeReceiptId equals id; invoke reaches it for kind 6. The
     * argument must be a SQLiteConnection, otherwise the cast throws before any statement is
     * prepared. No row count is read back, so deleting an id that matches nothing finishes quietly
     * with the same Unit result as a real delete.
     */
    private fun deleteFeeReceipt(it:Any?): Any = (it as SQLiteConnection).prepare("DELETE FROM FeeReceipt WHERE feeReceiptId = ?")
        .use { _stmt ->
            var _argIndex: Int = 1
            // SQLite parameter positions start at 1, so the single placeholder is bound at index
            // 1. The Int id is widened to Long because the binding call takes a 64-bit value, so
            // any Int, negative ones included, binds unchanged.
            _stmt.bindLong(_argIndex, id.toLong())
            // For a DELETE, one step call runs the whole statement. Its Boolean result is ignored
            // because a DELETE yields no rows. use closes the statement when the block exits, even
            // if step throws.
            _stmt.step()
            // Unit is the block's value and so the method's return: delete kinds give back Unit,
            // never a count of removed rows.
            Unit
        }

    /**
     * Loads one Student row by studentId (kind 7) and builds a StudentEntity, or returns null when
     * no row matches. Kind 0 in invoke runs the same statement and mapping, and
     * loadStudentByBatchRelation repeats the row mapping. A change to the Student columns or to
     * StudentEntity's constructor therefore needs the same edit in all three places.
     */
    private fun loadStudent(it:Any?): Any? = (it as SQLiteConnection).prepare("SELECT * FROM Student WHERE studentId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Column positions are looked up by name before stepping because SELECT * leaves their
        // order to the table definition. getColumnIndexOrThrow throws if a name is absent, so a
        // renamed or dropped column fails here, before any row is read.
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
        val _columnIndexOfMother: Int = getColumnIndexOrThrow(_stmt, "mother")
        val _columnIndexOfDob: Int = getColumnIndexOrThrow(_stmt, "dob")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfMobileW: Int = getColumnIndexOrThrow(_stmt, "mobileW")
        val _columnIndexOfMobileT: Int = getColumnIndexOrThrow(_stmt, "mobileT")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAadharNumber: Int = getColumnIndexOrThrow(_stmt, "aadharNumber")
        val _columnIndexOfCaste: Int = getColumnIndexOrThrow(_stmt, "caste")
        val _columnIndexOfSchoolName: Int = getColumnIndexOrThrow(_stmt, "schoolName")
        val _columnIndexOfRollNumber: Int = getColumnIndexOrThrow(_stmt, "rollNumber")
        val _columnIndexOfStandard: Int = getColumnIndexOrThrow(_stmt, "standard")
        val _columnIndexOfAdditionalData: Int = getColumnIndexOrThrow(_stmt, "additionalData")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        // Only the first row is read: step returns true when a row is ready. If the id matches
        // nothing, the else branch yields null, so callers of kind 7 must handle a missing
        // student.
        if (_stmt.step()) {
            val _result: StudentEntity
            // The id is read as nullable, so a NULL column gives null without calling getLong.
            // getLong(...).toInt() keeps only the low 32 bits, so a stored 4294967297 would come
            // back as 1.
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
            // name has no isNull check, unlike the optional text fields around it, so this mapping
            // expects the column to hold text in every row.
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
            // dob is read as a nullable integer and converted by millisToDate. No elvis follows,
            // so whatever the converter returns for a missing value is stored as is, and a student
            // without a birth date still loads.
            val _tmpDob: Date?
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfDob)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(_columnIndexOfDob)
            }
            _tmpDob = millisToDate(_tmp)
            // Gender is decoded from an integer. Only 1 becomes Female; every other value, whether
            // 0, 2 or -1, becomes Male, so an unexpected code is folded into Male rather than
            // reported.
            val _tmpGender: Gender
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
            _tmpGender = if (_tmp_1 == 1) {
                Gender.Female
            } else {
                Gender.Male
            }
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
            // rollNumber is read as text with no null check, the same way as name.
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
            // Status uses the opposite test to gender: only 0 means Close, and any other value,
            // such as 1 or 5, means Active.
            val _tmpStatus: Status2
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfStatus).toInt()
            _tmpStatus = if (_tmp_2 == 0) {
                Status2.Close
            } else {
                Status2.Active
            }
            // The seventeen values are passed positionally. StudentEntity's parameter order must
            // match this list: a swap between two String? values such as father and mother would
            // still compile and quietly misplace data.
            _result = StudentEntity(_tmpStudentId,_tmpPic,_tmpName,_tmpFather,_tmpMother,_tmpDob,_tmpGender,_tmpMobileW,_tmpMobileT,_tmpAddress,_tmpAadharNumber,_tmpCaste,_tmpSchoolName,_tmpRollNumber,_tmpStandard,_tmpAdditionalData,_tmpStatus)
            _result
        } else {
            null
        }
    }

    /**
     * Lists every EnquiryNote whose enquiryId equals id (kind 8), oldest noteDate first because of
     * ORDER BY ... ASC. No match gives an empty list, never null. A single row whose date converts
     * to null stops the whole load with an IllegalStateException, so one bad row makes the method
     * throw rather than skip that row.
     */
    private fun loadEnquiryNotes(it:Any?): Any = (it as SQLiteConnection).prepare("SELECT * FROM EnquiryNote WHERE enquiryId = ? ORDER BY noteDate ASC").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfEnquiryNoteId: Int =
            getColumnIndexOrThrow(_stmt, "enquiryNoteId")
        val _columnIndexOfEnquiryId: Int = getColumnIndexOrThrow(_stmt, "enquiryId")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfNoteDate: Int = getColumnIndexOrThrow(_stmt, "noteDate")
        // The list is filled while stepping: each step call advances one row, and the loop ends
        // when step returns false.
        val _result: MutableList<EnquiryNoteEntity> = mutableListOf<EnquiryNoteEntity>()
        while (_stmt.step()) {
            val _item: EnquiryNoteEntity
            val _tmpEnquiryNoteId: Int?
            if (_stmt.isNull(_columnIndexOfEnquiryNoteId)) {
                _tmpEnquiryNoteId = null
            } else {
                // A NULL enquiryNoteId becomes null; otherwise the Long is narrowed to Int,
                // keeping its low 32 bits.
                _tmpEnquiryNoteId = _stmt.getLong(_columnIndexOfEnquiryNoteId).toInt()
            }
            val _tmpEnquiryId: Int
            // enquiryId is read without a null check. The WHERE clause already restricts rows to
            // those matching id.
            _tmpEnquiryId = _stmt.getLong(_columnIndexOfEnquiryId).toInt()
            val _tmpNote: String
            // note is read as text with no null check, so every row needs a value here.
            _tmpNote = _stmt.getText(_columnIndexOfNote)
            val _tmpNoteDate: Date
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfNoteDate)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(_columnIndexOfNoteDate)
            }
            // The elvis turns a null conversion result into an IllegalStateException via error.
            // use still closes the statement as the exception leaves the block, and nothing
            // collected so far is returned.
            _tmpNoteDate = millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            _item =
                EnquiryNoteEntity(
                    _tmpEnquiryNoteId,
                    _tmpEnquiryId,
                    _tmpNote,
                    _tmpNoteDate,
                )
            // Rows are appended in query order, so the list keeps the ascending noteDate order
            // from the SQL.
            _result.add(_item)
        }
        _result
    }

    /**
     * Returns every Installment row for one feeStudentRelationId (kind 9). The query has no ORDER
     * BY, so the order is whatever SQLite produces, and callers needing due-date order must sort.
     * An id with no installments gives an empty list.
     */
    private fun loadInstallments(it:Any?): Any = (it as SQLiteConnection).prepare("SELECT * FROM Installment WHERE feeStudentRelationId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfInstallmentId: Int =
            getColumnIndexOrThrow(_stmt, "installmentId")
        val _columnIndexOfFeeStudentRelationId: Int =
            getColumnIndexOrThrow(_stmt, "feeStudentRelationId")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfInstallmentAmount: Int =
            getColumnIndexOrThrow(_stmt, "installmentAmount")
        val _columnIndexOfInstallmentDueDate: Int =
            getColumnIndexOrThrow(_stmt, "installmentDueDate")
        // The list starts empty and is the value returned, so zero matching rows returns an empty
        // list rather than null.
        val _result: MutableList<InstallmentEntity> = mutableListOf<InstallmentEntity>()
        while (_stmt.step()) {
            val _item: InstallmentEntity
            val _tmpInstallmentId: Int?
            if (_stmt.isNull(_columnIndexOfInstallmentId)) {
                _tmpInstallmentId = null
            } else {
                // installmentId is nullable in the entity, so a NULL column is carried through as
                // null.
                _tmpInstallmentId = _stmt.getLong(_columnIndexOfInstallmentId).toInt()
            }
            val _tmpFeeStudentRelationId: Int
            _tmpFeeStudentRelationId = _stmt.getLong(_columnIndexOfFeeStudentRelationId).toInt()
            val _tmpLabel: String?
            if (_stmt.isNull(_columnIndexOfLabel)) {
                _tmpLabel = null
            } else {
                // label is optional and stays null when the column is NULL.
                _tmpLabel = _stmt.getText(_columnIndexOfLabel)
            }
            val _tmpInstallmentAmount: Double
            // installmentAmount is read as a Double straight from the column, with no null check
            // and no rounding.
            _tmpInstallmentAmount = _stmt.getDouble(_columnIndexOfInstallmentAmount)
            val _tmpInstallmentDueDate: Date
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfInstallmentDueDate)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(_columnIndexOfInstallmentDueDate)
            }
            // A due date is required for each installment. A null conversion result throws, and no
            // partial list is returned.
            _tmpInstallmentDueDate = millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            // Arguments are positional and start with the amount, then relation id, installment
            // id, label and due date. This order differs from the column lookups above, so it must
            // follow InstallmentEntity's constructor exactly.
            _item =
                InstallmentEntity(
                    _tmpInstallmentAmount,
                    _tmpFeeStudentRelationId,
                    _tmpInstallmentId,
                    _tmpLabel,
                    _tmpInstallmentDueDate,
                )
            _result.add(_item)
        }
        _result
    }

    /**
     * Lists fee payments for one studentId (kind 10), joined with their FeeStudentRelation for fee
     * type, amount and date bounds, and with FeeCategory for the category. The INNER JOIN drops
     * any payment whose feeStudentRelationId matches no relation. The LEFT JOIN keeps payments
     * with no category, leaving columns 13 and 14 NULL. Kind 4 in invoke runs the same SQL and
     * mapping.
     */
    private fun loadFeePaymentsByStudent(it:Any?): Any = (it as SQLiteConnection).prepare("\n    SELECT \n        fp.feePaymentId ,\n        fp.feeReceiptId,\n        fp.batchStudentRelationId,\n        fp.batchId,\n        fp.studentId,\n        fp.feeStudentRelationId,\n        fsr.feeType,\n        fsr.feeAmount,\n        fsr.isAdvance,\n        fsr.partialFeeSupport,\n        fsr.feeStartFromDate,\n        fsr.feeEndOnDate,\n        fsr.ignoreDueTill,\n        fc.feeCategoryId,\n        fc.feeCategoryName,\n        fp.installmentId,\n        fp.installmentAsString,\n        fp.fromDate,\n        fp.toDate,\n        fp.paidAmount,\n        fp.discount\n    FROM FeePayment fp\n    INNER JOIN FeeStudentRelation fsr ON fsr.feeStudentRelationId = fp.feeStudentRelationId\n    LEFT JOIN FeeCategory fc ON fc.feeCategoryId = fsr.feeCategoryId\n    WHERE fp.studentId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Columns are read by fixed position, 0 to 20, following the SELECT list, not by name.
        // Adding, removing or reordering a selected column shifts every later index, and the reads
        // below must be changed to match.
        val _result: MutableList<FeePayment> = mutableListOf<FeePayment>()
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
            val _tmpBatchStudentRelationId:
                Int
            _tmpBatchStudentRelationId = _stmt.getLong(2).toInt()
            val _tmpBatchId:
                Int
            _tmpBatchId = _stmt.getLong(3).toInt()
            val _tmpStudentId:
                Int
            _tmpStudentId = _stmt.getLong(4).toInt()
            val _tmpFeeStudentRelationId:
                Int
            _tmpFeeStudentRelationId = _stmt.getLong(5).toInt()
            val _tmpFeeType: FeeType
            val _tmp: Int
            _tmp = _stmt.getLong(6).toInt()
            // Column 6, fsr.feeType, holds an integer code that feeTypeFromOrdinal turns into a
            // FeeType. How an unknown code is handled depends on that converter.
            _tmpFeeType = feeTypeFromOrdinal(_tmp)
            val _tmpFeeAmount: Double
            // feeAmount comes from the relation, not the payment, so every payment under one
            // relation carries the same amount.
            _tmpFeeAmount = _stmt.getDouble(7)
            val _tmpIsAdvance: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(8).toInt()
            // isAdvance follows the usual integer-as-Boolean rule: 0 is false, and any nonzero
            // value, such as 1 or 2, is true.
            _tmpIsAdvance = _tmp_1 != 0
            val _tmpPartialFeeSupport: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(9).toInt()
            // partialFeeSupport uses the same rule: 0 is false, anything else true.
            _tmpPartialFeeSupport = _tmp_2 != 0
            val _tmpFeeStartFromDate: Date
            val _tmp_3: Long?
            if (_stmt.isNull(10)) {
                _tmp_3 = null
            } else {
                _tmp_3 = _stmt.getLong(10)
            }
            // feeStartFromDate is the only required date in this row, so a null conversion result
            // here throws and ends the whole list. feeEndOnDate, ignoreDueTill, fromDate and
            // toDate all stay nullable.
            _tmpFeeStartFromDate = millisToDate(_tmp_3) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpFeeEndOnDate: Date?
            val _tmp_4: Long?
            if (_stmt.isNull(11)) {
                _tmp_4 = null
            } else {
                _tmp_4 = _stmt.getLong(11)
            }
            _tmpFeeEndOnDate = millisToDate(_tmp_4)
            val _tmpIgnoreDueTill: Date?
            val _tmp_5: Long?
            if (_stmt.isNull(12)) {
                _tmp_5 = null
            } else {
                _tmp_5 = _stmt.getLong(12)
            }
            _tmpIgnoreDueTill = millisToDate(_tmp_5)
            val _tmpFeeCategoryId: Int?
            if (_stmt.isNull(13)) {
                _tmpFeeCategoryId = null
            } else {
                // Category id and name come from the LEFT JOIN, so both are null together when no
                // FeeCategory row matches the relation.
                _tmpFeeCategoryId = _stmt.getLong(13).toInt()
            }
            val _tmpCategoryName: String?
            if (_stmt.isNull(14)) {
                _tmpCategoryName = null
            } else {
                _tmpCategoryName = _stmt.getText(14)
            }
            val _tmpInstallmentId: Int?
            if (_stmt.isNull(15)) {
                _tmpInstallmentId = null
            } else {
                // installmentId is null for payments not tied to an installment.
                // installmentAsString at column 16 is read separately as free text.
                _tmpInstallmentId = _stmt.getLong(15).toInt()
            }
            val _tmpInstallment: String?
            if (_stmt.isNull(16)) {
                _tmpInstallment = null
            } else {
                _tmpInstallment = _stmt.getText(16)
            }
            val _tmpFromDate: Date?
            val _tmp_6: Long?
            if (_stmt.isNull(17)) {
                _tmp_6 = null
            } else {
                _tmp_6 = _stmt.getLong(17)
            }
            // fromDate and toDate are optional bounds of the period a payment covers, kept null
            // when their columns are NULL.
            _tmpFromDate = millisToDate(_tmp_6)
            val _tmpToDate: Date?
            val _tmp_7: Long?
            if (_stmt.isNull(18)) {
                _tmp_7 = null
            } else {
                _tmp_7 = _stmt.getLong(18)
            }
            _tmpToDate = millisToDate(_tmp_7)
            val _tmpPaidAmount: Double
            // paidAmount and discount, at columns 19 and 20, are read as Doubles with no null
            // check. Neither is combined with feeAmount here.
            _tmpPaidAmount = _stmt.getDouble(19)
            val _tmpDiscount: Double
            _tmpDiscount = _stmt.getDouble(20)
            // The twenty-one values go to FeePayment positionally in SELECT order, so its
            // constructor must take them in exactly this order.
            _item = FeePayment(_tmpFeePaymentId,_tmpFeeReceiptId,_tmpBatchStudentRelationId,_tmpBatchId,_tmpStudentId,_tmpFeeStudentRelationId,_tmpFeeType,_tmpFeeAmount,_tmpIsAdvance,_tmpPartialFeeSupport,_tmpFeeStartFromDate,_tmpFeeEndOnDate,_tmpIgnoreDueTill,_tmpFeeCategoryId,_tmpCategoryName,_tmpInstallmentId,_tmpInstallment,_tmpFromDate,_tmpToDate,_tmpPaidAmount,_tmpDiscount)
            _result.add(_item)
        }
        _result
    }

    /**
     * Loads one FeeReceipt by feeReceiptId (kind 11). Unlike the other single-row loaders it never
     * returns null: when no row matches, the else branch throws an IllegalStateException. Callers
     * should only request receipts they know exist, or catch the exception.
     */
    private fun loadFeeReceipt(it:Any?): Any = (it as SQLiteConnection).prepare("SELECT * FROM FeeReceipt WHERE feeReceiptId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfFeeReceiptId: Int = getColumnIndexOrThrow(_stmt, "feeReceiptId")
        val _columnIndexOfBatchStudentRelationId: Int =
            getColumnIndexOrThrow(_stmt, "batchStudentRelationId")
        val _columnIndexOfBatchId: Int = getColumnIndexOrThrow(_stmt, "batchId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfReceiptNo: Int = getColumnIndexOrThrow(_stmt, "receiptNo")
        val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
        val _columnIndexOfPaymentMode: Int = getColumnIndexOrThrow(_stmt, "paymentMode")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        // _result is declared before the if so that each branch either assigns it or throws. The
        // definite-assignment check accepts this because error returns Nothing.
        val _result: FeeReceiptEntity
        if (_stmt.step()) {
            val _tmpFeeReceiptId: Int?
            if (_stmt.isNull(_columnIndexOfFeeReceiptId)) {
                _tmpFeeReceiptId = null
            } else {
                _tmpFeeReceiptId = _stmt.getLong(_columnIndexOfFeeReceiptId).toInt()
            }
            val _tmpBatchStudentRelationId: Int
            // The batch-student relation, batch and student ids are read without null checks, so
            // each receipt row must carry all three.
            _tmpBatchStudentRelationId = _stmt.getLong(_columnIndexOfBatchStudentRelationId).toInt()
            val _tmpBatchId: Int
            _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
            val _tmpStudentId: Int
            _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
            val _tmpReceiptNo: String
            // receiptNo is text and read with no null check.
            _tmpReceiptNo = _stmt.getText(_columnIndexOfReceiptNo)
            val _tmpPaymentDate: Date
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfPaymentDate)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(_columnIndexOfPaymentDate)
            }
            // paymentDate is required. A null conversion result throws inside the row mapping,
            // before the receipt object is built.
            _tmpPaymentDate = millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpPaymentMode: PaymentMode
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfPaymentMode).toInt()
            // paymentMode is stored as an integer and passed to toPaymentMode, which owns the
            // mapping from code to PaymentMode.
            _tmpPaymentMode = toPaymentMode(_tmp_1)
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
                _tmpDescription = null
            } else {
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            _result =
                FeeReceiptEntity(
                    _tmpFeeReceiptId,
                    _tmpBatchStudentRelationId,
                    _tmpBatchId,
                    _tmpStudentId,
                    _tmpReceiptNo,
                    _tmpPaymentDate,
                    _tmpPaymentMode,
                    _tmpDescription,
                )
        } else {
            // An empty result is treated as an error here rather than as null, so a missing
            // receipt surfaces as an exception from invoke.
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.`data`.local.FeeReceiptEntity>.")
        }
        _result
    }

    /**
     * For one studentId (kind 12), lists each FeeStudentRelation together with its Batch and its
     * BatchStudentRelation, giving the data for due items. Both INNER JOINs drop relations whose
     * batch or batch-student relation row is missing, while the LEFT JOIN keeps relations without
     * a fee category. Values are read by position 0 to 14 in SELECT order.
     */
    private fun loadStudentFeeRelations(it:Any?): Any = (it as SQLiteConnection).prepare("\n    SELECT \n     fsr.studentId,\n     b.batchId,\n     b.batchImage,\n     b.batchName,\n     bsr.batchStudentRelationId,\n     bsr.joinDate,\n     bsr.endDate,\n     fsr.feeStudentRelationId,\n     fsr.feeCategoryId,\n     fc.feeCategoryName,\n     fsr.feeStartFromDate,\n     fsr.feeEndOnDate,\n     fsr.feeType,\n     fsr.feeAmount,\n     fsr.partialFeeSupport\n    FROM FeeStudentRelation fsr\n    INNER JOIN BatchStudentRelation bsr ON bsr.batchStudentRelationId = fsr.batchStudentRelationId\n    INNER JOIN Batch b ON b.batchId = fsr.batchId\n    LEFT JOIN FeeCategory fc ON fc.feeCategoryId = fsr.feeCategoryId\n    WHERE fsr.studentId = ?\n    ").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // A student with no fee relations, or none that survive the joins, gets an empty list.
        val _result: MutableList<DueItemDataForQuery> = mutableListOf<DueItemDataForQuery>()
        while (_stmt.step()) {
            val _item: DueItemDataForQuery
            val _tmpStudentId: Int
            // Columns 0 to 4 are studentId, batch id, batch image, batch name and batch-student
            // relation id, all read without null checks. batchImage is an integer, not text.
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
            // joinDate from the batch-student relation is required and throws on a null conversion
            // result. endDate stays nullable, so an open-ended membership still loads.
            _tmpJoinDate = millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpEndDate: Date?
            val _tmp_1: Long?
            if (_stmt.isNull(6)) {
                _tmp_1 = null
            } else {
                _tmp_1 = _stmt.getLong(6)
            }
            _tmpEndDate = millisToDate(_tmp_1)
            val _tmpFeeStudentRelationId: Int
            _tmpFeeStudentRelationId = _stmt.getLong(7).toInt()
            val _tmpFeeCategoryId: Int?
            if (_stmt.isNull(8)) {
                _tmpFeeCategoryId = null
            } else {
                // feeCategoryId and its name at columns 8 and 9 can be null, either because the
                // relation has none or because the LEFT JOIN found no category row.
                _tmpFeeCategoryId = _stmt.getLong(8).toInt()
            }
            val _tmpFeeCategoryName: String?
            if (_stmt.isNull(9)) {
                _tmpFeeCategoryName = null
            } else {
                _tmpFeeCategoryName = _stmt.getText(9)
            }
            val _tmpFeeStartFromDate: Date?
            val _tmp_2: Long?
            if (_stmt.isNull(10)) {
                _tmp_2 = null
            } else {
                _tmp_2 = _stmt.getLong(10)
            }
            // Unlike the fee-payment queries, feeStartFromDate is nullable here. The same stored
            // value can load in this query and still throw in kinds 1, 4 and 10.
            _tmpFeeStartFromDate = millisToDate(_tmp_2)
            val _tmpFeeEndOnDate: Date?
            val _tmp_3: Long?
            if (_stmt.isNull(11)) {
                _tmp_3 = null
            } else {
                _tmp_3 = _stmt.getLong(11)
            }
            _tmpFeeEndOnDate = millisToDate(_tmp_3)
            val _tmpFeeType: FeeType
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(12).toInt()
            // feeType at column 12 goes through the same feeTypeFromOrdinal converter used by the
            // payment queries.
            _tmpFeeType = feeTypeFromOrdinal(_tmp_4)
            val _tmpFeeAmount: Double
            _tmpFeeAmount = _stmt.getDouble(13)
            val _tmpPartialFeeSupport: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(14).toInt()
            // partialFeeSupport: 0 gives false, any other integer true.
            _tmpPartialFeeSupport = _tmp_5 != 0
            // Fifteen values are passed positionally in SELECT order to DueItemDataForQuery.
            _item = DueItemDataForQuery(_tmpStudentId,_tmpBatchId,_tmpBatchImage,_tmpBatchName,_tmpBatchStudentRelationId,_tmpJoinDate,_tmpEndDate,_tmpFeeStudentRelationId,_tmpFeeCategoryId,_tmpFeeCategoryName,_tmpFeeStartFromDate,_tmpFeeEndOnDate,_tmpFeeType,_tmpFeeAmount,_tmpPartialFeeSupport)
            _result.add(_item)
        }
        _result
    }

    /**
     * Lists one student's exam entries (kind 13), newest examDate first. Each entry is joined to
     * its ExamContainer for topic, date and maximum marks, and to the container's Batch for the
     * batch name. Exams whose container or batch row is missing are dropped by the INNER JOINs,
     * and a student with no exam rows gets an empty list.
     */
    private fun loadExamResults(it:Any?): Any = (it as SQLiteConnection).prepare("\n    SELECT \n        e.examId,\n        e.examContainerId,\n        ec.batchId,\n        b.batchName,\n        ec.examTopic,\n        ec.examDate,\n        e.examMarks,\n        e.isPresent,\n        ec.examMaxMarks,\n        e.remarks\n    FROM Exam e\n    INNER JOIN ExamContainer ec ON ec.examContainerId = e.examContainerId\n    INNER JOIN Batch b ON b.batchId = ec.batchId\n    WHERE e.studentId = ? ORDER BY ec.examDate DESC").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: MutableList<StudentProfileExamModel> = mutableListOf<StudentProfileExamModel>()
        while (_stmt.step()) {
            val _item: StudentProfileExamModel
            val _tmpExamId: Int
            // Positions follow the SELECT list: 0 examId, 1 examContainerId, 2 batchId, 3
            // batchName, 4 examTopic, 5 examDate.
            _tmpExamId = _stmt.getLong(0).toInt()
            val _tmpExamContainerId: Int
            _tmpExamContainerId = _stmt.getLong(1).toInt()
            val _tmpBatchId: Int
            _tmpBatchId = _stmt.getLong(2).toInt()
            val _tmpBatchName: String
            _tmpBatchName = _stmt.getText(3)
            val _tmpExamTopic: String
            _tmpExamTopic = _stmt.getText(4)
            val _tmpExamDate: Date
            val _tmp: Long?
            if (_stmt.isNull(5)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(5)
            }
            // examDate is required, so a container whose date converts to null makes the whole
            // list throw.
            _tmpExamDate = millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpExamMarks: Double
            // examMarks and examMaxMarks stay separate Doubles and no percentage is computed, so a
            // score of 45.0 out of 60.0 arrives as those two raw values.
            _tmpExamMarks = _stmt.getDouble(6)
            val _tmpIsPresent: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(7).toInt()
            // isPresent: 0 means absent, and any nonzero value means present. The marks are read
            // whatever this flag says.
            _tmpIsPresent = _tmp_1 != 0
            val _tmpExamMaxMarks: Double
            _tmpExamMaxMarks = _stmt.getDouble(8)
            val _tmpRemarks: String?
            if (_stmt.isNull(9)) {
                _tmpRemarks = null
            } else {
                // remarks at column 9 is optional and stays null when the column is NULL.
                _tmpRemarks = _stmt.getText(9)
            }
            // The ten values are passed positionally in SELECT order to StudentProfileExamModel.
            _item = StudentProfileExamModel(_tmpExamId,_tmpExamContainerId,_tmpBatchId,_tmpBatchName,_tmpExamTopic,_tmpExamDate,_tmpExamMarks,_tmpIsPresent,_tmpExamMaxMarks,_tmpRemarks)
            _result.add(_item)
        }
        _result
    }

    /**
     * Finds the Student linked to one BatchStudentRelation id (kind 14). It returns null when the
     * relation id does not exist or its studentId matches no Student. Only s.* is selected, so the
     * name-based lookups below see the same columns as the plain Student query, and the row
     * mapping matches loadStudent.
     */
    private fun loadStudentByBatchRelation(it:Any?): Any? = (it as SQLiteConnection).prepare("\n    SELECT \n      s.*\n    FROM Student s\n    INNER JOIN BatchStudentRelation \n    ON s.studentId = BatchStudentRelation.studentId \n    WHERE BatchStudentRelation.batchStudentRelationId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Name lookup works here because the join selects only s.*. If columns from
        // BatchStudentRelation were added to the SELECT, shared names such as studentId could
        // become ambiguous for these lookups.
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
        val _columnIndexOfMother: Int = getColumnIndexOrThrow(_stmt, "mother")
        val _columnIndexOfDob: Int = getColumnIndexOrThrow(_stmt, "dob")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfMobileW: Int = getColumnIndexOrThrow(_stmt, "mobileW")
        val _columnIndexOfMobileT: Int = getColumnIndexOrThrow(_stmt, "mobileT")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAadharNumber: Int = getColumnIndexOrThrow(_stmt, "aadharNumber")
        val _columnIndexOfCaste: Int = getColumnIndexOrThrow(_stmt, "caste")
        val _columnIndexOfSchoolName: Int = getColumnIndexOrThrow(_stmt, "schoolName")
        val _columnIndexOfRollNumber: Int = getColumnIndexOrThrow(_stmt, "rollNumber")
        val _columnIndexOfStandard: Int = getColumnIndexOrThrow(_stmt, "standard")
        val _columnIndexOfAdditionalData: Int = getColumnIndexOrThrow(_stmt, "additionalData")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        // Only the first row is used, and no match yields null rather than an exception.
        if (_stmt.step()) {
            val _result: StudentEntity
            val _tmpStudentId: Int?
            if (_stmt.isNull(_columnIndexOfStudentId)) {
                _tmpStudentId = null
            } else {
                // A NULL studentId maps to null. Otherwise the Long is narrowed to Int.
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
            // dob stays nullable, as in loadStudent.
            _tmpDob = millisToDate(_tmp)
            val _tmpGender: Gender
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
            // Same gender rule as the other student and staff mappings: 1 is Female, and any other
            // code is Male.
            _tmpGender = if (_tmp_1 == 1) {
                Gender.Female
            } else {
                Gender.Male
            }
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
            // rollNumber is read as text with no null check.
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
            // 0 is Close, and any other value is Active.
            _tmpStatus = if (_tmp_2 == 0) {
                Status2.Close
            } else {
                Status2.Active
            }
            // Same positional StudentEntity call as loadStudent, so the two must change together.
            _result = StudentEntity(_tmpStudentId,_tmpPic,_tmpName,_tmpFather,_tmpMother,_tmpDob,_tmpGender,_tmpMobileW,_tmpMobileT,_tmpAddress,_tmpAadharNumber,_tmpCaste,_tmpSchoolName,_tmpRollNumber,_tmpStandard,_tmpAdditionalData,_tmpStatus)
            _result
        } else {
            null
        }
    }

    /**
     * Loads one Batch by batchId (kind 15), or returns null when none matches. The default fee
     * type is kept as a raw Int, unlike the fee queries, which pass feeType through
     * feeTypeFromOrdinal.
     */
    private fun loadBatch(it:Any?): Any? = (it as SQLiteConnection).prepare("SELECT * FROM Batch WHERE batchId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfBatchId: Int = getColumnIndexOrThrow(_stmt, "batchId")
        val _columnIndexOfBatchImage: Int = getColumnIndexOrThrow(_stmt, "batchImage")
        val _columnIndexOfBatchName: Int = getColumnIndexOrThrow(_stmt, "batchName")
        val _columnIndexOfBatchStatus: Int = getColumnIndexOrThrow(_stmt, "batchStatus")
        val _columnIndexOfBatchDefaultFeeAmount: Int =
            getColumnIndexOrThrow(_stmt, "batchDefaultFeeAmount")
        val _columnIndexOfBatchDefaultFeeType: Int =
            getColumnIndexOrThrow(_stmt, "batchDefaultFeeType")
        // A single step decides between a BatchEntity and null.
        if (_stmt.step()) {
            val _result: BatchEntity
            val _tmpBatchId: Int?
            if (_stmt.isNull(_columnIndexOfBatchId)) {
                _tmpBatchId = null
            } else {
                _tmpBatchId = _stmt.getLong(_columnIndexOfBatchId).toInt()
            }
            val _tmpBatchImage: Int
            // batchImage is an integer column, read without a null check.
            _tmpBatchImage = _stmt.getLong(_columnIndexOfBatchImage).toInt()
            val _tmpBatchName: String
            _tmpBatchName = _stmt.getText(_columnIndexOfBatchName)
            val _tmpBatchStatus: Status2
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfBatchStatus).toInt()
            // batchStatus shares the Status2 rule: 0 is Close, and any other value is Active.
            _tmpBatchStatus = if (_tmp == 0) {
                Status2.Close
            } else {
                Status2.Active
            }
            val _tmpBatchDefaultFeeAmount: Double
            // The default fee amount is read as a Double with no null check.
            _tmpBatchDefaultFeeAmount = _stmt.getDouble(_columnIndexOfBatchDefaultFeeAmount)
            val _tmpBatchDefaultFeeType: Int
            // batchDefaultFeeType stays a plain integer, so any decoding into a fee type happens
            // in the caller.
            _tmpBatchDefaultFeeType = _stmt.getLong(_columnIndexOfBatchDefaultFeeType).toInt()
            _result =
                BatchEntity(
                    _tmpBatchId,
                    _tmpBatchImage,
                    _tmpBatchName,
                    _tmpBatchStatus,
                    _tmpBatchDefaultFeeAmount,
                    _tmpBatchDefaultFeeType,
                )
            _result
        } else {
            null
        }
    }

    /**
     * Loads one Staff row by staffId (kind 16), or returns null when absent. Kind 2 in invoke
     * repeats the same statement and mapping, so both must change together.
     */
    private fun loadStaff(it:Any?): Any? = (it as SQLiteConnection).prepare("SELECT * FROM Staff WHERE staffId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Fourteen columns are resolved by name before the first step, and any missing name throws
        // here.
        val _columnIndexOfStaffId: Int = getColumnIndexOrThrow(_stmt, "staffId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
        val _columnIndexOfMobile2: Int = getColumnIndexOrThrow(_stmt, "mobile2")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfSalaryType: Int = getColumnIndexOrThrow(_stmt, "salaryType")
        val _columnIndexOfSalary: Int = getColumnIndexOrThrow(_stmt, "salary")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfQualification: Int = getColumnIndexOrThrow(_stmt, "qualification")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        if (_stmt.step()) {
            val _result: StaffEntity
            val _tmpStaffId: Int?
            if (_stmt.isNull(_columnIndexOfStaffId)) {
                _tmpStaffId = null
            } else {
                _tmpStaffId = _stmt.getLong(_columnIndexOfStaffId).toInt()
            }
            val _tmpName: String
            // name is read as text with no null check.
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpPic: String?
            if (_stmt.isNull(_columnIndexOfPic)) {
                _tmpPic = null
            } else {
                _tmpPic = _stmt.getText(_columnIndexOfPic)
            }
            val _tmpMobile: String?
            if (_stmt.isNull(_columnIndexOfMobile)) {
                _tmpMobile = null
            } else {
                _tmpMobile = _stmt.getText(_columnIndexOfMobile)
            }
            val _tmpMobile2: String?
            if (_stmt.isNull(_columnIndexOfMobile2)) {
                _tmpMobile2 = null
            } else {
                _tmpMobile2 = _stmt.getText(_columnIndexOfMobile2)
            }
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
                _tmpAddress = null
            } else {
                _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpGender: Gender
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfGender).toInt()
            // Gender for staff follows the student rule: 1 is Female, and everything else is Male.
            _tmpGender = if (_tmp == 1) {
                Gender.Female
            } else {
                Gender.Male
            }
            val _tmpPosition: String?
            if (_stmt.isNull(_columnIndexOfPosition)) {
                _tmpPosition = null
            } else {
                _tmpPosition = _stmt.getText(_columnIndexOfPosition)
            }
            val _tmpSalaryType: SalaryType
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfSalaryType).toInt()
            // salaryType is an integer code decoded by salaryTypeFromCode. salary is read next as
            // a raw Double.
            _tmpSalaryType = salaryTypeFromCode(_tmp_1)
            val _tmpSalary: Double
            _tmpSalary = _stmt.getDouble(_columnIndexOfSalary)
            val _tmpStartDate: Date
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfStartDate)) {
                _tmp_2 = null
            } else {
                _tmp_2 = _stmt.getLong(_columnIndexOfStartDate)
            }
            // startDate is required and throws on a null conversion result. endDate below may be
            // NULL and then stays null.
            _tmpStartDate = millisToDate(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            val _tmpEndDate: Date?
            val _tmp_3: Long?
            if (_stmt.isNull(_columnIndexOfEndDate)) {
                _tmp_3 = null
            } else {
                _tmp_3 = _stmt.getLong(_columnIndexOfEndDate)
            }
            _tmpEndDate = millisToDate(_tmp_3)
            val _tmpQualification: String?
            if (_stmt.isNull(_columnIndexOfQualification)) {
                _tmpQualification = null
            } else {
                _tmpQualification = _stmt.getText(_columnIndexOfQualification)
            }
            val _tmpStatus: Status2
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfStatus).toInt()
            // Status again treats only 0 as Close.
            _tmpStatus = if (_tmp_4 == 0) {
                Status2.Close
            } else {
                Status2.Active
            }
            // Fourteen values are passed positionally. name comes before pic here, the reverse of
            // StudentEntity's order, so the two constructors cannot be filled the same way.
            _result = StaffEntity(_tmpStaffId,_tmpName,_tmpPic,_tmpMobile,_tmpMobile2,_tmpAddress,_tmpGender,_tmpPosition,_tmpSalaryType,_tmpSalary,_tmpStartDate,_tmpEndDate,_tmpQualification,_tmpStatus)
            _result
        } else {
            null
        }
    }

    /**
     * Deletes the FeePayment rows whose installmentId equals id (kind 17). The filter is not a
     * payment id, so one call removes every payment tied to that installment, which may be zero,
     * one or many rows. Rows with a NULL installmentId are never matched, because NULL compared
     * with ? is not true in SQL.
     */
    private fun deleteFeePayment(it:Any?): Any = (it as SQLiteConnection).prepare("DELETE FROM FeePayment WHERE installmentId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // step runs the delete once, and its result is ignored.
        _stmt.step()
        Unit
    }

    /**
     * Deletes the Installment rows with this installmentId (kind 18). This statement touches only
     * the Installment table. Payments that share the id are removed only by a separate kind 17
     * call, in whatever order the caller chooses.
     */
    private fun deleteInstallment(it: Any?): Any = (it as SQLiteConnection).prepare("DELETE FROM Installment WHERE installmentId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        Unit
    }

    /**
     * Deletes ExpenseCategory rows whose expenseCategoryId equals id (kind 19). It touches only
     * that table and returns Unit whether or not a row matched.
     */
    private fun deleteExpenseCategory(it: Any?): Any = (it as SQLiteConnection).prepare("DELETE FROM ExpenseCategory WHERE expenseCategoryId = ?").use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        Unit
    }

    /**
     * Dispatches on kind on every call, so one instance can be invoked repeatedly, even on
     * different connections, and always runs the same statement with the same id. Kinds 0 to 5 run
     * inline, and kinds 6 to 19 call the private helpers. Any other value, negative or above 19,
     * deletes from Expense. The return type is Any?, so the compiler does not check that the
     * caller's kind matches its cast.
     */
    override fun invoke(it: Any?): Any? = when(kind){
        // Kind 0 returns one Student by studentId, or null. It uses the same query and mapping as
        // loadStudent (kind 7), written out inline.
        0->{
            (it as SQLiteConnection).prepare("SELECT * FROM Student WHERE studentId = ?").use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                // Columns are resolved by name, so the SELECT * column order does not matter, but
                // a missing column throws.
                val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
                val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
                val _columnIndexOfMother: Int = getColumnIndexOrThrow(_stmt, "mother")
                val _columnIndexOfDob: Int = getColumnIndexOrThrow(_stmt, "dob")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfMobileW: Int = getColumnIndexOrThrow(_stmt, "mobileW")
                val _columnIndexOfMobileT: Int = getColumnIndexOrThrow(_stmt, "mobileT")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfAadharNumber: Int = getColumnIndexOrThrow(_stmt, "aadharNumber")
                val _columnIndexOfCaste: Int = getColumnIndexOrThrow(_stmt, "caste")
                val _columnIndexOfSchoolName: Int = getColumnIndexOrThrow(_stmt, "schoolName")
                val _columnIndexOfRollNumber: Int = getColumnIndexOrThrow(_stmt, "rollNumber")
                val _columnIndexOfStandard: Int = getColumnIndexOrThrow(_stmt, "standard")
                val _columnIndexOfAdditionalData: Int = getColumnIndexOrThrow(_stmt, "additionalData")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                // No matching row gives null. Only the first row is read.
                if (_stmt.step()) {
                    val _result: StudentEntity
                    val _tmpStudentId: Int?
                    if (_stmt.isNull(_columnIndexOfStudentId)) {
                        _tmpStudentId = null
                    } else {
                        // A NULL id maps to null, and a stored value above Int.MAX_VALUE wraps
                        // when narrowed.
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
                    // dob may be null.
                    _tmpDob = millisToDate(_tmp)
                    val _tmpGender: Gender
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                    // 1 gives Female, and any other value gives Male.
                    _tmpGender = if (_tmp_1 == 1) {
                        Gender.Female
                    } else {
                        Gender.Male
                    }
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
                    // rollNumber is read as text without a null check.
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
                    // Only 0 is Close, and any other value is Active.
                    _tmpStatus = if (_tmp_2 == 0) {
                        Status2.Close
                    } else {
                        Status2.Active
                    }
                    // The seventeen arguments are laid out one per line here, in the same order as
                    // the helper's single-line call.
                    _result =
                        StudentEntity(
                            _tmpStudentId,
                            _tmpPic,
                            _tmpName,
                            _tmpFather,
                            _tmpMother,
                            _tmpDob,
                            _tmpGender,
                            _tmpMobileW,
                            _tmpMobileT,
                            _tmpAddress,
                            _tmpAadharNumber,
                            _tmpCaste,
                            _tmpSchoolName,
                            _tmpRollNumber,
                            _tmpStandard,
                            _tmpAdditionalData,
                            _tmpStatus,
                        )
                    _result
                } else {
                    null
                }
            }
        }
        // Kind 1 lists fee payments for one batchStudentRelationId, not a studentId. Otherwise the
        // SELECT, joins and positional mapping match kind 4 and loadFeePaymentsByStudent. Because
        // of this filter, a student in two batches gets only the payments of the relation passed
        // as id.
        1->{
            (it as SQLiteConnection).prepare("\n    SELECT \n        fp.feePaymentId ,\n        fp.feeReceiptId,\n        fp.batchStudentRelationId,\n        fp.batchId,\n        fp.studentId,\n        fp.feeStudentRelationId,\n        fsr.feeType,\n        fsr.feeAmount,\n        fsr.isAdvance,\n        fsr.partialFeeSupport,\n        fsr.feeStartFromDate,\n        fsr.feeEndOnDate,\n        fsr.ignoreDueTill,\n        fc.feeCategoryId,\n        fc.feeCategoryName,\n        fp.installmentId,\n        fp.installmentAsString,\n        fp.fromDate,\n        fp.toDate,\n        fp.paidAmount,\n        fp.discount\n    FROM FeePayment fp\n    INNER JOIN FeeStudentRelation fsr ON fsr.feeStudentRelationId = fp.feeStudentRelationId\n    LEFT JOIN FeeCategory fc ON fc.feeCategoryId = fsr.feeCategoryId \n    WHERE fp.batchStudentRelationId = ?").use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                // The result is an empty list when the relation has no payments, or none survive
                // the INNER JOIN with FeeStudentRelation.
                val _result: MutableList<FeePayment> = mutableListOf<FeePayment>()
                while (_stmt.step()) {
                    val _item: FeePayment
                    val _tmpFeePaymentId: Int?
                    if (_stmt.isNull(0)) {
                        _tmpFeePaymentId = null
                    } else {
                        // Column 0 may be NULL, and then the payment id is null.
                        _tmpFeePaymentId = _stmt.getLong(0).toInt()
                    }
                    val _tmpFeeReceiptId: Int
                    _tmpFeeReceiptId = _stmt.getLong(1).toInt()
                    val _tmpBatchStudentRelationId:
                        Int
                    _tmpBatchStudentRelationId = _stmt.getLong(2).toInt()
                    val _tmpBatchId:
                        Int
                    _tmpBatchId = _stmt.getLong(3).toInt()
                    val _tmpStudentId:
                        Int
                    _tmpStudentId = _stmt.getLong(4).toInt()
                    val _tmpFeeStudentRelationId:
                        Int
                    _tmpFeeStudentRelationId = _stmt.getLong(5).toInt()
                    val _tmpFeeType: FeeType
                    val _tmp: Int
                    _tmp = _stmt.getLong(6).toInt()
                    // The integer fee type code at column 6 is decoded by feeTypeFromOrdinal.
                    _tmpFeeType = feeTypeFromOrdinal(_tmp)
                    val _tmpFeeAmount: Double
                    _tmpFeeAmount = _stmt.getDouble(7)
                    val _tmpIsAdvance: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(8).toInt()
                    // 0 is false, and any nonzero value is true. The same rule applies to
                    // partialFeeSupport below.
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
                    // The fee start date is required here and throws on a null conversion result.
                    _tmpFeeStartFromDate = millisToDate(_tmp_3) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpFeeEndOnDate: Date?
                    val _tmp_4: Long?
                    if (_stmt.isNull(11)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(11)
                    }
                    _tmpFeeEndOnDate = millisToDate(_tmp_4)
                    val _tmpIgnoreDueTill: Date?
                    val _tmp_5: Long?
                    if (_stmt.isNull(12)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(12)
                    }
                    // ignoreDueTill is optional and stays null when absent.
                    _tmpIgnoreDueTill = millisToDate(_tmp_5)
                    val _tmpFeeCategoryId: Int?
                    if (_stmt.isNull(13)) {
                        _tmpFeeCategoryId = null
                    } else {
                        // These values come from the LEFT JOIN, so the category id and name are
                        // null together when no category matches.
                        _tmpFeeCategoryId = _stmt.getLong(13).toInt()
                    }
                    val _tmpCategoryName: String?
                    if (_stmt.isNull(14)) {
                        _tmpCategoryName = null
                    } else {
                        _tmpCategoryName = _stmt.getText(14)
                    }
                    val _tmpInstallmentId: Int?
                    if (_stmt.isNull(15)) {
                        _tmpInstallmentId = null
                    } else {
                        _tmpInstallmentId = _stmt.getLong(15).toInt()
                    }
                    val _tmpInstallment: String?
                    if (_stmt.isNull(16)) {
                        _tmpInstallment = null
                    } else {
                        _tmpInstallment = _stmt.getText(16)
                    }
                    val _tmpFromDate: Date?
                    val _tmp_6: Long?
                    if (_stmt.isNull(17)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(17)
                    }
                    _tmpFromDate = millisToDate(_tmp_6)
                    val _tmpToDate: Date?
                    val _tmp_7: Long?
                    if (_stmt.isNull(18)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(18)
                    }
                    _tmpToDate = millisToDate(_tmp_7)
                    val _tmpPaidAmount: Double
                    // paidAmount and discount at columns 19 and 20 are read as Doubles.
                    _tmpPaidAmount = _stmt.getDouble(19)
                    val _tmpDiscount: Double
                    _tmpDiscount = _stmt.getDouble(20)
                    // The twenty-one values are passed positionally in SELECT order.
                    _item =
                        FeePayment(
                            _tmpFeePaymentId,
                            _tmpFeeReceiptId,
                            _tmpBatchStudentRelationId,
                            _tmpBatchId,
                            _tmpStudentId,
                            _tmpFeeStudentRelationId,
                            _tmpFeeType,
                            _tmpFeeAmount,
                            _tmpIsAdvance,
                            _tmpPartialFeeSupport,
                            _tmpFeeStartFromDate,
                            _tmpFeeEndOnDate,
                            _tmpIgnoreDueTill,
                            _tmpFeeCategoryId,
                            _tmpCategoryName,
                            _tmpInstallmentId,
                            _tmpInstallment,
                            _tmpFromDate,
                            _tmpToDate,
                            _tmpPaidAmount,
                            _tmpDiscount,
                        )
                    _result.add(_item)
                }
                _result
            }}
        // Kind 2 returns one Staff row, or null. It uses the same statement and mapping as
        // loadStaff (kind 16).
        2->{
            (it as SQLiteConnection).prepare("SELECT * FROM Staff WHERE staffId = ?").use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                val _columnIndexOfStaffId: Int = getColumnIndexOrThrow(_stmt, "staffId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
                val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
                val _columnIndexOfMobile2: Int = getColumnIndexOrThrow(_stmt, "mobile2")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfSalaryType: Int = getColumnIndexOrThrow(_stmt, "salaryType")
                val _columnIndexOfSalary: Int = getColumnIndexOrThrow(_stmt, "salary")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfQualification: Int = getColumnIndexOrThrow(_stmt, "qualification")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                // No matching row gives null.
                if (_stmt.step()) {
                    val _result: StaffEntity
                    val _tmpStaffId: Int?
                    if (_stmt.isNull(_columnIndexOfStaffId)) {
                        _tmpStaffId = null
                    } else {
                        _tmpStaffId = _stmt.getLong(_columnIndexOfStaffId).toInt()
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPic: String?
                    if (_stmt.isNull(_columnIndexOfPic)) {
                        _tmpPic = null
                    } else {
                        _tmpPic = _stmt.getText(_columnIndexOfPic)
                    }
                    val _tmpMobile: String?
                    if (_stmt.isNull(_columnIndexOfMobile)) {
                        _tmpMobile = null
                    } else {
                        _tmpMobile = _stmt.getText(_columnIndexOfMobile)
                    }
                    val _tmpMobile2: String?
                    if (_stmt.isNull(_columnIndexOfMobile2)) {
                        _tmpMobile2 = null
                    } else {
                        _tmpMobile2 = _stmt.getText(_columnIndexOfMobile2)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    val _tmpGender: Gender
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfGender).toInt()
                    // 1 gives Female, and any other value gives Male.
                    _tmpGender = if (_tmp == 1) {
                        Gender.Female
                    } else {
                        Gender.Male
                    }
                    val _tmpPosition: String?
                    if (_stmt.isNull(_columnIndexOfPosition)) {
                        _tmpPosition = null
                    } else {
                        _tmpPosition = _stmt.getText(_columnIndexOfPosition)
                    }
                    val _tmpSalaryType: SalaryType
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfSalaryType).toInt()
                    // salaryType is decoded by salaryTypeFromCode.
                    _tmpSalaryType = salaryTypeFromCode(_tmp_1)
                    val _tmpSalary: Double
                    _tmpSalary = _stmt.getDouble(_columnIndexOfSalary)
                    val _tmpStartDate: Date
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfStartDate)
                    }
                    // startDate is required. endDate below stays nullable.
                    _tmpStartDate = millisToDate(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpEndDate: Date?
                    val _tmp_3: Long?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfEndDate)
                    }
                    _tmpEndDate = millisToDate(_tmp_3)
                    val _tmpQualification: String?
                    if (_stmt.isNull(_columnIndexOfQualification)) {
                        _tmpQualification = null
                    } else {
                        _tmpQualification = _stmt.getText(_columnIndexOfQualification)
                    }
                    val _tmpStatus: Status2
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfStatus).toInt()
                    // 0 is Close, and any other value is Active.
                    _tmpStatus = if (_tmp_4 == 0) {
                        Status2.Close
                    } else {
                        Status2.Active
                    }
                    _result =
                        StaffEntity(
                            _tmpStaffId,
                            _tmpName,
                            _tmpPic,
                            _tmpMobile,
                            _tmpMobile2,
                            _tmpAddress,
                            _tmpGender,
                            _tmpPosition,
                            _tmpSalaryType,
                            _tmpSalary,
                            _tmpStartDate,
                            _tmpEndDate,
                            _tmpQualification,
                            _tmpStatus,
                        )
                    _result
                } else {
                    null
                }
            }
        }
        // Kind 3 lists every Salary payment for one staffId, newest paymentDate first. The payment
        // date, start date and end date are all required, so a salary row whose end date converts
        // to null throws. Staff.endDate, by contrast, may be null.
        3->{
            (it as SQLiteConnection).prepare("SELECT * FROM Salary WHERE staffId = ? ORDER BY paymentDate DESC").use { _stmt ->
                _stmt.bindLong(1, id.toLong())
                val _columnIndexOfSalaryId: Int = getColumnIndexOrThrow(_stmt, "salaryId")
                val _columnIndexOfStaffId: Int = getColumnIndexOrThrow(_stmt, "staffId")
                val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfPaidAmount: Int = getColumnIndexOrThrow(_stmt, "paidAmount")
                val _columnIndexOfDeduction: Int = getColumnIndexOrThrow(_stmt, "deduction")
                val _columnIndexOfPaymentMode: Int = getColumnIndexOrThrow(_stmt, "paymentMode")
                val _columnIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "remarks")
                // A staff member with no salary rows gets an empty list.
                val _result: MutableList<SalaryEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SalaryEntity
                    // The id is bound straight at position 1 here. The reads below use single-line
                    // if expressions but follow the same null rules as the other branches.
                    val _tmpSalaryId: Int?
                    if (_stmt.isNull(_columnIndexOfSalaryId)) _tmpSalaryId = null else _tmpSalaryId = _stmt.getLong(_columnIndexOfSalaryId).toInt()
                    val _tmpStaffId: Int
                    _tmpStaffId = _stmt.getLong(_columnIndexOfStaffId).toInt()
                    val _tmpPaymentDate: Date
                    val _tmp: Long?
                    _tmp = if (_stmt.isNull(_columnIndexOfPaymentDate)) null else _stmt.getLong(_columnIndexOfPaymentDate)
                    // Each of the three dates uses the same elvis with error, so any one of them
                    // being null aborts the list.
                    _tmpPaymentDate = millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpStartDate: Date
                    val _tmp_1: Long?
                    _tmp_1 = if (_stmt.isNull(_columnIndexOfStartDate)) null else _stmt.getLong(_columnIndexOfStartDate)
                    _tmpStartDate = millisToDate(_tmp_1) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpEndDate: Date
                    val _tmp_2: Long?
                    _tmp_2 = if (_stmt.isNull(_columnIndexOfEndDate)) null else _stmt.getLong(_columnIndexOfEndDate)
                    _tmpEndDate = millisToDate(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpPaidAmount: Double
                    // paidAmount and deduction are kept as separate Doubles, and nothing is
                    // subtracted here.
                    _tmpPaidAmount = _stmt.getDouble(_columnIndexOfPaidAmount)
                    val _tmpDeduction: Double
                    _tmpDeduction = _stmt.getDouble(_columnIndexOfDeduction)
                    // paymentMode is nullable text in this table, not an integer PaymentMode as in
                    // FeeReceipt.
                    val _tmpPaymentMode: String?
                    _tmpPaymentMode = if (_stmt.isNull(_columnIndexOfPaymentMode)) null else _stmt.getText(_columnIndexOfPaymentMode)
                    val _tmpRemarks: String?
                    _tmpRemarks = if (_stmt.isNull(_columnIndexOfRemarks)) null else _stmt.getText(_columnIndexOfRemarks)
                    // Nine values are passed positionally to SalaryEntity.
                    _item = SalaryEntity(_tmpSalaryId,_tmpStaffId,_tmpPaymentDate,_tmpStartDate,_tmpEndDate,_tmpPaidAmount,_tmpDeduction,_tmpPaymentMode,_tmpRemarks)
                    _result.add(_item)
                }
                _result}

        }
        // Kind 4 lists fee payments by studentId, with the same query and mapping as
        // loadFeePaymentsByStudent (kind 10), so both must change together.
        4->{
            (it as SQLiteConnection).prepare("\n    SELECT \n        fp.feePaymentId ,\n        fp.feeReceiptId,\n        fp.batchStudentRelationId,\n        fp.batchId,\n        fp.studentId,\n        fp.feeStudentRelationId,\n        fsr.feeType,\n        fsr.feeAmount,\n        fsr.isAdvance,\n        fsr.partialFeeSupport,\n        fsr.feeStartFromDate,\n        fsr.feeEndOnDate,\n        fsr.ignoreDueTill,\n        fc.feeCategoryId,\n        fc.feeCategoryName,\n        fp.installmentId,\n        fp.installmentAsString,\n        fp.fromDate,\n        fp.toDate,\n        fp.paidAmount,\n        fp.discount\n    FROM FeePayment fp\n    INNER JOIN FeeStudentRelation fsr ON fsr.feeStudentRelationId = fp.feeStudentRelationId\n    LEFT JOIN FeeCategory fc ON fc.feeCategoryId = fsr.feeCategoryId\n    WHERE fp.studentId = ?").use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                val _result: MutableList<FeePayment> = mutableListOf<FeePayment>()
                // Each row is read by position 0 to 20, in the SELECT order shared with kinds 1
                // and 10.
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
                    val _tmpBatchStudentRelationId:
                        Int
                    _tmpBatchStudentRelationId = _stmt.getLong(2).toInt()
                    val _tmpBatchId:
                        Int
                    _tmpBatchId = _stmt.getLong(3).toInt()
                    val _tmpStudentId:
                        Int
                    _tmpStudentId = _stmt.getLong(4).toInt()
                    val _tmpFeeStudentRelationId:
                        Int
                    _tmpFeeStudentRelationId = _stmt.getLong(5).toInt()
                    val _tmpFeeType: FeeType
                    val _tmp: Int
                    _tmp = _stmt.getLong(6).toInt()
                    _tmpFeeType = feeTypeFromOrdinal(_tmp)
                    val _tmpFeeAmount: Double
                    _tmpFeeAmount = _stmt.getDouble(7)
                    val _tmpIsAdvance: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(8).toInt()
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
                    // The fee start date is required, and the other four dates stay nullable.
                    _tmpFeeStartFromDate = millisToDate(_tmp_3) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpFeeEndOnDate: Date?
                    val _tmp_4: Long?
                    if (_stmt.isNull(11)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(11)
                    }
                    _tmpFeeEndOnDate = millisToDate(_tmp_4)
                    val _tmpIgnoreDueTill: Date?
                    val _tmp_5: Long?
                    if (_stmt.isNull(12)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(12)
                    }
                    _tmpIgnoreDueTill = millisToDate(_tmp_5)
                    val _tmpFeeCategoryId: Int?
                    if (_stmt.isNull(13)) {
                        _tmpFeeCategoryId = null
                    } else {
                        _tmpFeeCategoryId = _stmt.getLong(13).toInt()
                    }
                    val _tmpCategoryName: String?
                    if (_stmt.isNull(14)) {
                        _tmpCategoryName = null
                    } else {
                        _tmpCategoryName = _stmt.getText(14)
                    }
                    val _tmpInstallmentId: Int?
                    if (_stmt.isNull(15)) {
                        _tmpInstallmentId = null
                    } else {
                        _tmpInstallmentId = _stmt.getLong(15).toInt()
                    }
                    val _tmpInstallment: String?
                    if (_stmt.isNull(16)) {
                        _tmpInstallment = null
                    } else {
                        _tmpInstallment = _stmt.getText(16)
                    }
                    val _tmpFromDate: Date?
                    val _tmp_6: Long?
                    if (_stmt.isNull(17)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(17)
                    }
                    _tmpFromDate = millisToDate(_tmp_6)
                    val _tmpToDate: Date?
                    val _tmp_7: Long?
                    if (_stmt.isNull(18)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(18)
                    }
                    _tmpToDate = millisToDate(_tmp_7)
                    val _tmpPaidAmount: Double
                    _tmpPaidAmount = _stmt.getDouble(19)
                    val _tmpDiscount: Double
                    _tmpDiscount = _stmt.getDouble(20)
                    // FeePayment receives the values positionally, as in the other two payment
                    // branches.
                    _item = FeePayment(_tmpFeePaymentId,_tmpFeeReceiptId,_tmpBatchStudentRelationId,_tmpBatchId,_tmpStudentId,_tmpFeeStudentRelationId,_tmpFeeType,_tmpFeeAmount,_tmpIsAdvance,_tmpPartialFeeSupport,_tmpFeeStartFromDate,_tmpFeeEndOnDate,_tmpIgnoreDueTill,_tmpFeeCategoryId,_tmpCategoryName,_tmpInstallmentId,_tmpInstallment,_tmpFromDate,_tmpToDate,_tmpPaidAmount,_tmpDiscount)
                    _result.add(_item)
                }
                _result
            }}
        // Kind 5 lists the students of the batch that owns the ExamContainer with this id,
        // together with any marks already recorded. The container id is bound in the ExamContainer
        // join condition, not in WHERE, and the WHERE clause keeps only memberships that cover the
        // exam date. For an exam dated 2000, a student who joined at 1000 with no endDate is
        // listed; one whose endDate is 1500 is not, and neither is one who joined at 2500.
        5->{
            (it as SQLiteConnection).prepare("\n    SELECT \n        s.studentId,\n        s.name,\n        s.pic,\n        b.batchId,\n        b.batchName,\n        e.examId,\n        ec.examContainerId,\n        ec.examTopic,\n        ec.examDate,\n        ec.examMaxMarks,\n        COALESCE(CAST(e.examMarks AS TEXT), '0') as examMarks,\n        e.remarks,\n        e.isPresent,\n        s.rollNumber,\n        s.mobileW,\n        s.mobileT\n    FROM BatchStudentRelation bsr\n    INNER JOIN Batch b on b.batchId = bsr.batchId\n    INNER JOIN ExamContainer ec ON ec.examContainerId = ? AND b.batchId = ec.batchId\n    INNER JOIN Student s ON s.studentId = bsr.studentId\n    LEFT JOIN Exam e ON e.studentId = s.studentId AND e.examContainerId = ec.examContainerId\n    WHERE bsr.joinDate <= ec.examDate AND (bsr.endDate IS NULL OR bsr.endDate >= ec.examDate)").use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                // An unknown container id, or a batch with no members on the exam date, gives an
                // empty list.
                val _result: MutableList<ExamStudentListItem> = mutableListOf<ExamStudentListItem>()
                while (_stmt.step()) {
                    val _item: ExamStudentListItem
                    val _tmpStudentId: Int
                    // Columns are read by position 0 to 15 in SELECT order, starting with the
                    // student id and name.
                    _tmpStudentId = _stmt.getLong(0).toInt()
                    val _tmpStudentName: String
                    _tmpStudentName = _stmt.getText(1)
                    val _tmpStudentPic: String?
                    if (_stmt.isNull(2)) {
                        _tmpStudentPic = null
                    } else {
                        _tmpStudentPic = _stmt.getText(2)
                    }
                    val _tmpBatchId: Int
                    _tmpBatchId = _stmt.getLong(3).toInt()
                    val _tmpBatchName: String
                    _tmpBatchName = _stmt.getText(4)
                    // examId is null when the student has no Exam row for this container, which is
                    // how the LEFT JOIN shows a result not yet entered.
                    val _tmpExamId: Int?
                    if (_stmt.isNull(5)) {
                        _tmpExamId = null
                    } else {
                        _tmpExamId = _stmt.getLong(5).toInt()
                    }
                    val _tmpExamContainerId: Int
                    _tmpExamContainerId = _stmt.getLong(6).toInt()
                    val _tmpExamTopic: String
                    _tmpExamTopic = _stmt.getText(7)
                    val _tmpExamDate: Date
                    val _tmp: Long?
                    if (_stmt.isNull(8)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(8)
                    }
                    // examDate comes from the container and is required.
                    _tmpExamDate = millisToDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpExamMaxMarks: Double
                    _tmpExamMaxMarks = _stmt.getDouble(9)
                    val _tmpExamMarks: String?
                    if (_stmt.isNull(10)) {
                        _tmpExamMarks = null
                    } else {
                        // examMarks arrives as text: the SQL casts the stored mark to TEXT, and
                        // COALESCE replaces a missing mark with '0'. A student without an Exam row
                        // therefore gets '0' here rather than null.
                        _tmpExamMarks = _stmt.getText(10)
                    }
                    val _tmpRemarks: String?
                    if (_stmt.isNull(11)) {
                        _tmpRemarks = null
                    } else {
                        _tmpRemarks = _stmt.getText(11)
                    }
                    val _tmpIsPresent: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(12).toInt()
                    // isPresent follows the integer rule: 0 is false, and anything else true.
                    _tmpIsPresent = _tmp_1 != 0
                    val _tmpRollNo: Int
                    // Column 13, s.rollNumber, is read through getLong and narrowed to Int here.
                    _tmpRollNo = _stmt.getLong(13).toInt()
                    val _tmpMobileW: String?
                    if (_stmt.isNull(14)) {
                        _tmpMobileW = null
                    } else {
                        _tmpMobileW = _stmt.getText(14)
                    }
                    val _tmpMobileT: String?
                    if (_stmt.isNull(15)) {
                        _tmpMobileT = null
                    } else {
                        _tmpMobileT = _stmt.getText(15)
                    }
                    // Sixteen values are passed positionally. isPresent goes before remarks
                    // although the SELECT lists remarks first, so this order follows the
                    // constructor, not the column order.
                    _item = ExamStudentListItem(_tmpStudentId,_tmpStudentName,_tmpStudentPic,_tmpBatchId,_tmpBatchName,_tmpExamId,_tmpExamContainerId,_tmpExamTopic,_tmpExamDate,_tmpExamMaxMarks,_tmpExamMarks,_tmpIsPresent,_tmpRemarks,_tmpRollNo,_tmpMobileW,_tmpMobileT)
                    _result.add(_item)
                }
                _result
            }}
        // Kinds 6 to 19 each pass the raw argument to one private helper, which performs the
        // SQLiteConnection cast itself.
        6-> deleteFeeReceipt(it)
        // Kind 7 returns the same result as kind 0.
        7-> loadStudent(it)
        8->loadEnquiryNotes(it)
        9->loadInstallments(it)
        // Kind 10 returns the same result as kind 4.
        10->loadFeePaymentsByStudent(it)
        11->loadFeeReceipt(it)
        12->loadStudentFeeRelations(it)
        13->loadExamResults(it)
        14-> loadStudentByBatchRelation(it)
        15-> loadBatch(it)
        // Kind 16 returns the same result as kind 2.
        16-> loadStaff(it)
        17-> deleteFeePayment(it)
        18-> deleteInstallment(it)
        19-> deleteExpenseCategory(it)

        else->(it as SQLiteConnection).prepare("DELETE FROM Expense WHERE expenseId = ?").use { _stmt ->
            var _argIndex: Int = 1
            // Every kind not matched above, including negatives and values of 20 or more, ends
            // here. It deletes the Expense rows whose expenseId equals id, so a mistyped kind runs
            // a delete rather than failing.
            _stmt.bindLong(_argIndex, id.toLong())
            // One step runs the delete, and the Boolean result is not used.
            _stmt.step()
            // Unit is returned, matching the other delete kinds.
            Unit
        }
    }
}
