/*
 * Supplies the SQL and the parameter binding for insert-or-replace writes of seven entity types.
 * kind chooses the target table in createQuery and the cast and column layout in bind.
 * EntityInsertAdapter prepares the query and calls bind once per entity, so the n-th placeholder
 * of a query must get the value bound at index n for the same kind. Nullable ids, dates and texts
 * are written as SQL NULL, dates go through UiUtils.dateToMillis, enums go through
 * FeeTypeConverters or PaymentModeConverters, and booleans are stored as 1 or 0. The entity is
 * typed Any?, so a null entity or one that does not match kind makes the cast in bind throw.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.BatchStudentRelationEntity
import app.entity.FeeCategoryEntity
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeStudentRelationEntity
import app.entity.InstallmentEntity
import app.entity.SalaryEntity
import app.subscription.ui.PaymentModeConverters
import app.converters.FeeTypeConverters
import app.ui.UiUtils

/**
 * Insert-or-replace binder for the fee and salary entities; [kind] selects the table.
 */
class FeeEntityBinder(val kind: Int) : EntityInsertAdapter<Any?>() {

    /**
     * Any kind other than 0 to 5 writes FeeCategory. Under INSERT OR REPLACE, a row that collides
     * with an existing one on a primary key or unique constraint deletes that row and then
     * inserts, instead of failing.
     */
    override fun createQuery(): String {
        return when (kind) {
            // The nine placeholders are filled at indexes 1 to 9 by the Salary branch of bind, in
            // exactly this column order.
            0 -> "INSERT OR REPLACE INTO `Salary` (`salaryId`,`staffId`,`paymentDate`,`startDate`,`endDate`,`paidAmount`,`deduction`,`paymentMode`,`remarks`) VALUES (?,?,?,?,?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `BatchStudentRelation` (`batchStudentRelationId`,`batchId`,`studentId`,`joinDate`,`endDate`,`feeType`,`feeAmount`) VALUES (?,?,?,?,?,?,?)"
            // The thirteen columns are filled 1 to 13 in this order. FeeBatchQueries reads them
            // back by name, so a renamed column must change in both places.
            2 -> "INSERT OR REPLACE INTO `FeeStudentRelation` (`feeStudentRelationId`,`feeCategoryId`,`studentId`,`batchStudentRelationId`,`batchId`,`feeType`,`feeAmount`,`isAdvance`,`partialFeeSupport`,`feeStartFromDate`,`feeEndOnDate`,`ignoreDueTill`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
            3 -> "INSERT OR REPLACE INTO `Installment` (`installmentId`,`feeStudentRelationId`,`label`,`installmentAmount`,`installmentDueDate`) VALUES (?,?,?,?,?)"
            4 -> "INSERT OR REPLACE INTO `FeeReceipt` (`feeReceiptId`,`batchStudentRelationId`,`batchId`,`studentId`,`receiptNo`,`paymentDate`,`paymentMode`,`description`) VALUES (?,?,?,?,?,?,?,?)"
            // FeePayment has twelve placeholders, and bind fills them 1 to 12 in this column
            // order.
            5 -> "INSERT OR REPLACE INTO `FeePayment` (`feePaymentId`,`feeReceiptId`,`batchStudentRelationId`,`batchId`,`studentId`,`feeStudentRelationId`,`installmentId`,`installmentAsString`,`fromDate`,`toDate`,`paidAmount`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            // FeeCategory
            else -> "INSERT OR REPLACE INTO `FeeCategory` (`feeCategoryId`,`feeCategoryName`,`defaultFeeType`,`defaultAmount`) VALUES (?,?,?,?)"
        }
    }

