/*
 * Works out what a student still owes on one fee assigned in a batch, using a separate rule for
 * each fee type. recalculateDues reads the fixed fee settings and the payment list, where each
 * payment's paidAmount plus discount counts toward the fee. It returns a new copy through
 * withDueAmount that carries the due amount and the period it covers, and leaves the receiver
 * unchanged. Objects built with the short constructor start with no due amount and no due dates,
 * so recalculateDues has to run before those fields mean anything. The monthly and quarterly rules
 * depend on the current clock.
 */
package app.finance.model

import app.backup.DateUtils
import app.backup.DateUtils.addDays
import app.backup.DateUtils.addMonths
import app.entity.FeeType
import java.util.Date
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The fields dueFeeAmount, dueFromDate and dueTillDate are derived; every other field is input
 * that withDueAmount copies unchanged.
 */
data class FeeData(
    val studentId: Int,
    val batchId: Int,
    val batchImage: Int,
    val batchName: String,

    val batchStudentRelationId: Int,
    val joinDate: Date,
    val endDate: Date?,

    val feeStudentRelationId: Int,
    val feeCategoryId: Int,
    val feeCategoryName: String,

    val feeStartFromDate: Date?,
    val feeEndOnDate: Date?,
    val feeType: FeeType,
    val feeAmount: Double,
    val partialFeeSupport: Boolean,
    val dueFeeAmount: Double,
    val dueFromDate: Date?,
    val dueTillDate: Date?,

    val feePayments: List<FeePayment>,
    val dueInstallments: List<DueItemInstallmentData>
) {

    companion object {
        /**
         * Copies every field and replaces only the three due fields. No parameter has a default,
         * so a field added to the primary constructor must also be passed here or this will not
         * compile. As an extension declared in the companion, it can be called inside the class
         * without a qualifier.
         */
        fun FeeData.withDueAmount(
            dueFeeAmount: Double,
            dueFromDate: Date?,
            dueTillDate: Date?
        ): FeeData {
            return FeeData(
                studentId = studentId,
                batchId = batchId,
                batchImage = batchImage,
                batchName = batchName,
                batchStudentRelationId = batchStudentRelationId,
                joinDate = joinDate,
                endDate = endDate,
                feeStudentRelationId = feeStudentRelationId,
                feeCategoryId = feeCategoryId,
                feeCategoryName = feeCategoryName,
                feeStartFromDate = feeStartFromDate,
                feeEndOnDate = feeEndOnDate,
                feeType = feeType,
                feeAmount = feeAmount,
                partialFeeSupport = partialFeeSupport,
                dueFeeAmount = dueFeeAmount,
                dueFromDate = dueFromDate,
                dueTillDate = dueTillDate,
                feePayments = feePayments,
                dueInstallments = dueInstallments
            )
        }
    }

    /**
     * Builds an object before any dues are known, with a due amount of 0.0 and both due dates
     * null.
     */
    constructor(
        studentId: Int,
        batchId: Int,
        batchImage: Int,
        batchName: String,
        batchStudentRelationId: Int,
        joinDate: Date,
        endDate: Date?,
        feeStudentRelationId: Int,
        feeCategoryId: Int,
        feeCategoryName: String,
        feeStartFromDate: Date?,
        feeEndOnDate: Date?,
        feeType: FeeType,
        feeAmount: Double,
        partialFeeSupport: Boolean,
        feePayments: List<FeePayment>,
        dueInstallments: List<DueItemInstallmentData>
    ) : this(
        studentId = studentId,
        batchId = batchId,
        batchImage = batchImage,
        batchName = batchName,
        batchStudentRelationId = batchStudentRelationId,
        joinDate = joinDate,
        endDate = endDate,
        feeStudentRelationId = feeStudentRelationId,
        feeCategoryId = feeCategoryId,
        feeCategoryName = feeCategoryName,
        feeStartFromDate = feeStartFromDate,
        feeEndOnDate = feeEndOnDate,
        feeType = feeType,
        feeAmount = feeAmount,
        partialFeeSupport = partialFeeSupport,
        dueFeeAmount = 0.0,
        dueFromDate = null,
        dueTillDate = null,
        feePayments = feePayments,
        dueInstallments = dueInstallments
    )

    /**
     * The flag ignoreMinimumSetting matters only for Monthly and Quarterly fees. When true, the
     * cut-off is today. When false, the cut-off is one month earlier plus one day.
     */
    fun recalculateDues(ignoreMinimumSetting: Boolean): FeeData {

        if (feeType == FeeType.Installment) {
            val dueItems = mutableListOf<DueItemInstallmentData>()
            dueInstallments.forEachIndexed { index, installmentDue ->
                if (installmentDue.installmentDueDate.before(Date())) {
                    val paidInstallments =
                        feePayments.filter { fp -> fp.installmentId == installmentDue.installmentId }
                    // A discount counts as payment. For example, an installment of 1000 with 600
                    // paid and 100 discount leaves 300.
                    val paidAmount = paidInstallments.sumOf { fp ->
                        fp.paidAmount + fp.discount
                    }
                    // Installments that are fully paid or overpaid are dropped here, so the
                    // mapping below never produces a zero or negative due.
                    if (installmentDue.installmentAmount > paidAmount) {
                        dueItems.add(installmentDue)
                    }
                }
            }

            // Sums the payments again for each kept installment and builds a new item with
            // dueFeeAmount filled in; the input installments are not modified.
            val dueInstallmentItems = dueItems.map { installmentDue ->
                val dueAmount = installmentDue.installmentAmount -
                        feePayments.filter { fp ->
                            fp.installmentId == installmentDue.installmentId
                        }.sumOf { fp -> fp.paidAmount + fp.discount }

                DueItemInstallmentData(
                    installmentId = installmentDue.installmentId,
                    feeStudentRelationId = installmentDue.feeStudentRelationId,
                    studentId = installmentDue.studentId,
                    label = installmentDue.label,
                    installmentDueDate = installmentDue.installmentDueDate,
                    installmentAmount = installmentDue.installmentAmount,
                    dueFeeAmount = dueAmount
                )
            }
            val dueAmount = dueInstallmentItems.sumOf { it.dueFeeAmount }
            // The due period starts at the earliest overdue installment date, or null when nothing
            // is overdue; for installments it has no end date.
            val dueFrom = dueInstallmentItems.minOfOrNull { it.installmentDueDate }
            return withDueAmount(
                dueAmount,
                dueFrom,
                null
            )
        } else if (feeType == FeeType.OneTime || feeType == FeeType.CourseWise) {
            val paidAmount = feePayments.sumOf { feePayment ->
                feePayment.paidAmount + feePayment.discount
            }
            // The due amount is not clamped at zero, so an overpayment gives a negative due. The
            // period starts at feeStartFromDate and has no end.
            val dueAmount = this.feeAmount - paidAmount
            val dueFromDate = this.feeStartFromDate
            val dueTillDate = null
            return withDueAmount(
                dueAmount,
                dueFromDate,
                dueTillDate
            )
        } else if (feeType == FeeType.Monthly) {

            // A payment's toDate marks how far it covers the fee. A payment without one falls back
            // to the day before the fee start, or before the join date, so it does not move
            // coverage forward. The latest of these dates wins.
            val lastPaymentDate = feePayments.map {
                it.toDate ?: this.feeStartFromDate?.addDays(-1) ?: joinDate.addDays(-1)
            }.maxByOrNull { it }

            // With no payments at all, coverage ends the day before the fee start, or the day
            // before the join date when no start is set.
            val lastPaymentDateReceipt =
                lastPaymentDate ?: this.feeStartFromDate?.addDays(-1) ?: joinDate.addDays(-1)

            // The cut-off is feeEndOnDate when the fee has already ended, otherwise today; the
            // "dd/MM/yyyy" format-and-parse round trip removes the time of day. The dueTill!!
            // below holds because feeEndOnDate is only chosen when it is non-null.
            val dueTill =
                if (this.feeEndOnDate?.before(Date()) == true) {
                    this.feeEndOnDate
                } else
                    if (ignoreMinimumSetting) {
                        DateUtils.formatDate("dd/MM/yyyy", Date())
                            .parseDate("dd/MM/yyyy")
                    } else {
                        // Moves the cut-off back one month and forward one day, for example 15
                        // March becomes 16 February.
                        DateUtils.formatDate("dd/MM/yyyy", Date())
                            .parseDate("dd/MM/yyyy")
                            .addMonths(-1)
                            .addDays(1)
                    }

            val unpaidMonthStartDate = feeStartFromDate ?: joinDate
            // The month count from the fee start is used only in partial mode; the count from the
            // day after coverage ends is used otherwise.
            val totalUnpaidMonthCount =
                unpaidMonthStartDate.countMonthsBetween(dueTill!!)

            val unpaidMonthFromNextCount =
                lastPaymentDateReceipt.addDays(1).countMonthsBetween(dueTill)


            val paidAmount = feePayments.sumOf { feePayment -> feePayment.paidAmount + feePayment.discount }
            // Partial mode bills every month since the start and subtracts everything paid, for
            // example 5 months at 500 with 1200 paid gives 1300. Otherwise only the months after
            // the last covered date are billed, in full, without subtracting payments.
            val dueAmount =
                if (partialFeeSupport) {
                    if (totalUnpaidMonthCount > 0)
                        ((totalUnpaidMonthCount * feeAmount) - paidAmount) else 0.0
                } else {
                    if (unpaidMonthFromNextCount > 0)
                        (unpaidMonthFromNextCount * feeAmount) else 0.0
                }

            // Partial mode: first month not fully covered, e.g. 1200 / 500 = 2.4 floors to 2, so
            // start plus 2 months. Counted from joinDate when feeStartFromDate is null.
            val dueFromDate =
                if (partialFeeSupport)
                    unpaidMonthStartDate.addMonths(
                        floor(feePayments.sumOf { feePayment -> feePayment.paidAmount + feePayment.discount } / feeAmount)
                            .toInt()
                    )
                else
                    lastPaymentDateReceipt.addDays(1)

            val dueTillDate =
                if (partialFeeSupport)
                    // For example, a start of 1 January with 5 months gives an end of 31 May. In
                    // non-partial mode the period instead runs to coverage end plus the unpaid
                    // months.
                    unpaidMonthStartDate.addMonths(totalUnpaidMonthCount).addDays(-1)
                else
                    lastPaymentDateReceipt.addMonths(unpaidMonthFromNextCount)

            return withDueAmount(
                dueAmount,
                dueFromDate,
                dueTillDate
            )
        } else if (feeType == FeeType.Quarterly) {

            // Coverage and the cut-off follow the monthly rules exactly; only the billing unit
            // changes from one month to three.
            val lastPaymentDate = feePayments.map {
                it.toDate ?: this.feeStartFromDate?.addDays(-1) ?: joinDate.addDays(-1)
            }.maxByOrNull { it }

            val lastPaymentDateReceipt =
                lastPaymentDate ?: this.feeStartFromDate?.addDays(-1) ?: joinDate.addDays(-1)

            // The outer !! holds because the inner branches return either a non-null feeEndOnDate
            // or a parsed date.
            val quarterlyDueTillDate = this.feeEndOnDate.let {
                if (it?.before(Date()) == true) {
                    it
                } else {
                    (if (ignoreMinimumSetting)
                        DateUtils.formatDate("dd/MM/yyyy", Date())
                            .parseDate("dd/MM/yyyy")
                    else {
                        DateUtils.formatDate("dd/MM/yyyy", Date())
                            .parseDate("dd/MM/yyyy")
                            .addMonths(-1)
                            .addDays(1)
                    })
                }
            }!!


            val unpaidMonthStartDate = feeStartFromDate ?: joinDate
            val totalUnpaidMonthCount =
                unpaidMonthStartDate.countMonthsBetween(quarterlyDueTillDate)

            val unpaidMonthFromNextCount =
                lastPaymentDateReceipt.addDays(1).countMonthsBetween(quarterlyDueTillDate)


            // A quarter that has started is billed in full, for example 7 months gives ceil(7 /
            // 3.0) = 3 quarters.
            val totalDueQuarterCount = ceil(totalUnpaidMonthCount / 3.0).toInt()
            val dueAfterQuarterCount =
                ceil(unpaidMonthFromNextCount / 3.0).toInt()


            val paidAmount = feePayments.sumOf { feePayment -> feePayment.paidAmount + feePayment.discount }
            val dueAmount =
                if (partialFeeSupport) {
                    if (totalDueQuarterCount > 0)
                        ((totalDueQuarterCount * feeAmount) -
                                paidAmount
                                ) else 0.0
                } else {
                    if (dueAfterQuarterCount > 0)
                        (dueAfterQuarterCount * feeAmount) else 0.0
                }

            val dueFromDate =
                if (partialFeeSupport) {
                    // Counts the fully paid quarters and moves three months for each, for example
                    // 3000 paid on a fee of 1500 gives 2 quarters, so 6 months after the start.
                    unpaidMonthStartDate.addMonths(
                        (floor(feePayments.sumOf { feePayment -> feePayment.paidAmount + feePayment.discount } / feeAmount)
                            .toInt()) * 3
                    )
                } else {
                    (lastPaymentDateReceipt.addDays(1))
                }

            val dueTillDate =
                if (partialFeeSupport)
                    // The end is the start plus every due quarter in months, minus one day.
                    unpaidMonthStartDate.addMonths(totalDueQuarterCount * 3).addDays(-1)
                else
                    lastPaymentDateReceipt.addMonths(dueAfterQuarterCount * 3)

            return withDueAmount(
                dueAmount,
                dueFromDate,
                dueTillDate
            )
        }

        // Any other fee type has no rule here and fails with NoWhenBranchMatchedException.
        throw NoWhenBranchMatchedException()
    }


}

/**
 * Lets a date string be parsed inside a call chain by passing it and the pattern to
 * DateUtils.parseDate.
 */
private fun String.parseDate(format: String): Date = DateUtils.parseDate(this, format)

/**
 * Receiver-style wrapper over DateUtils.countMonthsBetween, with this date as the start.
 */
private fun Date.countMonthsBetween(endDate: Date): Int = DateUtils.countMonthsBetween(this, endDate)
