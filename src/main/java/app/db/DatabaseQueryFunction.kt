/*
 * Runs one fixed SQL operation against a SQLiteConnection passed as the untyped argument, with the
 * operation chosen by the kind given at construction. Kind 3 reads the largest ExamContainer id,
 * kinds 4 to 22 each empty one table, and the remaining kinds run SELECT * on one table and map
 * each row into its entity. Every branch prepares its own statement and closes it in a finally
 * block, so the statement is released even when a column lookup or a required-date check throws.
 * Nothing is kept between calls, so one instance can be invoked repeatedly.
 */
package app.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.BatchStudentRelationEntity
import app.entity.ExamEntity
import app.entity.ExpenseCategoryEntity
import app.entity.FeeCategoryEntity
import app.entity.FeeEntity
import app.entity.Gender
import app.entity.InstallmentEntity
import app.entity.StaffEntity
import app.entity.Status2
import app.converters.SalaryTypeConverters.salaryTypeFromCode
import app.ui.UiUtils
import app.converters.FeeTypeConverters.feeTypeFromOrdinal

/**
 * Each instance does one fixed job picked by kind. Kinds 3 to 28 have their own branch, and any
 * other value, negative ones included, runs the ExpenseCategory read at the end.
 */
class DatabaseQueryFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Returns an Int for kind 3, Unit for kinds 4 to 22 and a List of the table's entity for every
     * other kind, so the caller must know which kind it built in order to cast the result.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Kinds 0 to 2 were not database work (a layout cast, an image painter state and the
            // compiled-form navigation graph); they are kept in DatabaseQueryFunctionCompiled.kt.

            3 -> {
                // The cast throws for a null or non-connection argument before any statement is
                // prepared; MAX over the column gives the highest ExamContainer id stored.
                val st = (input as SQLiteConnection).prepare("SELECT MAX(examContainerId) FROM ExamContainer")
                try {
                    // An aggregate with no GROUP BY yields one row even on an empty table, so
                    // step() returns true there and the else branch is reached only if no row
                    // comes back at all.
                    return if (st.step()) {
                        // The Long is narrowed with toInt, which keeps the low 32 bits: a stored
                        // 2147483648 would come back as -2147483648.
                        st.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    // Closing in finally releases the statement whether step() returns or throws.
                    st.close()
                }
            }

            // Kinds 4 to 22 share one shape: an unfiltered DELETE removes every row of one table,
            // and the statement runs once.
            4 -> {
                // BatchStudentRelation is the table kind 26 reads back.
                val st = (input as SQLiteConnection).prepare("DELETE FROM BatchStudentRelation")
                try {
                    // One step() executes the DELETE; its Boolean result is ignored since a DELETE
                    // returns no rows.
                    st.step()
                } finally {
                    st.close()
                }
                // Unit is returned so every branch fits the (Any?) -> Any? signature.
                return Unit
            }

            5 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM Enquiry")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            6 -> {
                // Installment rows are the ones kind 25 reads.
                val st = (input as SQLiteConnection).prepare("DELETE FROM Installment")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            7 -> {
                // Staff rows are the ones kind 24 reads.
                val st = (input as SQLiteConnection).prepare("DELETE FROM Staff")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            8 -> {
                // Exam rows are the ones kind 23 reads.
                val st = (input as SQLiteConnection).prepare("DELETE FROM Exam")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            9 -> {
                // ExpenseCategory is also the table read by the else branch.
                val st = (input as SQLiteConnection).prepare("DELETE FROM ExpenseCategory")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            10 -> {
                // FeeCategory rows are the ones kind 27 reads.
                val st = (input as SQLiteConnection).prepare("DELETE FROM FeeCategory")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            11 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM FeeStudentRelation")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            12 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM Expense")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            13 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM Salary")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            14 -> {
                // ExamContainer is the table kind 3 takes its maximum id from.
                val st = (input as SQLiteConnection).prepare("DELETE FROM ExamContainer")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            15 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM Batch")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            16 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM FeeReceipt")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            17 -> {
                // Fee rows are the ones kind 28 reads.
                val st = (input as SQLiteConnection).prepare("DELETE FROM Fee")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            18 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM Attendance")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            19 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM EnquiryNote")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            20 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM Student")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            21 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM StaffAttendance")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            22 -> {
                val st = (input as SQLiteConnection).prepare("DELETE FROM FeePayment")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            23 -> {
                // Kind 23 loads every Exam row with no WHERE or ORDER BY, so row order is whatever
                // SQLite returns.
                val st = (input as SQLiteConnection).prepare("SELECT * FROM Exam")
                val list = mutableListOf<ExamEntity>()
                try {
                    // Column positions are looked up once by name before the loop, so the order of
                    // columns in SELECT * does not matter; a missing column throws before any row
                    // is read and the finally block still closes the statement.
                    val i0 = getColumnIndexOrThrow(st, "examId")
                    val i1 = getColumnIndexOrThrow(st, "examContainerId")
                    val i2 = getColumnIndexOrThrow(st, "batchId")
                    val i3 = getColumnIndexOrThrow(st, "studentId")
                    val i4 = getColumnIndexOrThrow(st, "examMarks")
                    val i5 = getColumnIndexOrThrow(st, "isPresent")
                    val i6 = getColumnIndexOrThrow(st, "remarks")
                    // Each step() advances one row until it returns false; an empty table leaves
                    // the list empty.
                    while (st.step()) {
                        // A NULL examId becomes null rather than a number; other values are
                        // narrowed from Long to Int.
                        val temp0 = if (st.isNull(i0)) null else st.getLong(i0).toInt()
                        // These three ids are read with no isNull check, so the entity receives
                        // whatever getLong gives for the column.
                        val temp1 = st.getLong(i1).toInt()
                        val temp2 = st.getLong(i2).toInt()
                        val temp3 = st.getLong(i3).toInt()
                        val temp4 = st.getDouble(i4)
                        // Any nonzero integer counts as present: 1 or 2 gives true, only 0 gives
                        // false.
                        val temp5 = st.getLong(i5).toInt() != 0
                        // remarks keeps SQL NULL as Kotlin null; text is read only for non-null
                        // values.
                        val temp6 = if (st.isNull(i6)) null else st.getText(i6)
                        list += ExamEntity(
                            examId = temp0,
                            examContainerId = temp1,
                            batchId = temp2,
                            studentId = temp3,
                            examMarks = temp4,
                            isPresent = temp5,
                            remarks = temp6
                        )
                    }
                } finally {
                    st.close()
                }
                // The list is returned only after the loop ends, so a throw midway yields no
                // partial result.
                return list
            }

            24 -> {
                // Kind 24 maps every Staff row, applying three code conversions and two date
                // conversions per row.
                val st = (input as SQLiteConnection).prepare("SELECT * FROM Staff")
                val list = mutableListOf<StaffEntity>()
                try {
                    val i0 = getColumnIndexOrThrow(st, "staffId")
                    val i1 = getColumnIndexOrThrow(st, "name")
                    val i2 = getColumnIndexOrThrow(st, "pic")
                    val i3 = getColumnIndexOrThrow(st, "mobile")
                    val i4 = getColumnIndexOrThrow(st, "mobile2")
                    val i5 = getColumnIndexOrThrow(st, "address")
                    val i6 = getColumnIndexOrThrow(st, "gender")
                    val i7 = getColumnIndexOrThrow(st, "position")
                    val i8 = getColumnIndexOrThrow(st, "salaryType")
                    val i9 = getColumnIndexOrThrow(st, "salary")
                    val i10 = getColumnIndexOrThrow(st, "startDate")
                    val i11 = getColumnIndexOrThrow(st, "endDate")
                    val i12 = getColumnIndexOrThrow(st, "qualification")
                    val i13 = getColumnIndexOrThrow(st, "status")
                    while (st.step()) {
                        val temp0 = if (st.isNull(i0)) null else st.getLong(i0).toInt()
                        // name is read with no isNull check, unlike the optional text columns
                        // around it.
                        val temp1 = st.getText(i1)
                        val temp2 = if (st.isNull(i2)) null else st.getText(i2)
                        val temp3 = if (st.isNull(i3)) null else st.getText(i3)
                        val temp4 = if (st.isNull(i4)) null else st.getText(i4)
                        val temp5 = if (st.isNull(i5)) null else st.getText(i5)
                        // Gender is a two-way mapping on the stored integer: 1 gives Female and
                        // any other value, such as 0, 2 or a negative, gives Male.
                        val temp6 = if (st.getLong(i6).toInt() == 1) Gender.Female else Gender.Male
                        val temp7 = if (st.isNull(i7)) null else st.getText(i7)
                        // The salaryType integer is handed to salaryTypeFromCode, which produces
                        // the entity's salaryType value.
                        val temp8 = salaryTypeFromCode(st.getLong(i8).toInt())
                        // salary is read as a double with no isNull check.
                        val temp9 = st.getDouble(i9)
                        // A NULL startDate is passed to millisToDate as null rather than read as a
                        // number.
                        val temp10 = UiUtils.millisToDate(if (st.isNull(i10)) null else st.getLong(i10))
                        // startDate is required: if the conversion yields null, error() throws
                        // IllegalStateException, the finally block closes the statement and the
                        // rows collected so far are dropped with the list.
                        if (temp10 == null) {
                            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        }
                        // endDate goes through the same conversion but may stay null, so no check
                        // follows.
                        val temp11 = UiUtils.millisToDate(if (st.isNull(i11)) null else st.getLong(i11))
                        val temp12 = if (st.isNull(i12)) null else st.getText(i12)
                        // status is tested against 0 only: 0 gives Close and any other value, such
                        // as 1 or 5, gives Active.
                        val temp13 = if (st.getLong(i13).toInt() == 0) Status2.Close else Status2.Active
                        list += StaffEntity(
                            staffId = temp0,
                            name = temp1,
                            pic = temp2,
                            mobile = temp3,
                            mobile2 = temp4,
                            address = temp5,
                            gender = temp6,
                            position = temp7,
                            salaryType = temp8,
                            salary = temp9,
                            startDate = temp10,
                            endDate = temp11,
                            qualification = temp12,
                            status = temp13
                        )
                    }
                } finally {
                    st.close()
                }
                return list
            }

            25 -> {
                // Kind 25 maps every Installment row; installmentDueDate is its one required date.
                val st = (input as SQLiteConnection).prepare("SELECT * FROM Installment")
                val list = mutableListOf<InstallmentEntity>()
                try {
                    val i0 = getColumnIndexOrThrow(st, "installmentId")
                    val i1 = getColumnIndexOrThrow(st, "feeStudentRelationId")
                    val i2 = getColumnIndexOrThrow(st, "label")
                    val i3 = getColumnIndexOrThrow(st, "installmentAmount")
                    val i4 = getColumnIndexOrThrow(st, "installmentDueDate")
                    while (st.step()) {
                        val temp0 = if (st.isNull(i0)) null else st.getLong(i0).toInt()
                        // feeStudentRelationId and installmentAmount are read with no isNull
                        // check.
                        val temp1 = st.getLong(i1).toInt()
                        val temp2 = if (st.isNull(i2)) null else st.getText(i2)
                        val temp3 = st.getDouble(i3)
                        val temp4 = UiUtils.millisToDate(if (st.isNull(i4)) null else st.getLong(i4))
                        // A null due date stops the whole read with IllegalStateException; label,
                        // by contrast, may be null.
                        if (temp4 == null) {
                            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        }
                        list += InstallmentEntity(
                            installmentId = temp0,
                            feeStudentRelationId = temp1,
                            label = temp2,
                            installmentAmount = temp3,
                            installmentDueDate = temp4
                        )
                    }
                } finally {
                    st.close()
                }
                return list
            }

            26 -> {
                // Kind 26 maps every BatchStudentRelation row; joinDate is required and endDate
                // optional.
                val st = (input as SQLiteConnection).prepare("SELECT * FROM BatchStudentRelation")
                val list = mutableListOf<BatchStudentRelationEntity>()
                try {
                    val i0 = getColumnIndexOrThrow(st, "batchStudentRelationId")
                    val i1 = getColumnIndexOrThrow(st, "batchId")
                    val i2 = getColumnIndexOrThrow(st, "studentId")
                    val i3 = getColumnIndexOrThrow(st, "joinDate")
                    val i4 = getColumnIndexOrThrow(st, "endDate")
                    val i5 = getColumnIndexOrThrow(st, "feeType")
                    val i6 = getColumnIndexOrThrow(st, "feeAmount")
                    while (st.step()) {
                        val temp0 = if (st.isNull(i0)) null else st.getLong(i0).toInt()
                        val temp1 = st.getLong(i1).toInt()
                        val temp2 = st.getLong(i2).toInt()
                        val temp3 = UiUtils.millisToDate(if (st.isNull(i3)) null else st.getLong(i3))
                        // A missing joinDate throws and the finally block closes the statement.
                        if (temp3 == null) {
                            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        }
                        val temp4 = UiUtils.millisToDate(if (st.isNull(i4)) null else st.getLong(i4))
                        // feeType is stored as an integer and turned into the entity's fee type by
                        // feeTypeFromOrdinal.
                        val temp5 = feeTypeFromOrdinal(st.getLong(i5).toInt())
                        val temp6 = st.getDouble(i6)
                        list += BatchStudentRelationEntity(
                            batchStudentRelationId = temp0,
                            batchId = temp1,
                            studentId = temp2,
                            joinDate = temp3,
                            endDate = temp4,
                            feeType = temp5,
                            feeAmount = temp6
                        )
                    }
                } finally {
                    st.close()
                }
                return list
            }

            27 -> {
                // Kind 27 maps every FeeCategory row into its name, default fee type and default
                // amount.
                val st = (input as SQLiteConnection).prepare("SELECT * FROM FeeCategory")
                val list = mutableListOf<FeeCategoryEntity>()
                try {
                    val i0 = getColumnIndexOrThrow(st, "feeCategoryId")
                    val i1 = getColumnIndexOrThrow(st, "feeCategoryName")
                    val i2 = getColumnIndexOrThrow(st, "defaultFeeType")
                    val i3 = getColumnIndexOrThrow(st, "defaultAmount")
                    while (st.step()) {
                        val temp0 = if (st.isNull(i0)) null else st.getLong(i0).toInt()
                        // feeCategoryName is read without an isNull check, unlike the id.
                        val temp1 = st.getText(i1)
                        // defaultFeeType uses the same feeTypeFromOrdinal conversion as the
                        // feeType column in kind 26.
                        val temp2 = feeTypeFromOrdinal(st.getLong(i2).toInt())
                        val temp3 = st.getDouble(i3)
                        list += FeeCategoryEntity(
                            feeCategoryId = temp0,
                            feeCategoryName = temp1,
                            defaultFeeType = temp2,
                            defaultAmount = temp3
                        )
                    }
                } finally {
                    st.close()
                }
                return list
            }

            28 -> {
                // Kind 28 maps every Fee row, with eleven columns resolved once before the loop.
                val st = (input as SQLiteConnection).prepare("SELECT * FROM Fee")
                val list = mutableListOf<FeeEntity>()
                try {
                    val i0 = getColumnIndexOrThrow(st, "feeId")
                    val i1 = getColumnIndexOrThrow(st, "studentId")
                    val i2 = getColumnIndexOrThrow(st, "batchId")
                    val i3 = getColumnIndexOrThrow(st, "batchStudentRelationId")
                    val i4 = getColumnIndexOrThrow(st, "feeReceivedDate")
                    val i5 = getColumnIndexOrThrow(st, "feesFromDate")
                    val i6 = getColumnIndexOrThrow(st, "feesToDate")
                    val i7 = getColumnIndexOrThrow(st, "amount")
                    val i8 = getColumnIndexOrThrow(st, "discount")
                    val i9 = getColumnIndexOrThrow(st, "paymentMode")
                    val i10 = getColumnIndexOrThrow(st, "remarks")
                    while (st.step()) {
                        val temp0 = if (st.isNull(i0)) null else st.getLong(i0).toInt()
                        val temp1 = st.getLong(i1).toInt()
                        val temp2 = st.getLong(i2).toInt()
                        // The student, batch and relation ids are read without isNull checks.
                        val temp3 = st.getLong(i3).toInt()
                        val temp4 = UiUtils.millisToDate(if (st.isNull(i4)) null else st.getLong(i4))
                        // feeReceivedDate is required and throws when null; the period dates
                        // feesFromDate and feesToDate may both be null.
                        if (temp4 == null) {
                            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        }
                        val temp5 = UiUtils.millisToDate(if (st.isNull(i5)) null else st.getLong(i5))
                        val temp6 = UiUtils.millisToDate(if (st.isNull(i6)) null else st.getLong(i6))
                        // amount and discount are stored as separate doubles; nothing here
                        // subtracts one from the other.
                        val temp7 = st.getDouble(i7)
                        val temp8 = st.getDouble(i8)
                        // paymentMode is plain nullable text, not converted to any enum.
                        val temp9 = if (st.isNull(i9)) null else st.getText(i9)
                        val temp10 = if (st.isNull(i10)) null else st.getText(i10)
                        list += FeeEntity(
                            feeId = temp0,
                            studentId = temp1,
                            batchId = temp2,
                            batchStudentRelationId = temp3,
                            feeReceivedDate = temp4,
                            feesFromDate = temp5,
                            feesToDate = temp6,
                            amount = temp7,
                            discount = temp8,
                            paymentMode = temp9,
                            remarks = temp10
                        )
                    }
                } finally {
                    st.close()
                }
                return list
            }

            else -> {
                // The else branch reads every ExpenseCategory row, mapping just the id and the
                // name.
                val st = (input as SQLiteConnection).prepare("SELECT * FROM ExpenseCategory")
                val list = mutableListOf<ExpenseCategoryEntity>()
                try {
                    val i0 = getColumnIndexOrThrow(st, "expenseCategoryId")
                    val i1 = getColumnIndexOrThrow(st, "expenseCategoryName")
                    while (st.step()) {
                        val temp0 = if (st.isNull(i0)) null else st.getLong(i0).toInt()
                        // expenseCategoryName is read without an isNull check, while the id keeps
                        // NULL as null.
                        val temp1 = st.getText(i1)
                        list += ExpenseCategoryEntity(
                            expenseCategoryId = temp0,
                            expenseCategoryName = temp1
                        )
                    }
                } finally {
                    st.close()
                }
                // An empty table returns an empty list, not null.
                return list
            }
        }
    }
}
