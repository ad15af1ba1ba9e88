/*
 * Turns the app's entity objects into SQLite rows through Room's EntityInsertAdapter. Each
 * EntityInserter is built with one table index, and that index is its only state. createQuery
 * returns the INSERT OR REPLACE text for the index, and bind fills every placeholder from the
 * entity cast to the matching type. Both methods switch on the same tableIndex, so one instance
 * always pairs a statement with its own bindings. Dates become longs through UiUtils.dateToMillis,
 * enum-like fields become integer codes through the converter objects, booleans become 1 or 0, and
 * nullable fields become SQL NULL.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.converters.GenderConverters
import app.converters.AttendanceConverters
import app.subscription.ui.CommonUtils
import app.subscription.ui.PaymentModeConverters.paymentModeToCode
import app.converters.SalaryTypeConverters.salaryTypeCode
import app.entity.AttendanceEntity
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.EnquiryEntity
import app.entity.EnquiryNoteEntity
import app.entity.ExamContainerEntity
import app.entity.ExamEntity
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.entity.FeeCategoryEntity
import app.entity.FeeEntity
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeStudentRelationEntity
import app.entity.InstallmentEntity
import app.entity.SalaryEntity
import app.entity.StaffAttendance
import app.entity.StaffEntity
import app.entity.StudentEntity
import app.converters.StatusConverters
import app.ui.UiUtils
import app.converters.FeeTypeConverters.feeTypeToCode

/**
 * Supplies the insert statement and binds the columns of one entity, chosen by [tableIndex].
 */
