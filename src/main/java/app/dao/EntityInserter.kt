package app.dao

import a3.c_2
import app.attendance4.ParcelReader
import converters.AttendanceConverters
import app.subscription.ui.CommonUtils
import converters.paymentModeToCode
import converters.salaryTypeCode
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
import fee.StatusConverters
import p5.u0_2
import app.ui.UiUtils
import ui.feeTypeToCode

/**
 * Supplies the insert statement and binds the columns of one entity, chosen by [tableIndex].
 */
class EntityInserter(@JvmField val tableIndex: Int) :
    u0_2() {
    /**
     * y and t are keyed by the same tableIndex. Each `?` in the string chosen here is filled by
     * the same-numbered position in the matching t branch, so adding, removing or reordering a
     * column here needs the same change there. Several indices name one table: 1/26 Staff, 2/27
     * StaffAttendance, 3/23 Student, 4/22 Attendance, 5/24 Batch, 6/14 Enquiry, 7/15 EnquiryNote,
     * 8/else ExamContainer, 9/28 Exam, 10/12 Expense and 11/13 ExpenseCategory. Only 0 (Salary),
     * 16 to 21 and 25 stand alone. A change to one of these tables has to be repeated in every
     * index that writes it.
     */
    override fun y(): String = when (tableIndex) {
        // In SQLite, INSERT OR REPLACE deletes a row that clashes on the primary key or a unique
        // constraint and inserts the new one. Writing an entity whose id already exists therefore
        // overwrites that row instead of failing.
        0 -> "INSERT OR REPLACE INTO `Salary` (`salaryId`,`staffId`,`paymentDate`,`startDate`,`endDate`,`paidAmount`,`deduction`,`paymentMode`,`remarks`) VALUES (?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `Staff` (`staffId`,`name`,`pic`,`mobile`,`mobile2`,`address`,`gender`,`position`,`salaryType`,`salary`,`startDate`,`endDate`,`qualification`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `StaffAttendance` (`staffAttendanceId`,`staffId`,`attendanceStatus`,`extraNote`,`attendanceDate`,`attendanceDaySalaryAmount`,`attendanceDayDeductionAmount`,`attendanceDayBonusAmount`,`workHours`,`workRate`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `Student` (`studentId`,`pic`,`name`,`father`,`mother`,`dob`,`gender`,`mobileW`,`mobileT`,`address`,`aadharNumber`,`caste`,`schoolName`,`rollNumber`,`standard`,`additionalData`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `Attendance` (`attendanceId`,`batchStudentRelationId`,`studentId`,`batchId`,`attendanceStatus`,`attendanceDate`) VALUES (?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `Batch` (`batchId`,`batchImage`,`batchName`,`batchStatus`,`batchDefaultFeeAmount`,`batchDefaultFeeType`) VALUES (?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `Enquiry` (`enquiryId`,`studentName`,`number`,`address`,`topic`,`email`,`dateOfEnquiry`,`followUpDate`,`enquiryStatus`) VALUES (?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `EnquiryNote` (`enquiryNoteId`,`enquiryId`,`note`,`noteDate`) VALUES (?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `ExamContainer` (`examContainerId`,`batchId`,`examDate`,`examTopic`,`examMaxMarks`) VALUES (?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `Exam` (`examId`,`examContainerId`,`batchId`,`studentId`,`examMarks`,`isPresent`,`remarks`) VALUES (?,?,?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `Expense` (`expenseId`,`expenseCategoryId`,`expenseDate`,`expenseName`,`expenseAmount`,`remarks`) VALUES (?,?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `ExpenseCategory` (`expenseCategoryId`,`expenseCategoryName`) VALUES (?,?)"
        12 -> "INSERT OR REPLACE INTO `Expense` (`expenseId`,`expenseCategoryId`,`expenseDate`,`expenseName`,`expenseAmount`,`remarks`) VALUES (?,?,?,?,?,?)"
        13 -> "INSERT OR REPLACE INTO `ExpenseCategory` (`expenseCategoryId`,`expenseCategoryName`) VALUES (?,?)"
        14 -> "INSERT OR REPLACE INTO `Enquiry` (`enquiryId`,`studentName`,`number`,`address`,`topic`,`email`,`dateOfEnquiry`,`followUpDate`,`enquiryStatus`) VALUES (?,?,?,?,?,?,?,?,?)"
        15 -> "INSERT OR REPLACE INTO `EnquiryNote` (`enquiryNoteId`,`enquiryId`,`note`,`noteDate`) VALUES (?,?,?,?)"
        16 -> "INSERT OR REPLACE INTO `FeeCategory` (`feeCategoryId`,`feeCategoryName`,`defaultFeeType`,`defaultAmount`) VALUES (?,?,?,?)"
        17 -> "INSERT OR REPLACE INTO `FeeStudentRelation` (`feeStudentRelationId`,`feeCategoryId`,`studentId`,`batchStudentRelationId`,`batchId`,`feeType`,`feeAmount`,`isAdvance`,`partialFeeSupport`,`feeStartFromDate`,`feeEndOnDate`,`ignoreDueTill`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        18 -> "INSERT OR REPLACE INTO `Installment` (`installmentId`,`feeStudentRelationId`,`label`,`installmentAmount`,`installmentDueDate`) VALUES (?,?,?,?,?)"
        19 -> "INSERT OR REPLACE INTO `FeeReceipt` (`feeReceiptId`,`batchStudentRelationId`,`batchId`,`studentId`,`receiptNo`,`paymentDate`,`paymentMode`,`description`) VALUES (?,?,?,?,?,?,?,?)"
        20 -> "INSERT OR REPLACE INTO `Fee` (`feeId`,`studentId`,`batchId`,`batchStudentRelationId`,`feeReceivedDate`,`feesFromDate`,`feesToDate`,`amount`,`discount`,`paymentMode`,`remarks`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        21 -> "INSERT OR REPLACE INTO `FeePayment` (`feePaymentId`,`feeReceiptId`,`batchStudentRelationId`,`batchId`,`studentId`,`feeStudentRelationId`,`installmentId`,`installmentAsString`,`fromDate`,`toDate`,`paidAmount`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        22 -> "INSERT OR REPLACE INTO `Attendance` (`attendanceId`,`batchStudentRelationId`,`studentId`,`batchId`,`attendanceStatus`,`attendanceDate`) VALUES (?,?,?,?,?,?)"
        23 -> "INSERT OR REPLACE INTO `Student` (`studentId`,`pic`,`name`,`father`,`mother`,`dob`,`gender`,`mobileW`,`mobileT`,`address`,`aadharNumber`,`caste`,`schoolName`,`rollNumber`,`standard`,`additionalData`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        24 -> "INSERT OR REPLACE INTO `Batch` (`batchId`,`batchImage`,`batchName`,`batchStatus`,`batchDefaultFeeAmount`,`batchDefaultFeeType`) VALUES (?,?,?,?,?,?)"
        25 -> "INSERT OR REPLACE INTO `BatchStudentRelation` (`batchStudentRelationId`,`batchId`,`studentId`,`joinDate`,`endDate`,`feeType`,`feeAmount`) VALUES (?,?,?,?,?,?,?)"
        26 -> "INSERT OR REPLACE INTO `Staff` (`staffId`,`name`,`pic`,`mobile`,`mobile2`,`address`,`gender`,`position`,`salaryType`,`salary`,`startDate`,`endDate`,`qualification`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        27 -> "INSERT OR REPLACE INTO `StaffAttendance` (`staffAttendanceId`,`staffId`,`attendanceStatus`,`extraNote`,`attendanceDate`,`attendanceDaySalaryAmount`,`attendanceDayDeductionAmount`,`attendanceDayBonusAmount`,`workHours`,`workRate`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Any index outside 0..28, negatives included, falls to the ExamContainer statement below.
        // It must stay in step with the else branch of t.
        28 -> "INSERT OR REPLACE INTO `Exam` (`examId`,`examContainerId`,`batchId`,`studentId`,`examMarks`,`isPresent`,`remarks`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `ExamContainer` (`examContainerId`,`batchId`,`examDate`,`examTopic`,`examMaxMarks`) VALUES (?,?,?,?,?)"
    }

    /**
     * Same binding as branch 1 of t, used for index 26. Both must follow the Staff column order in
     * y, so a Staff column change is made here, in branch 1 and in both Staff statements.
     */
    private fun bindStaff(td: c_2, entity: Any?) {
        val s = entity as StaffEntity
        if (s.staffId == null) td.d(1) else td.b(1, s.staffId.toLong())
        td.u(2, s.name)
        if (s.pic == null) td.d(3) else td.u(3, s.pic)
        if (s.mobile == null) td.d(4) else td.u(4, s.mobile)
        if (s.mobile2 == null) td.d(5) else td.u(5, s.mobile2)
        if (s.address == null) td.d(6) else td.u(6, s.address)
        td.b(7, ParcelReader.toIndex(s.gender).toLong())
        if (s.position == null) td.d(8) else td.u(8, s.position)
        td.b(9, salaryTypeCode(s.salaryType).toLong())
        // c takes the value first and the position second, the reverse of b, u and d. Keep that
        // order when adding or moving an amount column.
        td.c(s.salary, 10)
        val startDate = UiUtils.dateToMillis(s.startDate)
        if (startDate == null) td.d(11) else td.b(11, startDate)
        val endDate = UiUtils.dateToMillis(s.endDate)
        if (endDate == null) td.d(12) else td.b(12, endDate)
        if (s.qualification == null) td.d(13) else td.u(13, s.qualification)
        val v = StatusConverters.toCode(s.status);
        td.b(14, v.toLong())
    }

    /**
     * Same binding as branch 9 of t, used for index 28. Keep both in step with the Exam column
     * order in y.
     */
    private fun bindExam(td: c_2, entity: Any?) {
        val e = entity as ExamEntity
        if (e.examId == null) td.d(1) else td.b(1, e.examId.toLong())
        td.b(2, e.examContainerId.toLong())
        td.b(3, e.batchId.toLong())
        td.b(4, e.studentId.toLong())
        td.c(e.examMarks, 5)
        // isPresent is stored as 1 or 0.
        td.b(6, if (e.isPresent) 1L else 0L)
        if (e.remarks == null) td.d(7) else td.u(7, e.remarks)
    }

    /**
     * Fills the placeholders of the statement y returns for the same tableIndex, numbered from 1
     * in column order. For example, Student has 17 placeholders and branches 3 and 23 fill
     * positions 1 through 17. Every branch first casts entity to its table's type, so a null
     * entity, or one that doesn't match tableIndex, throws before any position is filled. Optional
     * fields, and dates whose conversion gives null, go to d with the position alone. Every other
     * position gets a value.
     */
    override fun t(td: c_2, entity: Any?) {
        when (tableIndex) {
            0 -> {
                val state = entity as SalaryEntity
                if (state.salaryId == null) td.d(1) else td.b(1, state.salaryId.toLong())
                td.b(2, state.staffId.toLong())
                // Despite their names, endDate holds the converted paymentDate, paymentMode holds
                // startDate and delay holds endDate. The same three local names are reused in
                // other branches for whatever dates those branches convert, so go by the field,
                // not the local name.
                val endDate = UiUtils.dateToMillis(state.paymentDate)
                if (endDate == null) td.d(3) else td.b(3, endDate)
                val paymentMode = UiUtils.dateToMillis(state.startDate)
                if (paymentMode == null) td.d(4) else td.b(4, paymentMode)
                val delay = UiUtils.dateToMillis(state.endDate)
                if (delay == null) td.d(5) else td.b(5, delay)
                td.c(state.paidAmount, 6)
                td.c(state.deduction, 7)
                // Payment mode is kept here as text through u. FeeReceipt (index 19) stores a
                // numeric code from paymentModeToCode instead, so the same field name holds
                // different kinds of value across tables.
                if (state.paymentMode == null) td.d(8) else td.u(8, state.paymentMode)
                if (state.remarks == null) td.d(9) else td.u(9, state.remarks)
            }

            1 -> {
                val s = entity as StaffEntity
                if (s.staffId == null) td.d(1) else td.b(1, s.staffId.toLong())
                // Unlike the other text fields, name has no null branch.
                td.u(2, s.name)
                if (s.pic == null) td.d(3) else td.u(3, s.pic)
                if (s.mobile == null) td.d(4) else td.u(4, s.mobile)
                if (s.mobile2 == null) td.d(5) else td.u(5, s.mobile2)
                if (s.address == null) td.d(6) else td.u(6, s.address)
                // Gender is stored as the number from ParcelReader.toIndex and status as the code
                // from StatusConverters.toCode, both widened to long.
                td.b(7, ParcelReader.toIndex(s.gender).toLong())
                if (s.position == null) td.d(8) else td.u(8, s.position)
                // The salary type is stored as the code from salaryTypeCode, not as the type
                // itself.
                td.b(9, salaryTypeCode(s.salaryType).toLong())
                td.c(s.salary, 10)
                val startDate = UiUtils.dateToMillis(s.startDate)
                if (startDate == null) td.d(11) else td.b(11, startDate)
                val endDate = UiUtils.dateToMillis(s.endDate)
                if (endDate == null) td.d(12) else td.b(12, endDate)
                if (s.qualification == null) td.d(13) else td.u(13, s.qualification)
                val v = StatusConverters.toCode(s.status);
                td.b(14, v.toLong())
            }

            2 -> {
                val state = entity as StaffAttendance
                if (state.staffAttendanceId == null) td.d(1) else td.b(
                    1,
                    state.staffAttendanceId.toLong()
                )
                td.b(2, state.staffId.toLong())
                // Staff attendance status goes through CommonUtils.attendanceStatusCode, while
                // student Attendance (4 and 22) uses AttendanceConverters.attendanceStatusToCode.
                // Changing one converter leaves the other table as it was.
                val v = CommonUtils.attendanceStatusCode(state.attendanceStatus).toLong()
                td.b(3, v)
                if (state.extraNote == null) td.d(4) else td.u(4, state.extraNote)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.d(5) else td.b(5, endDate)
                // Positions 6 to 10 take five amounts in the statement's column order: day salary,
                // deduction, bonus, work hours and work rate.
                td.c(state.attendanceDaySalaryAmount, 6)
                td.c(state.attendanceDayDeductionAmount, 7)
                td.c(state.attendanceDayBonusAmount, 8)
                td.c(state.workHours, 9)
                td.c(state.workRate, 10)
            }

            3 -> {
                val s = entity as StudentEntity
                if (s.studentId == null) td.d(1) else td.b(1, s.studentId.toLong())
                if (s.pic == null) td.d(2) else td.u(2, s.pic)
                td.u(3, s.name)
                if (s.father == null) td.d(4) else td.u(4, s.father)
                if (s.mother == null) td.d(5) else td.u(5, s.mother)
                val endDate = UiUtils.dateToMillis(s.dob)
                if (endDate == null) td.d(6) else td.b(6, endDate)
                td.b(7, ParcelReader.toIndex(s.gender).toLong())
                if (s.mobileW == null) td.d(8) else td.u(8, s.mobileW)
                if (s.mobileT == null) td.d(9) else td.u(9, s.mobileT)
                if (s.address == null) td.d(10) else td.u(10, s.address)
                if (s.aadharNumber == null) td.d(11) else td.u(11, s.aadharNumber)
                if (s.caste == null) td.d(12) else td.u(12, s.caste)
                if (s.schoolName == null) td.d(13) else td.u(13, s.schoolName)
                // Like name, rollNumber goes to u with no null branch.
                td.u(14, s.rollNumber)
                if (s.standard == null) td.d(15) else td.u(15, s.standard)
                if (s.additionalData == null) td.d(16) else td.u(16, s.additionalData)
                val v = StatusConverters.toCode(s.status); td.b(17, v.toLong())
            }

            4 -> {
                val state = entity as AttendanceEntity
                if (state.attendanceId == null) td.d(1) else td.b(1, state.attendanceId.toLong())
                td.b(2, state.batchStudentRelationId.toLong())
                td.b(3, state.studentId.toLong())
                td.b(4, state.batchId.toLong())
                // Student attendance status becomes a code from AttendanceConverters, widened to
                // long.
                val v = AttendanceConverters.attendanceStatusToCode(state.attendanceStatus).toLong()
                td.b(5, v)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.d(6) else td.b(6, endDate)
            }

            5 -> {
                val b = entity as BatchEntity
                if (b.batchId == null) td.d(1) else td.b(1, b.batchId.toLong())
                // batchImage and batchDefaultFeeType go in as longs with no converter. FeeCategory
                // and BatchStudentRelation instead turn their fee types into codes with
                // feeTypeToCode.
                td.b(2, b.batchImage.toLong())
                td.u(3, b.batchName)
                val v = StatusConverters.toCode(b.batchStatus);
                td.b(4, v.toLong())
                td.c(b.batchDefaultFeeAmount, 5)
                td.b(6, b.batchDefaultFeeType.toLong())
            }

            6 -> {
                val e = entity as EnquiryEntity
                if (e.enquiryId == null) td.d(1) else td.b(1, e.enquiryId.toLong())
                td.u(2, e.studentName)
                td.u(3, e.number)
                if (e.address == null) td.d(4) else td.u(4, e.address)
                if (e.topic == null) td.d(5) else td.u(5, e.topic)
                if (e.email == null) td.d(6) else td.u(6, e.email)
                val endDate = UiUtils.dateToMillis(e.dateOfEnquiry)
                if (endDate == null) td.d(7) else td.b(7, endDate)
                val paymentMode = UiUtils.dateToMillis(e.followUpDate)
                if (paymentMode == null) td.d(8) else td.b(8, paymentMode)
                val v = StatusConverters.toCode(e.enquiryStatus);
                td.b(9, v.toLong())
            }

            7 -> {
                val n = entity as EnquiryNoteEntity
                if (n.enquiryNoteId == null) td.d(1) else td.b(1, n.enquiryNoteId.toLong())
                td.b(2, n.enquiryId.toLong())
                td.u(3, n.note)
                // The note date goes through dateToMillis like every other date, and takes the d
                // path when that gives null.
                val endDate = UiUtils.dateToMillis(n.noteDate)
                if (endDate == null) td.d(4) else td.b(4, endDate)
            }

            8 -> {
                val e = entity as ExamContainerEntity
                if (e.examContainerId == null) td.d(1) else td.b(1, e.examContainerId.toLong())
                td.b(2, e.batchId.toLong())
                val endDate = UiUtils.dateToMillis(e.examDate)
                if (endDate == null) td.d(3) else td.b(3, endDate)
                td.u(4, e.examTopic)
                td.c(e.examMaxMarks, 5)
            }

            9 -> {
                val e = entity as ExamEntity
                if (e.examId == null) td.d(1) else td.b(1, e.examId.toLong())
                td.b(2, e.examContainerId.toLong())
                td.b(3, e.batchId.toLong())
                td.b(4, e.studentId.toLong())
                td.c(e.examMarks, 5)
                // isPresent is stored as 1 or 0, as in bindExam.
                td.b(6, if (e.isPresent) 1L else 0L)
                if (e.remarks == null) td.d(7) else td.u(7, e.remarks)
            }

            10 -> {
                val e = entity as ExpenseEntity
                if (e.expenseId == null) td.d(1) else td.b(1, e.expenseId.toLong())
                td.b(2, e.expenseCategoryId.toLong())
                val endDate = UiUtils.dateToMillis(e.expenseDate)
                if (endDate == null) td.d(3) else td.b(3, endDate)
                td.u(4, e.expenseName)
                td.c(e.expenseAmount, 5)
                if (e.remarks == null) td.d(6) else td.u(6, e.remarks)
            }

            11 -> {
                val e = entity as ExpenseCategoryEntity
                if (e.expenseCategoryId == null) td.d(1) else td.b(
                    1,
                    e.expenseCategoryId.toLong()
                )
                td.u(2, e.expenseCategoryName)
            }

            // Repeats branch 10. Index 13 below repeats 11, and 14 and 15 repeat 6 and 7.
            12 -> {
                val e = entity as ExpenseEntity
                if (e.expenseId == null) td.d(1) else td.b(1, e.expenseId.toLong())
                td.b(2, e.expenseCategoryId.toLong())
                val endDate = UiUtils.dateToMillis(e.expenseDate)
                if (endDate == null) td.d(3) else td.b(3, endDate)
                td.u(4, e.expenseName)
                td.c(e.expenseAmount, 5)
                if (e.remarks == null) td.d(6) else td.u(6, e.remarks)
            }

            13 -> {
                val e = entity as ExpenseCategoryEntity
                if (e.expenseCategoryId == null) td.d(1) else td.b(
                    1,
                    e.expenseCategoryId.toLong()
                )
                td.u(2, e.expenseCategoryName)
            }

            14 -> {
                val e = entity as EnquiryEntity
                if (e.enquiryId == null) td.d(1) else td.b(1, e.enquiryId.toLong())
                td.u(2, e.studentName)
                td.u(3, e.number)
                if (e.address == null) td.d(4) else td.u(4, e.address)
                if (e.topic == null) td.d(5) else td.u(5, e.topic)
                if (e.email == null) td.d(6) else td.u(6, e.email)
                val endDate = UiUtils.dateToMillis(e.dateOfEnquiry)
                if (endDate == null) td.d(7) else td.b(7, endDate)
                val paymentMode = UiUtils.dateToMillis(e.followUpDate)
                if (paymentMode == null) td.d(8) else td.b(8, paymentMode)
                val v = StatusConverters.toCode(e.enquiryStatus);
                td.b(9, v.toLong())
            }

            15 -> {
                val n = entity as EnquiryNoteEntity
                if (n.enquiryNoteId == null) td.d(1) else td.b(1, n.enquiryNoteId.toLong())
                td.b(2, n.enquiryId.toLong())
                td.u(3, n.note)
                val endDate = UiUtils.dateToMillis(n.noteDate)
                if (endDate == null) td.d(4) else td.b(4, endDate)
            }

            16 -> {
                val f = entity as FeeCategoryEntity
                if (f.feeCategoryId == null) td.d(1) else td.b(1, f.feeCategoryId.toLong())
                td.u(2, f.feeCategoryName)
                // The default fee type is stored as its code from feeTypeToCode.
                val v = feeTypeToCode(f.defaultFeeType);
                td.b(3, v.toLong())
                td.c(f.defaultAmount, 4)
            }

            17 -> {
                val f = entity as FeeStudentRelationEntity
                if (f.feeStudentRelationId == null) td.d(1) else td.b(
                    1,
                    f.feeStudentRelationId.toLong()
                )
                td.b(2, f.feeCategoryId.toLong())
                td.b(3, f.studentId.toLong())
                td.b(4, f.batchStudentRelationId.toLong())
                // batchId may be null here. The other tables that take batchId bind it with no
                // null branch.
                if (f.batchId == null) td.d(5) else td.b(5, f.batchId.toLong())
                val v = feeTypeToCode(f.feeType);
                td.b(6, v.toLong())
                td.c(f.feeAmount, 7)
                // Both flags are stored as 1 or 0.
                td.b(8, if (f.isAdvance) 1L else 0L)
                td.b(9, if (f.partialFeeSupport) 1L else 0L)
                val endDate = UiUtils.dateToMillis(f.feeStartFromDate)
                if (endDate == null) td.d(10) else td.b(10, endDate)
                val paymentMode = UiUtils.dateToMillis(f.feeEndOnDate)
                if (paymentMode == null) td.d(11) else td.b(11, paymentMode)
                val delay = UiUtils.dateToMillis(f.ignoreDueTill)
                if (delay == null) td.d(12) else td.b(12, delay)
                if (f.description == null) td.d(13) else td.u(13, f.description)
            }

            18 -> {
                val i = entity as InstallmentEntity
                if (i.installmentId == null) td.d(1) else td.b(1, i.installmentId.toLong())
                td.b(2, i.feeStudentRelationId.toLong())
                // label is the only optional field here. The amount and the relation id are always
                // bound.
                if (i.label == null) td.d(3) else td.u(3, i.label)
                td.c(i.installmentAmount, 4)
                val endDate = UiUtils.dateToMillis(i.installmentDueDate)
                if (endDate == null) td.d(5) else td.b(5, endDate)
            }

            19 -> {
                val f = entity as FeeReceiptEntity
                if (f.feeReceiptId == null) td.d(1) else td.b(1, f.feeReceiptId.toLong())
                td.b(2, f.batchStudentRelationId.toLong())
                td.b(3, f.batchId.toLong())
                td.b(4, f.studentId.toLong())
                td.u(5, f.receiptNo)
                val endDate = UiUtils.dateToMillis(f.paymentDate)
                if (endDate == null) td.d(6) else td.b(6, endDate)
                // Converted to a numeric code. Salary (0) and Fee (20) pass paymentMode on as
                // text.
                val v = paymentModeToCode(f.paymentMode);
                td.b(7, v.toLong())
                if (f.description == null) td.d(8) else td.u(8, f.description)
            }

            20 -> {
                val f = entity as FeeEntity
                if (f.feeId == null) td.d(1) else td.b(1, f.feeId.toLong())
                td.b(2, f.studentId.toLong())
                td.b(3, f.batchId.toLong())
                td.b(4, f.batchStudentRelationId.toLong())
                val endDate = UiUtils.dateToMillis(f.feeReceivedDate)
                if (endDate == null) td.d(5) else td.b(5, endDate)
                val paymentMode = UiUtils.dateToMillis(f.feesFromDate)
                if (paymentMode == null) td.d(6) else td.b(6, paymentMode)
                val delay = UiUtils.dateToMillis(f.feesToDate)
                if (delay == null) td.d(7) else td.b(7, delay)
                td.c(f.amount, 8)
                td.c(f.discount, 9)
                // Payment mode here is text, as in Salary, not the code used by FeeReceipt.
                if (f.paymentMode == null) td.d(10) else td.u(10, f.paymentMode)
                if (f.remarks == null) td.d(11) else td.u(11, f.remarks)
            }

            21 -> {
                val f = entity as FeePaymentEntity
                if (f.feePaymentId == null) td.d(1) else td.b(1, f.feePaymentId.toLong())
                td.b(2, f.feeReceiptId.toLong())
                td.b(3, f.batchStudentRelationId.toLong())
                td.b(4, f.batchId.toLong())
                td.b(5, f.studentId.toLong())
                td.b(6, f.feeStudentRelationId.toLong())
                // installmentId may be null. installmentAsString, when present, is bound as text
                // at position 8.
                if (f.installmentId == null) td.d(7) else td.b(7, f.installmentId.toLong())
                if (f.installmentAsString == null) td.d(8) else td.u(8, f.installmentAsString)
                val endDate = UiUtils.dateToMillis(f.fromDate)
                if (endDate == null) td.d(9) else td.b(9, endDate)
                val paymentMode = UiUtils.dateToMillis(f.toDate)
                if (paymentMode == null) td.d(10) else td.b(10, paymentMode)
                td.c(f.paidAmount, 11)
                td.c(f.discount, 12)
            }

            // Branches 22, 23 and 24 repeat branches 4, 3 and 5 line for line. An Attendance,
            // Student or Batch column change must be made in both copies.
            22 -> {
                val state = entity as AttendanceEntity
                if (state.attendanceId == null) td.d(1) else td.b(1, state.attendanceId.toLong())
                td.b(2, state.batchStudentRelationId.toLong())
                td.b(3, state.studentId.toLong())
                td.b(4, state.batchId.toLong())
                val v = AttendanceConverters.attendanceStatusToCode(state.attendanceStatus).toLong()
                td.b(5, v)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.d(6) else td.b(6, endDate)
            }

            23 -> {
                val s = entity as StudentEntity
                if (s.studentId == null) td.d(1) else td.b(1, s.studentId.toLong())
                if (s.pic == null) td.d(2) else td.u(2, s.pic)
                td.u(3, s.name)
                if (s.father == null) td.d(4) else td.u(4, s.father)
                if (s.mother == null) td.d(5) else td.u(5, s.mother)
                val endDate = UiUtils.dateToMillis(s.dob)
                if (endDate == null) td.d(6) else td.b(6, endDate)
                td.b(7, ParcelReader.toIndex(s.gender).toLong())
                if (s.mobileW == null) td.d(8) else td.u(8, s.mobileW)
                if (s.mobileT == null) td.d(9) else td.u(9, s.mobileT)
                if (s.address == null) td.d(10) else td.u(10, s.address)
                if (s.aadharNumber == null) td.d(11) else td.u(11, s.aadharNumber)
                if (s.caste == null) td.d(12) else td.u(12, s.caste)
                if (s.schoolName == null) td.d(13) else td.u(13, s.schoolName)
                td.u(14, s.rollNumber)
                if (s.standard == null) td.d(15) else td.u(15, s.standard)
                if (s.additionalData == null) td.d(16) else td.u(16, s.additionalData)
                val v = StatusConverters.toCode(s.status); td.b(17, v.toLong())
            }

            24 -> {
                val b = entity as BatchEntity
                if (b.batchId == null) td.d(1) else td.b(1, b.batchId.toLong())
                td.b(2, b.batchImage.toLong())
                td.u(3, b.batchName)
                val v = StatusConverters.toCode(b.batchStatus);
                td.b(4, v.toLong())
                td.c(b.batchDefaultFeeAmount, 5)
                td.b(6, b.batchDefaultFeeType.toLong())
            }

            25 -> {
                val r = entity as BatchStudentRelationEntity
                if (r.batchStudentRelationId == null) td.d(1) else td.b(
                    1, r.batchStudentRelationId.toLong())
                td.b(2, r.batchId.toLong())
                td.b(3, r.studentId.toLong())
                val endDate = UiUtils.dateToMillis(r.joinDate)
                if (endDate == null) td.d(4) else td.b(4, endDate)
                val paymentMode = UiUtils.dateToMillis(r.endDate)
                if (paymentMode == null) td.d(5) else td.b(5, paymentMode)
                // The fee type is stored as its code from feeTypeToCode, as in FeeStudentRelation.
                val v = feeTypeToCode(r.feeType);
                td.b(6, v.toLong())
                td.c(r.feeAmount, 7)
            }

            // Index 26 writes Staff through bindStaff, while index 1 writes it through its own
            // copy of the same steps.
            26 -> bindStaff(td, entity)
            // Repeats branch 2 for StaffAttendance. Change both together.
            27 -> {
                val state = entity as StaffAttendance
                if (state.staffAttendanceId == null) td.d(1) else td.b(
                    1,
                    state.staffAttendanceId.toLong()
                )
                td.b(2, state.staffId.toLong())
                val v = CommonUtils.attendanceStatusCode(state.attendanceStatus).toLong()
                td.b(3, v)
                if (state.extraNote == null) td.d(4) else td.u(4, state.extraNote)
                val endDate = UiUtils.dateToMillis(state.attendanceDate)
                if (endDate == null) td.d(5) else td.b(5, endDate)
                td.c(state.attendanceDaySalaryAmount, 6)
                td.c(state.attendanceDayDeductionAmount, 7)
                td.c(state.attendanceDayBonusAmount, 8)
                td.c(state.workHours, 9)
                td.c(state.workRate, 10)
            }

            // Index 28 writes Exam through bindExam, while index 9 keeps its own copy of the same
            // steps.
            28 -> bindExam(td, entity)

            else -> {
                // Serves 29 and every other index outside 0..28, matching the ExamContainer
                // statement in the else of y.
                val e = entity as ExamContainerEntity
                if (e.examContainerId == null) td.d(1) else td.b(1, e.examContainerId.toLong())
                td.b(2, e.batchId.toLong())
                val endDate = UiUtils.dateToMillis(e.examDate)
                if (endDate == null) td.d(3) else td.b(3, endDate)
                td.u(4, e.examTopic)
                td.c(e.examMaxMarks, 5)
            }
        }
    }
}
