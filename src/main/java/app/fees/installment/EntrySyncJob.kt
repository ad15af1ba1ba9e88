/*
 * Saves one fee receipt and one payment row per collected item. It first fetches a batch id for
 * the page, builds and inserts a FeeReceiptEntity carrying it, then runs a follow-up query keyed
 * by the receipt id. Each FeeCollectItem becomes a FeePaymentEntity linked to that receipt, page
 * and batch, with dates and amounts parsed from text.
 */
package app.fees.installment

import app.backup.DateUtils
import app.dao.ConnectionQuery
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.PaymentMode
import app.fees.model.FeeCollectItem
import app.ui.common.parseDoubleSafe
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils.runWithTransaction
import java.util.Date

class EntrySyncJob(
    private val cache: FeeRepositoryImpl,
    private val pageIndex: Int,
    private val limit: Int?,
    private val pageSize: Int,
    private val label: String,
    private val fromDate: Date,
    private val filter: PaymentMode,
    private val query: String,
    private val entries: List<FeeCollectItem>
) {
    suspend operator fun invoke() {
        val originalPage = pageIndex
        val dao = cache.dao
        // The value returned here becomes the receipt's batchId, and every payment reuses it.
        val batchId = runWithTransaction(ConnectionQuery(originalPage, 24), dao.database, true, false)
        val receipt = FeeReceiptEntity(limit, originalPage, batchId, pageSize, label, fromDate, filter, query)
        val inserted = runWithTransaction(TaskDispatcher(15, dao, receipt), dao.database, false, true)
        // A non-null limit is used as the receipt id; otherwise the insert's return value is, e.g.
        // null limit with insert returning 42 gives 42.
        val pageOut = (limit ?: inserted).toInt()
        runWithTransaction(ConnectionQuery(pageOut, 7), dao.database, false, true)
        for (item in entries) {
            val receiptId = (limit ?: inserted).toInt()
            // A null installment throws here, after the receipt and any earlier payments are
            // already written.
            val installment = item.installment!!
            val relation = item.feeStudentRelationItem
            val relationId = relation?.feeStudentRelationId
            val relationText = relation?.toString()
            // The amount and discount strings are parsed as dd/MM/yyyy start and end dates; a null
            // string stays null.
            val startDate = item.amount?.let { DateUtils.parseDate(it, "dd/MM/yyyy") }
            val endDate = item.discount?.let { DateUtils.parseDate(it, "dd/MM/yyyy") }
            val paid = parseDoubleSafe(item.paidAmount)
            val remaining = parseDoubleSafe(item.remainingAmount)
            val payment = FeePaymentEntity(
                null,
                receiptId,
                originalPage,
                receipt.batchId,
                pageSize,
                installment.installmentId,
                relationId,
                relationText,
                startDate,
                endDate,
                paid,
                remaining
            )
            runWithTransaction(TaskDispatcher(13, dao, payment), dao.database, false, true)
        }
    }
}
