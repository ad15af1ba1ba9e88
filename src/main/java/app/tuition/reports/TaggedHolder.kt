/*
 * Fills SMS message templates by replacing placeholder tokens with student, institute, batch, date
 * and amount values, reading the template and user from a ReceiptContext held in the wrapped
 * field. Both template methods cast wrapped to ReceiptContext, so that field must hold one before
 * either is called. The tag picks how toString renders the instance. The companion keeps a lazily
 * created shared instance with tag 0.
 */
package app.tuition.reports

import app.backup.DateUtils
import app.backup.ReceiptContext
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt
import app.finance.model.StudentDueItem
import app.ui.common.formatCurrency
import app.ui.screens.FunctionLambda
import app.util.LambdaDispatcher

/**
 * Holds one wrapped object; [tag] tells which role an instance plays.
 */
class TaggedHolder {
    @JvmField
    var wrapped: Any? = null
    @JvmField
    val tag: Int

    /**
     * Leaves wrapped null, so the template methods fail on their cast until wrapped is assigned.
     */
    constructor(marker: Char, tag: Int) {
        this.tag = tag
    }

    fun fillStudentTemplate(student: StudentDueItem): String {
        val context = wrapped as ReceiptContext
        val withName = context.userSession.loadSmsTemplate().dueFess.replace("STUDENT_NAME", student.name)
        val user = context.userSession.userStore.value
        var endDates = ""
        val institute = user?.instituteName ?: ""
        val withInstitute = withName.replace("INSTITUTE_NAME", institute)
        val fees = student.dueFeeItemDataList
        // Only fee items with a positive due amount count. BATCH_NAME receives List.toString
        // output, so two batches appear as "[Math, Physics]", brackets included.
        val dueBatches = fees.filter { it.dueFeeAmount > 0.0 }
        val withBatches = withInstitute.replace("BATCH_NAME", dueBatches.map { it.batchName }.toString())
        // DUE_DATE uses the dueFromDate of the first positive-due item, and becomes empty when
        // there is no such item or its date is null.
        val firstDue = fees.firstOrNull { it.dueFeeAmount > 0.0 }
        val dueDate = firstDue?.dueFromDate
        val withDueDate = withBatches.replace(
            "DUE_DATE",
            if (dueDate != null) DateUtils.formatDate("dd/MM/yyyy", dueDate) else ""
        )
        var startDates = ""
        // If building the joined list throws, startDates stays empty, so DATE_START is removed
        // rather than the whole message failing.
        try {
            startDates = fees.filter { it.dueFeeAmount > 0.0 }.joinToString(",", transform = FunctionLambda(6))
        } catch (e: Exception) {
        }
        val withStart = withDueDate.replace("DATE_START", startDates)
        try {
            endDates = fees.filter { it.dueFeeAmount > 0.0 }.joinToString(",", transform = FunctionLambda(7))
        } catch (e: Exception) {
        }
        // AMOUNT gets totalDueAmount with a "/-" suffix, so 1500.0 becomes "1500.0/-".
        val withAmount = withStart.replace("DATE_END", endDates).replace("AMOUNT", "${student.totalDueAmount}/-")
        return withAmount.replace(
            "MONTH_NAME",
            fees.filter { it.dueFeeAmount > 0.0 }.joinToString("  ", transform = LambdaDispatcher(student, 7) as (FeeData) -> CharSequence)
        )
    }

    fun fillReceiptTemplate(feeReceipt: FeeReceipt): String {
        val context = wrapped as ReceiptContext
        val templates = context.userSession.loadSmsTemplate()
        val studentName = feeReceipt.student.name
        val withName = templates.feePayment.replace("STUDENT_NAME", studentName)
        val user = context.userSession.userStore.value
        var endDate = ""
        val institute = user?.instituteName ?: ""
        val withReceiptNo = withName.replace("INSTITUTE_NAME", institute)
            .replace("BATCH_NAME", feeReceipt.batch.batchName)
            .replace("RECEIPT_NO", feeReceipt.receiptNo)
        val monthName = LambdaDispatcher(feeReceipt, 6) as (FeePayment) -> CharSequence
        val months = feeReceipt.feePayments
        val withMonths = withReceiptNo.replace("MONTH_NAME", months.joinToString(transform = monthName))
        val paymentDate = feeReceipt.paymentDate
        val withPaymentDate = withMonths.replace("PAYMENT_DATE", DateUtils.formatDate("dd/MM/yyyy", paymentDate))
        // START_DATE and END_DATE come only from the first payment, and both become empty when
        // feePayments is empty.
        val startDate = months.firstOrNull()?.fromDate
        val withStartDate = withPaymentDate.replace(
            "START_DATE",
            if (startDate != null) DateUtils.formatDate("dd/MM/yyyy", startDate) else ""
        )
        val firstMonth = months.firstOrNull()
        if (firstMonth != null) {
            val end = firstMonth.toDate
            if (end != null) {
                endDate = DateUtils.formatDate("dd/MM/yyyy", end)
            }
        }
        // Every longer *_DATE token is replaced before the bare DATE token, because replacing DATE
        // first would turn END_DATE into "END_" followed by the payment date.
        return withStartDate.replace("END_DATE", endDate)
            .replace("DATE", DateUtils.formatDate("dd/MM/yyyy", paymentDate))
            .replace("AMOUNT", formatCurrency(feeReceipt.totalPaidAmount))
    }

    /**
     * Tag 10 shows the wrapped value's own text, tag 17 wraps it in a label, and any other tag
     * uses the default Object form.
     */
    override fun toString(): String = when (tag) {
        10 -> wrapped.toString()
        17 -> "ContentInfoCompat{$wrapped}"
        else -> super.toString()
    }

    constructor(wrapped: Any?, tag: Int) {
        this.tag = tag; this.wrapped = wrapped
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Synchronized so that concurrent first calls share one instance, built with tag 0 and no
         * wrapped object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder =
            instance ?: TaggedHolder('\u0000', 0).also { instance = it }
    }
}