    /**
     * Indexes are 1-based, as in SQLite, and each branch binds every placeholder of its query.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            // 0 -> Salary
            0 -> {
                val salary = entity as SalaryEntity
                val salaryId = salary.salaryId
                // A null id is bound as NULL, not as 0, and a set id is written as a 64-bit
                // integer. Every id column in this method follows this pattern.
                if (salaryId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, salaryId.toLong())
                }
                statement.bindLong(2, salary.staffId.toLong())
                // dateToMillis may return null, in which case the column gets NULL. All three
                // Salary dates follow this pattern, so none of them is required here.
                val paymentDateMillis = UiUtils.dateToMillis(salary.paymentDate)
                if (paymentDateMillis == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, paymentDateMillis)
                }
                val startDateMillis = UiUtils.dateToMillis(salary.startDate)
                if (startDateMillis == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, startDateMillis)
                }
                val endDateMillis = UiUtils.dateToMillis(salary.endDate)
                if (endDateMillis == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, endDateMillis)
                }
                // Amounts are stored as doubles exactly as given, for example 1500.5 paid and 0.0
                // deduction, with no rounding.
                statement.bindDouble(6, salary.paidAmount)
                statement.bindDouble(7, salary.deduction)
                // Salary binds paymentMode as text, while FeeReceipt turns its payment mode into
                // an integer code. The two columns hold different kinds of value.
                val paymentMode = salary.paymentMode
                if (paymentMode == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, paymentMode)
                }
                val remarks = salary.remarks
                if (remarks == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, remarks)
                }
            }

            // 1 -> BatchStudentRelation
            1 -> {
                val batchStudent = entity as BatchStudentRelationEntity
                val batchStudentRelationId = batchStudent.batchStudentRelationId
                if (batchStudentRelationId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, batchStudentRelationId.toLong())
                }
                // batchId and studentId are non-null Ints and are always bound as numbers.
                statement.bindLong(2, batchStudent.batchId.toLong())
                statement.bindLong(3, batchStudent.studentId.toLong())
                val joinDateMillis = UiUtils.dateToMillis(batchStudent.joinDate)
                if (joinDateMillis == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, joinDateMillis)
                }
                val endDateMillis = UiUtils.dateToMillis(batchStudent.endDate)
                if (endDateMillis == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, endDateMillis)
                }
                // feeType is stored as the integer from feeTypeToCode, and feeTypeFromOrdinal must stay
                // its inverse for reads to round-trip.
                statement.bindLong(6, FeeTypeConverters.feeTypeToCode(batchStudent.feeType).toLong())
                statement.bindDouble(7, batchStudent.feeAmount)
            }

            // 2 -> FeeStudentRelation
            2 -> {
                // FeeBatchQueries cases 2 and 4 read this layout back and rebuild the same entity
                // type.
                val feeRelation = entity as FeeStudentRelationEntity
                val feeStudentRelationId = feeRelation.feeStudentRelationId
                if (feeStudentRelationId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, feeStudentRelationId.toLong())
                }
                statement.bindLong(2, feeRelation.feeCategoryId.toLong())
                statement.bindLong(3, feeRelation.studentId.toLong())
                statement.bindLong(4, feeRelation.batchStudentRelationId.toLong())
                val batchId = feeRelation.batchId
                if (batchId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, batchId.toLong())
                }
                // Uses the same feeTypeToCode conversion as the BatchStudentRelation branch. The
                // reader turns the code back with feeTypeFromOrdinal.
                statement.bindLong(6, FeeTypeConverters.feeTypeToCode(feeRelation.feeType).toLong())
                statement.bindDouble(7, feeRelation.feeAmount)
                // Booleans become 1 or 0, and the reader treats any non-zero value as true.
                statement.bindLong(8, if (feeRelation.isAdvance) 1L else 0L)
                statement.bindLong(9, if (feeRelation.partialFeeSupport) 1L else 0L)
                // Column 10 is required on read. If dateToMillis yields null here, NULL is stored,
                // and a later read of the row through FeeBatchQueries throws
                // IllegalStateException.
                val feeStartFromDateMillis = UiUtils.dateToMillis(feeRelation.feeStartFromDate)
                if (feeStartFromDateMillis == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, feeStartFromDateMillis)
                }
                val feeEndOnDateMillis = UiUtils.dateToMillis(feeRelation.feeEndOnDate)
                if (feeEndOnDateMillis == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, feeEndOnDateMillis)
                }
                val ignoreDueTillMillis = UiUtils.dateToMillis(feeRelation.ignoreDueTill)
                if (ignoreDueTillMillis == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, ignoreDueTillMillis)
                }
                val description = feeRelation.description
                if (description == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, description)
                }
            }

            // 3 -> Installment
            3 -> {
                val installment = entity as InstallmentEntity
                val installmentId = installment.installmentId
                if (installmentId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, installmentId.toLong())
                }
                // Bound without a null check, this column links the installment to a fee relation.
                // FeeBatchQueries case 5 finds installments through it.
                statement.bindLong(2, installment.feeStudentRelationId.toLong())
                val label = installment.label
                if (label == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, label)
                }
                statement.bindDouble(4, installment.installmentAmount)
                // A due date stored as NULL here makes a later read of that row through
                // FeeBatchQueries case 5 throw IllegalStateException.
                val installmentDueDateMillis = UiUtils.dateToMillis(installment.installmentDueDate)
                if (installmentDueDateMillis == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, installmentDueDateMillis)
                }
            }

            // 4 -> FeeReceipt
            4 -> {
                val feeReceipt = entity as FeeReceiptEntity
                val feeReceiptId = feeReceipt.feeReceiptId
                if (feeReceiptId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, feeReceiptId.toLong())
                }
                statement.bindLong(2, feeReceipt.batchStudentRelationId.toLong())
                statement.bindLong(3, feeReceipt.batchId.toLong())
                statement.bindLong(4, feeReceipt.studentId.toLong())
                // receiptNo is bound as text with no null branch, so the entity must always carry
                // a receipt number.
                statement.bindText(5, feeReceipt.receiptNo)
                val paymentDateMillis = UiUtils.dateToMillis(feeReceipt.paymentDate)
                if (paymentDateMillis == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, paymentDateMillis)
                }
                // The payment mode is stored as the integer code from PaymentModeConverters, not
                // as text.
                statement.bindLong(7, PaymentModeConverters.paymentModeToCode(feeReceipt.paymentMode).toLong())
                val description = feeReceipt.description
                if (description == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, description)
                }
            }

            // 5 -> FeePayment
            5 -> {
                val feePayment = entity as FeePaymentEntity
                val feePaymentId = feePayment.feePaymentId
                if (feePaymentId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, feePaymentId.toLong())
                }
                // All five link ids are required and bound as numbers. Only installmentId in
                // column 7 may be NULL, and installmentAsString in column 8 is separate text that
                // may also be NULL.
                statement.bindLong(2, feePayment.feeReceiptId.toLong())
                statement.bindLong(3, feePayment.batchStudentRelationId.toLong())
                statement.bindLong(4, feePayment.batchId.toLong())
                statement.bindLong(5, feePayment.studentId.toLong())
                statement.bindLong(6, feePayment.feeStudentRelationId.toLong())
                val installmentId = feePayment.installmentId
                if (installmentId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, installmentId.toLong())
                }
                val installmentAsString = feePayment.installmentAsString
                if (installmentAsString == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, installmentAsString)
                }
                val fromDateMillis = UiUtils.dateToMillis(feePayment.fromDate)
                if (fromDateMillis == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, fromDateMillis)
                }
                val toDateMillis = UiUtils.dateToMillis(feePayment.toDate)
                if (toDateMillis == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, toDateMillis)
                }
                // paidAmount and discount are bound as separate doubles, and no net amount is
                // computed here.
                statement.bindDouble(11, feePayment.paidAmount)
                statement.bindDouble(12, feePayment.discount)
            }

            // FeeCategory
            else -> {
                val feeCategory = entity as FeeCategoryEntity
                val feeCategoryId = feeCategory.feeCategoryId
                if (feeCategoryId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, feeCategoryId.toLong())
                }
                // The name and defaultFeeType are bound without null checks. defaultFeeType uses
                // the same feeTypeToCode mapping as the fee relation tables.
                statement.bindText(2, feeCategory.feeCategoryName)
                statement.bindLong(3, FeeTypeConverters.feeTypeToCode(feeCategory.defaultFeeType).toLong())
                statement.bindDouble(4, feeCategory.defaultAmount)
            }
        }
    }
}