class EntityInserter(@JvmField val tableIndex: Int) :
    EntityInsertAdapter<Any?>() {
    /**
     * createQuery and bind are keyed by the same tableIndex. Each `?` in the string chosen here is filled by
     * the same-numbered position in the matching bind branch, so adding, removing or reordering a
     * column here needs the same change there. Several indices name one table: 1/26 Staff, 2/27
     * StaffAttendance, 3/23 Student, 4/22 Attendance, 5/24 Batch, 6/14 Enquiry, 7/15 EnquiryNote,
     * 8/else ExamContainer, 9/28 Exam, 10/12 Expense and 11/13 ExpenseCategory. Only 0 (Salary),
     * 16 to 21 and 25 stand alone. A change to one of these tables has to be repeated in every
     * index that writes it.
     */
    override fun createQuery(): String = when (tableIndex) {
        // With OR REPLACE, a row whose primary key or other unique column matches an existing row
        // replaces that row instead of making the insert fail. Salary has nine placeholders,
        // filled only by branch 0 of bind.
        0 -> "INSERT OR REPLACE INTO `Salary` (`salaryId`,`staffId`,`paymentDate`,`startDate`,`endDate`,`paidAmount`,`deduction`,`paymentMode`,`remarks`) VALUES (?,?,?,?,?,?,?,?,?)"
        // Fourteen placeholders, filled by branch 1 and by bindStaff. Column order here decides
        // the position numbers both of those use.
        1 -> "INSERT OR REPLACE INTO `Staff` (`staffId`,`name`,`pic`,`mobile`,`mobile2`,`address`,`gender`,`position`,`salaryType`,`salary`,`startDate`,`endDate`,`qualification`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Ten placeholders; the last five take doubles for the day amounts, hours and rate.
        2 -> "INSERT OR REPLACE INTO `StaffAttendance` (`staffAttendanceId`,`staffId`,`attendanceStatus`,`extraNote`,`attendanceDate`,`attendanceDaySalaryAmount`,`attendanceDayDeductionAmount`,`attendanceDayBonusAmount`,`workHours`,`workRate`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Seventeen placeholders, the longest statement here, filled by branches 3 and 23.
        3 -> "INSERT OR REPLACE INTO `Student` (`studentId`,`pic`,`name`,`father`,`mother`,`dob`,`gender`,`mobileW`,`mobileT`,`address`,`aadharNumber`,`caste`,`schoolName`,`rollNumber`,`standard`,`additionalData`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Attendance stores batchStudentRelationId next to its own studentId and batchId. All
        // three are required longs in branches 4 and 22.
        4 -> "INSERT OR REPLACE INTO `Attendance` (`attendanceId`,`batchStudentRelationId`,`studentId`,`batchId`,`attendanceStatus`,`attendanceDate`) VALUES (?,?,?,?,?,?)"
        // Six placeholders. batchImage and batchDefaultFeeType are numeric columns here, not text.
        5 -> "INSERT OR REPLACE INTO `Batch` (`batchId`,`batchImage`,`batchName`,`batchStatus`,`batchDefaultFeeAmount`,`batchDefaultFeeType`) VALUES (?,?,?,?,?,?)"
        // Nine placeholders, with two dates at positions 7 and 8 and the status code at 9.
        6 -> "INSERT OR REPLACE INTO `Enquiry` (`enquiryId`,`studentName`,`number`,`address`,`topic`,`email`,`dateOfEnquiry`,`followUpDate`,`enquiryStatus`) VALUES (?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `EnquiryNote` (`enquiryNoteId`,`enquiryId`,`note`,`noteDate`) VALUES (?,?,?,?)"
        // Same five columns as the else statement below, so branch 8 and the else branch of bind
        // bind identically.
        8 -> "INSERT OR REPLACE INTO `ExamContainer` (`examContainerId`,`batchId`,`examDate`,`examTopic`,`examMaxMarks`) VALUES (?,?,?,?,?)"
        // Seven placeholders; isPresent is written as 1 or 0 at position 6.
        9 -> "INSERT OR REPLACE INTO `Exam` (`examId`,`examContainerId`,`batchId`,`studentId`,`examMarks`,`isPresent`,`remarks`) VALUES (?,?,?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `Expense` (`expenseId`,`expenseCategoryId`,`expenseDate`,`expenseName`,`expenseAmount`,`remarks`) VALUES (?,?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `ExpenseCategory` (`expenseCategoryId`,`expenseCategoryName`) VALUES (?,?)"
        // Text identical to index 10, so branch 12 of bind has to keep branch 10's position order.
        12 -> "INSERT OR REPLACE INTO `Expense` (`expenseId`,`expenseCategoryId`,`expenseDate`,`expenseName`,`expenseAmount`,`remarks`) VALUES (?,?,?,?,?,?)"
        13 -> "INSERT OR REPLACE INTO `ExpenseCategory` (`expenseCategoryId`,`expenseCategoryName`) VALUES (?,?)"
        14 -> "INSERT OR REPLACE INTO `Enquiry` (`enquiryId`,`studentName`,`number`,`address`,`topic`,`email`,`dateOfEnquiry`,`followUpDate`,`enquiryStatus`) VALUES (?,?,?,?,?,?,?,?,?)"
        15 -> "INSERT OR REPLACE INTO `EnquiryNote` (`enquiryNoteId`,`enquiryId`,`note`,`noteDate`) VALUES (?,?,?,?)"
        // Four placeholders; defaultFeeType is stored as a feeTypeToCode integer.
        16 -> "INSERT OR REPLACE INTO `FeeCategory` (`feeCategoryId`,`feeCategoryName`,`defaultFeeType`,`defaultAmount`) VALUES (?,?,?,?)"
        // Thirteen placeholders, with two flags at 8 and 9 and three dates at 10 to 12.
        17 -> "INSERT OR REPLACE INTO `FeeStudentRelation` (`feeStudentRelationId`,`feeCategoryId`,`studentId`,`batchStudentRelationId`,`batchId`,`feeType`,`feeAmount`,`isAdvance`,`partialFeeSupport`,`feeStartFromDate`,`feeEndOnDate`,`ignoreDueTill`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Five placeholders; label may be NULL, and installmentDueDate is the last column.
        18 -> "INSERT OR REPLACE INTO `Installment` (`installmentId`,`feeStudentRelationId`,`label`,`installmentAmount`,`installmentDueDate`) VALUES (?,?,?,?,?)"
        // Eight placeholders; paymentMode goes in as the integer from paymentModeToCode, unlike
        // the text paymentMode of Salary and Fee.
        19 -> "INSERT OR REPLACE INTO `FeeReceipt` (`feeReceiptId`,`batchStudentRelationId`,`batchId`,`studentId`,`receiptNo`,`paymentDate`,`paymentMode`,`description`) VALUES (?,?,?,?,?,?,?,?)"
        // Eleven placeholders, with three dates at 5 to 7 and paymentMode as text at 10.
        20 -> "INSERT OR REPLACE INTO `Fee` (`feeId`,`studentId`,`batchId`,`batchStudentRelationId`,`feeReceivedDate`,`feesFromDate`,`feesToDate`,`amount`,`discount`,`paymentMode`,`remarks`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // Twelve placeholders, with six id columns first and the two amounts last.
        21 -> "INSERT OR REPLACE INTO `FeePayment` (`feePaymentId`,`feeReceiptId`,`batchStudentRelationId`,`batchId`,`studentId`,`feeStudentRelationId`,`installmentId`,`installmentAsString`,`fromDate`,`toDate`,`paidAmount`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        22 -> "INSERT OR REPLACE INTO `Attendance` (`attendanceId`,`batchStudentRelationId`,`studentId`,`batchId`,`attendanceStatus`,`attendanceDate`) VALUES (?,?,?,?,?,?)"
        23 -> "INSERT OR REPLACE INTO `Student` (`studentId`,`pic`,`name`,`father`,`mother`,`dob`,`gender`,`mobileW`,`mobileT`,`address`,`aadharNumber`,`caste`,`schoolName`,`rollNumber`,`standard`,`additionalData`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        24 -> "INSERT OR REPLACE INTO `Batch` (`batchId`,`batchImage`,`batchName`,`batchStatus`,`batchDefaultFeeAmount`,`batchDefaultFeeType`) VALUES (?,?,?,?,?,?)"
        // Seven placeholders, filled only by branch 25 of bind.
        25 -> "INSERT OR REPLACE INTO `BatchStudentRelation` (`batchStudentRelationId`,`batchId`,`studentId`,`joinDate`,`endDate`,`feeType`,`feeAmount`) VALUES (?,?,?,?,?,?,?)"
        26 -> "INSERT OR REPLACE INTO `Staff` (`staffId`,`name`,`pic`,`mobile`,`mobile2`,`address`,`gender`,`position`,`salaryType`,`salary`,`startDate`,`endDate`,`qualification`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        27 -> "INSERT OR REPLACE INTO `StaffAttendance` (`staffAttendanceId`,`staffId`,`attendanceStatus`,`extraNote`,`attendanceDate`,`attendanceDaySalaryAmount`,`attendanceDayDeductionAmount`,`attendanceDayBonusAmount`,`workHours`,`workRate`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Any index outside 0..28, negatives included, falls to the ExamContainer statement below.
        // It must stay in step with the else branch of bind.
        28 -> "INSERT OR REPLACE INTO `Exam` (`examId`,`examContainerId`,`batchId`,`studentId`,`examMarks`,`isPresent`,`remarks`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `ExamContainer` (`examContainerId`,`batchId`,`examDate`,`examTopic`,`examMaxMarks`) VALUES (?,?,?,?,?)"
    }

    /**
     * Same binding as branch 1 of bind, used for index 26. Both must follow the Staff column order in
     * createQuery, so a Staff column change is made here, in branch 1 and in both Staff statements.
     */
    private fun bindStaff(td: SQLiteStatement, entity: Any?) {
        // Reached only through index 26. Staff rows written under index 1 use the inline branch in
        // bind instead.
        val s = entity as StaffEntity
        // A null staffId binds NULL at position 1. A staffId of 7 binds 7L, so OR REPLACE
        // overwrites any existing Staff row keyed 7.
        if (s.staffId == null) td.bindNull(1) else td.bindLong(1, s.staffId.toLong())
        // name has no null branch, so every Staff row written here carries a name.
        td.bindText(2, s.name)
        if (s.pic == null) td.bindNull(3) else td.bindText(3, s.pic)
        if (s.mobile == null) td.bindNull(4) else td.bindText(4, s.mobile)
        if (s.mobile2 == null) td.bindNull(5) else td.bindText(5, s.mobile2)
        if (s.address == null) td.bindNull(6) else td.bindText(6, s.address)
        td.bindLong(7, GenderConverters.toIndex(s.gender).toLong())
        if (s.position == null) td.bindNull(8) else td.bindText(8, s.position)
        // salaryType is stored as the integer from salaryTypeCode, widened to long, not as text.
        td.bindLong(9, salaryTypeCode(s.salaryType).toLong())
        // salary is bound as a double with no null branch.
        td.bindDouble(10, s.salary)
        // startDate and endDate go through dateToMillis separately, so either can be NULL while
        // the other holds a value.
        val startDate = UiUtils.dateToMillis(s.startDate)
        if (startDate == null) td.bindNull(11) else td.bindLong(11, startDate)
        val endDate = UiUtils.dateToMillis(s.endDate)
        if (endDate == null) td.bindNull(12) else td.bindLong(12, endDate)
        if (s.qualification == null) td.bindNull(13) else td.bindText(13, s.qualification)
        // status fills position 14, the last Staff column, with the integer from
        // StatusConverters.toCode.
        val v = StatusConverters.toCode(s.status);
        td.bindLong(14, v.toLong())
    }

    /**
     * Same binding as branch 9 of bind, used for index 28. Keep both in step with the Exam column
     * order in createQuery.
     */
    private fun bindExam(td: SQLiteStatement, entity: Any?) {
        // Reached only through index 28; index 9 binds the same columns inline.
        val e = entity as ExamEntity
        if (e.examId == null) td.bindNull(1) else td.bindLong(1, e.examId.toLong())
        // examContainerId, batchId and studentId have no null branch, so every Exam row written
        // here carries all three ids.
        td.bindLong(2, e.examContainerId.toLong())
        td.bindLong(3, e.batchId.toLong())
        td.bindLong(4, e.studentId.toLong())
        // examMarks is bound as a double, so a mark of 42 goes in as 42.0.
        td.bindDouble(5, e.examMarks)
        // SQLite has no boolean storage class, so isPresent true binds 1 and false binds 0.
        td.bindLong(6, if (e.isPresent) 1L else 0L)
        // remarks is the only optional text in Exam and fills the last position, 7.
        if (e.remarks == null) td.bindNull(7) else td.bindText(7, e.remarks)
    }

    /**
     * Fills the placeholders of the statement createQuery returns for the same tableIndex, numbered from 1
     * in column order. For example, Student has 17 placeholders and branches 3 and 23 fill
     * positions 1 through 17. Every branch first casts entity to its table's type, so a null
     * entity, or one that doesn't match tableIndex, throws before any position is filled. Optional
     * fields, and dates whose conversion gives null, go to bindNull with the position alone. Every other
     * position gets a value.
     */
    override fun bind(td: SQLiteStatement, entity: Any?) {
        // bind returns nothing. Each branch only sets parameter values on td for the positions its
        // statement declares.
        when (tableIndex) {
            0 -> {
                // The locals endDate, paymentMode and delay below hold the dateToMillis results of
                // paymentDate, startDate and endDate, in that order, for positions 3, 4 and 5.
                val state = entity as SalaryEntity
                // For a new SalaryEntity with salaryId null and staffId 3, position 1 is bound
                // NULL and position 2 is bound 3L.
                if (state.salaryId == null) td.bindNull(1) else td.bindLong(1, state.salaryId.toLong())
                td.bindLong(2, state.staffId.toLong())
                val endDate = UiUtils.dateToMillis(state.paymentDate)
                if (endDate == null) td.bindNull(3) else td.bindLong(3, endDate)
                val paymentMode = UiUtils.dateToMillis(state.startDate)
                if (paymentMode == null) td.bindNull(4) else td.bindLong(4, paymentMode)
                val delay = UiUtils.dateToMillis(state.endDate)
                if (delay == null) td.bindNull(5) else td.bindLong(5, delay)
                // paidAmount and deduction are kept as two raw doubles, and no net amount is
                // computed here. For example, 5000.0 and 250.0 are stored as 5000.0 and 250.0.
                td.bindDouble(6, state.paidAmount)
                td.bindDouble(7, state.deduction)
                // Salary keeps paymentMode as nullable text at position 8. FeeReceipt at index 19
                // stores a numeric code instead.
                if (state.paymentMode == null) td.bindNull(8) else td.bindText(8, state.paymentMode)
                if (state.remarks == null) td.bindNull(9) else td.bindText(9, state.remarks)
            }

            1 -> {
                val s = entity as StaffEntity
                if (s.staffId == null) td.bindNull(1) else td.bindLong(1, s.staffId.toLong())
                // name is required text, while pic, mobile, mobile2 and address each fall back to
                // NULL.
                td.bindText(2, s.name)
                if (s.pic == null) td.bindNull(3) else td.bindText(3, s.pic)
                if (s.mobile == null) td.bindNull(4) else td.bindText(4, s.mobile)
                if (s.mobile2 == null) td.bindNull(5) else td.bindText(5, s.mobile2)
                if (s.address == null) td.bindNull(6) else td.bindText(6, s.address)
                // Gender is stored as the number from GenderConverters.toIndex and status as the code
                // from StatusConverters.toCode, both widened to long.
                td.bindLong(7, GenderConverters.toIndex(s.gender).toLong())
                if (s.position == null) td.bindNull(8) else td.bindText(8, s.position)
                // salaryType goes through salaryTypeCode here and in bindStaff, the only two
                // places that converter is used.
                td.bindLong(9, salaryTypeCode(s.salaryType).toLong())
                td.bindDouble(10, s.salary)
                // Positions 11 and 12 take startDate and endDate through dateToMillis, each NULL
                // on its own when the conversion gives null.
                val startDate = UiUtils.dateToMillis(s.startDate)
                if (startDate == null) td.bindNull(11) else td.bindLong(11, startDate)
                val endDate = UiUtils.dateToMillis(s.endDate)
                if (endDate == null) td.bindNull(12) else td.bindLong(12, endDate)
                if (s.qualification == null) td.bindNull(13) else td.bindText(13, s.qualification)
                val v = StatusConverters.toCode(s.status);
                td.bindLong(14, v.toLong())
            }

            // Index 27 repeats this branch inline rather than through a helper, so both copies are
            // edited together.
            2 -> {
                val state = entity as StaffAttendance
                if (state.staffAttendanceId == null) td.bindNull(1) else td.bindLong(
                    1,
                    state.staffAttendanceId.toLong()
                )
                td.bindLong(2, state.staffId.toLong())
                // Staff attendance is coded by CommonUtils.attendanceStatusCode, while student
                // attendance at indices 4 and 22 uses AttendanceConverters.attendanceStatusToCode.
                // The two tables therefore come from separate mappings.
                val v = CommonUtils.attendanceStatusCode(state.attendanceStatus).toLong()
                td.bindLong(3, v)
                if (state.extraNote == null) td.bindNull(4) else td.bindText(4, state.extraNote)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.bindNull(5) else td.bindLong(5, endDate)
                // The three day amounts, workHours and workRate are bound as raw doubles, and none
                // is derived from the others here. For example, 8 hours at rate 50.0 store 8.0 and
                // 50.0, with no product written.
                td.bindDouble(6, state.attendanceDaySalaryAmount)
                td.bindDouble(7, state.attendanceDayDeductionAmount)
                td.bindDouble(8, state.attendanceDayBonusAmount)
                td.bindDouble(9, state.workHours)
                td.bindDouble(10, state.workRate)
            }

            // Index 23 repeats this branch line for line.
            3 -> {
                val s = entity as StudentEntity
                if (s.studentId == null) td.bindNull(1) else td.bindLong(1, s.studentId.toLong())
                if (s.pic == null) td.bindNull(2) else td.bindText(2, s.pic)
                // name is required text at position 3, after the optional pic at 2.
                td.bindText(3, s.name)
                if (s.father == null) td.bindNull(4) else td.bindText(4, s.father)
                if (s.mother == null) td.bindNull(5) else td.bindText(5, s.mother)
                // dob is Student's only date, and a null from dateToMillis leaves position 6 NULL.
                val endDate = UiUtils.dateToMillis(s.dob)
                if (endDate == null) td.bindNull(6) else td.bindLong(6, endDate)
                // gender uses the same GenderConverters.toIndex numbering as Staff, so both tables
                // share one numeric scheme.
                td.bindLong(7, GenderConverters.toIndex(s.gender).toLong())
                if (s.mobileW == null) td.bindNull(8) else td.bindText(8, s.mobileW)
                if (s.mobileT == null) td.bindNull(9) else td.bindText(9, s.mobileT)
                if (s.address == null) td.bindNull(10) else td.bindText(10, s.address)
                // aadharNumber, like the phone numbers, is bound as text, so leading zeros and
                // formatting stay as the entity holds them.
                if (s.aadharNumber == null) td.bindNull(11) else td.bindText(11, s.aadharNumber)
                if (s.caste == null) td.bindNull(12) else td.bindText(12, s.caste)
                if (s.schoolName == null) td.bindNull(13) else td.bindText(13, s.schoolName)
                // Like name, rollNumber goes to bindText with no null branch.
                td.bindText(14, s.rollNumber)
                if (s.standard == null) td.bindNull(15) else td.bindText(15, s.standard)
                if (s.additionalData == null) td.bindNull(16) else td.bindText(16, s.additionalData)
                // status closes the row at position 17 with the StatusConverters code.
                val v = StatusConverters.toCode(s.status); td.bindLong(17, v.toLong())
            }

            // Index 22 repeats this branch.
            4 -> {
                val state = entity as AttendanceEntity
                if (state.attendanceId == null) td.bindNull(1) else td.bindLong(1, state.attendanceId.toLong())
                // The three ids at positions 2 to 4 have no null branch, so an Attendance row
                // always stores all of them.
                td.bindLong(2, state.batchStudentRelationId.toLong())
                td.bindLong(3, state.studentId.toLong())
                td.bindLong(4, state.batchId.toLong())
                // The status code from attendanceStatusToCode is widened to long before it is
                // bound at position 5.
                val v = AttendanceConverters.attendanceStatusToCode(state.attendanceStatus).toLong()
                td.bindLong(5, v)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.bindNull(6) else td.bindLong(6, endDate)
            }

            // Index 24 repeats this branch.
            5 -> {
                val b = entity as BatchEntity
                if (b.batchId == null) td.bindNull(1) else td.bindLong(1, b.batchId.toLong())
                // batchImage is numeric and bound with bindLong, not as text like the pic columns
                // of Staff and Student.
                td.bindLong(2, b.batchImage.toLong())
                td.bindText(3, b.batchName)
                // batchStatus uses the same StatusConverters code as the status of Staff, Student
                // and Enquiry.
                val v = StatusConverters.toCode(b.batchStatus);
                td.bindLong(4, v.toLong())
                td.bindDouble(5, b.batchDefaultFeeAmount)
                // batchDefaultFeeType is widened as it stands, not passed through feeTypeToCode as
                // the fee types at indices 16, 17 and 25 are.
                td.bindLong(6, b.batchDefaultFeeType.toLong())
            }

            // Index 14 repeats this branch.
            6 -> {
                val e = entity as EnquiryEntity
                if (e.enquiryId == null) td.bindNull(1) else td.bindLong(1, e.enquiryId.toLong())
                // studentName and number are required text, while address, topic and email may
                // each be NULL.
                td.bindText(2, e.studentName)
                td.bindText(3, e.number)
                if (e.address == null) td.bindNull(4) else td.bindText(4, e.address)
                if (e.topic == null) td.bindNull(5) else td.bindText(5, e.topic)
                if (e.email == null) td.bindNull(6) else td.bindText(6, e.email)
                // dateOfEnquiry at 7 and followUpDate at 8 convert independently, so one may be
                // NULL while the other holds a value.
                val endDate = UiUtils.dateToMillis(e.dateOfEnquiry)
                if (endDate == null) td.bindNull(7) else td.bindLong(7, endDate)
                val paymentMode = UiUtils.dateToMillis(e.followUpDate)
                if (paymentMode == null) td.bindNull(8) else td.bindLong(8, paymentMode)
                // enquiryStatus fills the last position, 9, with the StatusConverters code.
                val v = StatusConverters.toCode(e.enquiryStatus);
                td.bindLong(9, v.toLong())
            }

            // Index 15 repeats this branch.
            7 -> {
                val n = entity as EnquiryNoteEntity
                if (n.enquiryNoteId == null) td.bindNull(1) else td.bindLong(1, n.enquiryNoteId.toLong())
                // enquiryId and the note text have no null branch, so every note row names an
                // enquiry and carries text.
                td.bindLong(2, n.enquiryId.toLong())
                td.bindText(3, n.note)
                val endDate = UiUtils.dateToMillis(n.noteDate)
                if (endDate == null) td.bindNull(4) else td.bindLong(4, endDate)
            }

            // The else branch of bind repeats this one.
            8 -> {
                val e = entity as ExamContainerEntity
                if (e.examContainerId == null) td.bindNull(1) else td.bindLong(1, e.examContainerId.toLong())
                td.bindLong(2, e.batchId.toLong())
                val endDate = UiUtils.dateToMillis(e.examDate)
                if (endDate == null) td.bindNull(3) else td.bindLong(3, endDate)
                // examTopic is required text, and examMaxMarks follows as a double at position 5.
                td.bindText(4, e.examTopic)
                td.bindDouble(5, e.examMaxMarks)
            }

            // bindExam holds the same bindings for index 28.
            9 -> {
                val e = entity as ExamEntity
                if (e.examId == null) td.bindNull(1) else td.bindLong(1, e.examId.toLong())
                td.bindLong(2, e.examContainerId.toLong())
                td.bindLong(3, e.batchId.toLong())
                td.bindLong(4, e.studentId.toLong())
                td.bindDouble(5, e.examMarks)
                td.bindLong(6, if (e.isPresent) 1L else 0L)
                if (e.remarks == null) td.bindNull(7) else td.bindText(7, e.remarks)
            }

            // Index 12 repeats this branch.
            10 -> {
                val e = entity as ExpenseEntity
                if (e.expenseId == null) td.bindNull(1) else td.bindLong(1, e.expenseId.toLong())
                // expenseCategoryId is required, so every expense row names a category id.
                td.bindLong(2, e.expenseCategoryId.toLong())
                val endDate = UiUtils.dateToMillis(e.expenseDate)
                if (endDate == null) td.bindNull(3) else td.bindLong(3, endDate)
                td.bindText(4, e.expenseName)
                // expenseAmount is bound as a raw double, and remarks after it may be NULL.
                td.bindDouble(5, e.expenseAmount)
                if (e.remarks == null) td.bindNull(6) else td.bindText(6, e.remarks)
            }

            // Index 13 repeats this branch: only an optional id and a required name.
            11 -> {
                val e = entity as ExpenseCategoryEntity
                if (e.expenseCategoryId == null) td.bindNull(1) else td.bindLong(
                    1,
                    e.expenseCategoryId.toLong()
                )
                td.bindText(2, e.expenseCategoryName)
            }

            // Same bindings as branch 10, in the same order.
            12 -> {
                val e = entity as ExpenseEntity
                if (e.expenseId == null) td.bindNull(1) else td.bindLong(1, e.expenseId.toLong())
                td.bindLong(2, e.expenseCategoryId.toLong())
                val endDate = UiUtils.dateToMillis(e.expenseDate)
                if (endDate == null) td.bindNull(3) else td.bindLong(3, endDate)
                td.bindText(4, e.expenseName)
                td.bindDouble(5, e.expenseAmount)
                if (e.remarks == null) td.bindNull(6) else td.bindText(6, e.remarks)
            }

            // Same bindings as branch 11.
            13 -> {
                val e = entity as ExpenseCategoryEntity
                if (e.expenseCategoryId == null) td.bindNull(1) else td.bindLong(
                    1,
                    e.expenseCategoryId.toLong()
                )
                td.bindText(2, e.expenseCategoryName)
            }

            // Same bindings as branch 6.
            14 -> {
                val e = entity as EnquiryEntity
                if (e.enquiryId == null) td.bindNull(1) else td.bindLong(1, e.enquiryId.toLong())
                td.bindText(2, e.studentName)
                td.bindText(3, e.number)
                if (e.address == null) td.bindNull(4) else td.bindText(4, e.address)
                if (e.topic == null) td.bindNull(5) else td.bindText(5, e.topic)
                if (e.email == null) td.bindNull(6) else td.bindText(6, e.email)
                val endDate = UiUtils.dateToMillis(e.dateOfEnquiry)
                if (endDate == null) td.bindNull(7) else td.bindLong(7, endDate)
                val paymentMode = UiUtils.dateToMillis(e.followUpDate)
                if (paymentMode == null) td.bindNull(8) else td.bindLong(8, paymentMode)
                val v = StatusConverters.toCode(e.enquiryStatus);
                td.bindLong(9, v.toLong())
            }

            // Same bindings as branch 7.
            15 -> {
                val n = entity as EnquiryNoteEntity
                if (n.enquiryNoteId == null) td.bindNull(1) else td.bindLong(1, n.enquiryNoteId.toLong())
                td.bindLong(2, n.enquiryId.toLong())
                td.bindText(3, n.note)
                val endDate = UiUtils.dateToMillis(n.noteDate)
                if (endDate == null) td.bindNull(4) else td.bindLong(4, endDate)
            }

            // FeeCategory is written only through this index.
            16 -> {
                val f = entity as FeeCategoryEntity
                if (f.feeCategoryId == null) td.bindNull(1) else td.bindLong(1, f.feeCategoryId.toLong())
                td.bindText(2, f.feeCategoryName)
                // defaultFeeType goes through feeTypeToCode, the same function used by branches 17
                // and 25, so all three tables share one fee type coding.
                val v = feeTypeToCode(f.defaultFeeType);
                td.bindLong(3, v.toLong())
                td.bindDouble(4, f.defaultAmount)
            }

            // Fills all 13 positions of the FeeStudentRelation statement.
            17 -> {
                val f = entity as FeeStudentRelationEntity
                if (f.feeStudentRelationId == null) td.bindNull(1) else td.bindLong(
                    1,
                    f.feeStudentRelationId.toLong()
                )
                td.bindLong(2, f.feeCategoryId.toLong())
                td.bindLong(3, f.studentId.toLong())
                td.bindLong(4, f.batchStudentRelationId.toLong())
                // batchId is the only nullable id here. feeCategoryId, studentId and
                // batchStudentRelationId always bind a long.
                if (f.batchId == null) td.bindNull(5) else td.bindLong(5, f.batchId.toLong())
                val v = feeTypeToCode(f.feeType);
                td.bindLong(6, v.toLong())
                td.bindDouble(7, f.feeAmount)
                // A relation with isAdvance true and partialFeeSupport false binds 1 at position 8
                // and 0 at position 9.
                td.bindLong(8, if (f.isAdvance) 1L else 0L)
                td.bindLong(9, if (f.partialFeeSupport) 1L else 0L)
                // The locals endDate, paymentMode and delay carry feeStartFromDate, feeEndOnDate
                // and ignoreDueTill for positions 10, 11 and 12.
                val endDate = UiUtils.dateToMillis(f.feeStartFromDate)
                if (endDate == null) td.bindNull(10) else td.bindLong(10, endDate)
                val paymentMode = UiUtils.dateToMillis(f.feeEndOnDate)
                if (paymentMode == null) td.bindNull(11) else td.bindLong(11, paymentMode)
                val delay = UiUtils.dateToMillis(f.ignoreDueTill)
                if (delay == null) td.bindNull(12) else td.bindLong(12, delay)
                // description is the final column and may be NULL.
                if (f.description == null) td.bindNull(13) else td.bindText(13, f.description)
            }

            // Installment is written only through this index.
            18 -> {
                val i = entity as InstallmentEntity
                if (i.installmentId == null) td.bindNull(1) else td.bindLong(1, i.installmentId.toLong())
                td.bindLong(2, i.feeStudentRelationId.toLong())
                // label may be NULL, while installmentAmount at 4 is always a double.
                if (i.label == null) td.bindNull(3) else td.bindText(3, i.label)
                td.bindDouble(4, i.installmentAmount)
                val endDate = UiUtils.dateToMillis(i.installmentDueDate)
                if (endDate == null) td.bindNull(5) else td.bindLong(5, endDate)
            }

            // FeeReceipt is written only through this index.
            19 -> {
                val f = entity as FeeReceiptEntity
                if (f.feeReceiptId == null) td.bindNull(1) else td.bindLong(1, f.feeReceiptId.toLong())
                td.bindLong(2, f.batchStudentRelationId.toLong())
                td.bindLong(3, f.batchId.toLong())
                td.bindLong(4, f.studentId.toLong())
                // receiptNo is required and bound as text, so a number such as 0012 keeps its
                // leading zeros.
                td.bindText(5, f.receiptNo)
                val endDate = UiUtils.dateToMillis(f.paymentDate)
                if (endDate == null) td.bindNull(6) else td.bindLong(6, endDate)
                // paymentMode becomes an integer through paymentModeToCode from
                // PaymentModeConverters before binding at position 7.
                val v = paymentModeToCode(f.paymentMode);
                td.bindLong(7, v.toLong())
                if (f.description == null) td.bindNull(8) else td.bindText(8, f.description)
            }

            // Fee is written only through this index.
            20 -> {
                val f = entity as FeeEntity
                if (f.feeId == null) td.bindNull(1) else td.bindLong(1, f.feeId.toLong())
                td.bindLong(2, f.studentId.toLong())
                td.bindLong(3, f.batchId.toLong())
                td.bindLong(4, f.batchStudentRelationId.toLong())
                // feeReceivedDate, feesFromDate and feesToDate fill positions 5, 6 and 7 through
                // the locals endDate, paymentMode and delay.
                val endDate = UiUtils.dateToMillis(f.feeReceivedDate)
                if (endDate == null) td.bindNull(5) else td.bindLong(5, endDate)
                val paymentMode = UiUtils.dateToMillis(f.feesFromDate)
                if (paymentMode == null) td.bindNull(6) else td.bindLong(6, paymentMode)
                val delay = UiUtils.dateToMillis(f.feesToDate)
                if (delay == null) td.bindNull(7) else td.bindLong(7, delay)
                // amount and discount are stored separately, and nothing here subtracts one from
                // the other. For example, 1000.0 and 100.0 go in as those two values.
                td.bindDouble(8, f.amount)
                td.bindDouble(9, f.discount)
                // paymentMode is nullable text here, as in Salary, not a code as in FeeReceipt.
                if (f.paymentMode == null) td.bindNull(10) else td.bindText(10, f.paymentMode)
                if (f.remarks == null) td.bindNull(11) else td.bindText(11, f.remarks)
            }

            // Fills all 12 positions of the FeePayment statement.
            21 -> {
                val f = entity as FeePaymentEntity
                if (f.feePaymentId == null) td.bindNull(1) else td.bindLong(1, f.feePaymentId.toLong())
                // The ids at positions 2 to 6 have no null branch and always bind longs.
                td.bindLong(2, f.feeReceiptId.toLong())
                td.bindLong(3, f.batchStudentRelationId.toLong())
                td.bindLong(4, f.batchId.toLong())
                td.bindLong(5, f.studentId.toLong())
                td.bindLong(6, f.feeStudentRelationId.toLong())
                // installmentId and installmentAsString are nullable independently. Setting one
                // doesn't require the other.
                if (f.installmentId == null) td.bindNull(7) else td.bindLong(7, f.installmentId.toLong())
                if (f.installmentAsString == null) td.bindNull(8) else td.bindText(8, f.installmentAsString)
                // fromDate and toDate fill positions 9 and 10, each NULL on its own when
                // dateToMillis gives null.
                val endDate = UiUtils.dateToMillis(f.fromDate)
                if (endDate == null) td.bindNull(9) else td.bindLong(9, endDate)
                val paymentMode = UiUtils.dateToMillis(f.toDate)
                if (paymentMode == null) td.bindNull(10) else td.bindLong(10, paymentMode)
                // paidAmount and discount close the row as two raw doubles.
                td.bindDouble(11, f.paidAmount)
                td.bindDouble(12, f.discount)
            }

            // Same bindings as branch 4.
            22 -> {
                val state = entity as AttendanceEntity
                if (state.attendanceId == null) td.bindNull(1) else td.bindLong(1, state.attendanceId.toLong())
                td.bindLong(2, state.batchStudentRelationId.toLong())
                td.bindLong(3, state.studentId.toLong())
                td.bindLong(4, state.batchId.toLong())
                val v = AttendanceConverters.attendanceStatusToCode(state.attendanceStatus).toLong()
                td.bindLong(5, v)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.bindNull(6) else td.bindLong(6, endDate)
            }

            // Same bindings as branch 3, including the required rollNumber at position 14.
            23 -> {
                val s = entity as StudentEntity
                if (s.studentId == null) td.bindNull(1) else td.bindLong(1, s.studentId.toLong())
                if (s.pic == null) td.bindNull(2) else td.bindText(2, s.pic)
                td.bindText(3, s.name)
                if (s.father == null) td.bindNull(4) else td.bindText(4, s.father)
                if (s.mother == null) td.bindNull(5) else td.bindText(5, s.mother)
                val endDate = UiUtils.dateToMillis(s.dob)
                if (endDate == null) td.bindNull(6) else td.bindLong(6, endDate)
                td.bindLong(7, GenderConverters.toIndex(s.gender).toLong())
                if (s.mobileW == null) td.bindNull(8) else td.bindText(8, s.mobileW)
                if (s.mobileT == null) td.bindNull(9) else td.bindText(9, s.mobileT)
                if (s.address == null) td.bindNull(10) else td.bindText(10, s.address)
                if (s.aadharNumber == null) td.bindNull(11) else td.bindText(11, s.aadharNumber)
                if (s.caste == null) td.bindNull(12) else td.bindText(12, s.caste)
                if (s.schoolName == null) td.bindNull(13) else td.bindText(13, s.schoolName)
                td.bindText(14, s.rollNumber)
                if (s.standard == null) td.bindNull(15) else td.bindText(15, s.standard)
                if (s.additionalData == null) td.bindNull(16) else td.bindText(16, s.additionalData)
                val v = StatusConverters.toCode(s.status); td.bindLong(17, v.toLong())
            }

            // Same bindings as branch 5.
            24 -> {
                val b = entity as BatchEntity
                if (b.batchId == null) td.bindNull(1) else td.bindLong(1, b.batchId.toLong())
                td.bindLong(2, b.batchImage.toLong())
                td.bindText(3, b.batchName)
                val v = StatusConverters.toCode(b.batchStatus);
                td.bindLong(4, v.toLong())
                td.bindDouble(5, b.batchDefaultFeeAmount)
                td.bindLong(6, b.batchDefaultFeeType.toLong())
            }

            // BatchStudentRelation is written only through this index.
            25 -> {
                val r = entity as BatchStudentRelationEntity
                if (r.batchStudentRelationId == null) td.bindNull(1) else td.bindLong(
                    1, r.batchStudentRelationId.toLong())
                // batchId and studentId are required longs at positions 2 and 3.
                td.bindLong(2, r.batchId.toLong())
                td.bindLong(3, r.studentId.toLong())
                // joinDate and endDate fill positions 4 and 5 through separate conversions, so an
                // open relation can keep a join date with a NULL end.
                val endDate = UiUtils.dateToMillis(r.joinDate)
                if (endDate == null) td.bindNull(4) else td.bindLong(4, endDate)
                val paymentMode = UiUtils.dateToMillis(r.endDate)
                if (paymentMode == null) td.bindNull(5) else td.bindLong(5, paymentMode)
                // feeType is coded with feeTypeToCode, and feeAmount follows as a double at
                // position 7.
                val v = feeTypeToCode(r.feeType);
                td.bindLong(6, v.toLong())
                td.bindDouble(7, r.feeAmount)
            }

            // Delegates to bindStaff, which binds the same 14 positions as branch 1.
            26 -> bindStaff(td, entity)
            // Inline copy of branch 2, kept separate from it.
            27 -> {
                val state = entity as StaffAttendance
                if (state.staffAttendanceId == null) td.bindNull(1) else td.bindLong(
                    1,
                    state.staffAttendanceId.toLong()
                )
                td.bindLong(2, state.staffId.toLong())
                // Uses the same CommonUtils code as branch 2. Changing the converter in only one
                // of them would make indices 2 and 27 write different codes.
                val v = CommonUtils.attendanceStatusCode(state.attendanceStatus).toLong()
                td.bindLong(3, v)
                if (state.extraNote == null) td.bindNull(4) else td.bindText(4, state.extraNote)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.bindNull(5) else td.bindLong(5, endDate)
                td.bindDouble(6, state.attendanceDaySalaryAmount)
                td.bindDouble(7, state.attendanceDayDeductionAmount)
                td.bindDouble(8, state.attendanceDayBonusAmount)
                td.bindDouble(9, state.workHours)
                td.bindDouble(10, state.workRate)
            }

            // Delegates to bindExam, which matches branch 9.
            28 -> bindExam(td, entity)

            else -> {
                // Serves 29 and every other index outside 0..28, matching the ExamContainer
                // statement in the else of createQuery.
                val e = entity as ExamContainerEntity
                // Positions 1 to 5 here have to track branch 8 and the ExamContainer statement in
                // createQuery.
                if (e.examContainerId == null) td.bindNull(1) else td.bindLong(1, e.examContainerId.toLong())
                td.bindLong(2, e.batchId.toLong())
                val endDate = UiUtils.dateToMillis(e.examDate)
                if (endDate == null) td.bindNull(3) else td.bindLong(3, endDate)
                // examTopic is required text, and examMaxMarks is the last position, bound as a
                // double.
                td.bindText(4, e.examTopic)
                td.bindDouble(5, e.examMaxMarks)
            }
        }
    }
}
