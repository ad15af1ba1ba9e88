/*
 * Loads the data for a fee collection screen and publishes it into the view model's state flow. It
 * reads the student's fee relation items and payments through the repository and its DAO, loads
 * the receipt being edited if one is given, and picks a receipt number. When the student has
 * exactly one fee and it is not an installment fee, it also works out a period and amount for that
 * fee. All results are merged into the current UI state through a compare-and-set retry loop, so
 * the view model's route arguments and state flow must exist before load() runs.
 */
package app.fee.ui

import androidx.room.util.performSuspending
import app.backup.DateUtils.addDays
import app.backup.DateUtils.addMonths
import app.backup.DateUtils.formatDate
import app.dao.SqlQueryRunner
import app.entity.FeeReceiptEntity
import app.entity.FeeType
import app.finance.model.FeePayment
import app.fees.installment.FeeRepositoryImpl
import app.fees.model.FeeCollectItem
import java.util.Date

/**
 * Holds no state of its own; each load() call reads from and writes to the given view model.
 */
internal class InstallmentLoader(private val viewModel: InstallmentViewModel) {

    suspend fun load() {
        // The cast assumes the view model's repository is a FeeRepositoryImpl, and any other type
        // throws ClassCastException here; the raw DAO is needed for the direct queries below.
        val feeRepository = viewModel.repository as FeeRepositoryImpl
        val feeDao = feeRepository.dao
        val installmentViewModel = viewModel

        val routeArgs = installmentViewModel.routeArgs

        val datePattern = "dd/MM/yyyy"
        val extractedInstallments = feeRepository.getStudentInstallments(
            routeArgs.studentId,
            routeArgs.batchStudentRelationId,
        )

        val feeId = routeArgs.feeReceiptId
        var singleInstallmentData: FeeCollectItem? = null

        // Runs only when a receipt id came with the route: the query's result is cast to a
        // nullable entity, so a missing row leaves feeReceipt null.
        val feeReceipt = feeId?.let {
            performSuspending(
                feeDao.database,
                true,
                false,
                SqlQueryRunner(
                    it,
                    11,
                ),
            ) as FeeReceiptEntity?
        }
        // An existing receipt keeps its number, and a new collection takes the repository's next
        // generated code.
        val feeReceiptId = feeReceipt?.receiptNo
            ?: feeRepository.generateNextCode()

        // Every payment recorded for the student, across all batches; it is narrowed to the
        // current batch relation just below.
        val allFeePayments = performSuspending(
            feeDao.database,
            true,
            false,
            SqlQueryRunner(
                routeArgs.studentId,
                4,
            ),
        ) as List<FeePayment>

        val fpByBatchIds = routeArgs.batchStudentRelationId
        val fePList = allFeePayments.filter { it.batchStudentRelationId == fpByBatchIds }
        // Pre-fills a single collect item only when the student has exactly one fee relation item
        // and that item is not an installment fee; otherwise singleInstallmentData stays null.
        if (extractedInstallments.size == 1 && extractedInstallments[0].feeType != FeeType.Installment
        ) {
            run {
                // The next period starts the day after a payment's toDate, or on the fee's start
                // date when toDate is missing.
                fun FeePayment.endDate(): Date {
                    return this.toDate?.let {
                        it.addDays(1)
                    }
                        ?: this.feeStartFromDate
                }

                val feePayment = fePList.firstOrNull {
                    it.feeReceiptId == feeId
                }
                // Start of the period: the edited payment's own fromDate if set, else the latest
                // next-start among this batch's payments, else the fee's start date. Payments
                // whose toDate values are the 14th and the 31st of one month give the 1st of the
                // next month. Because endDate never returns null, the last fallback is reached
                // only when fePList is empty.
                val fromDate = feePayment?.fromDate
                    ?.let { formatDate(datePattern, it) }
                    ?: fePList.firstOrNull()
                        ?.endDate()
                        ?.let { maxDate ->
                            formatDate(
                                datePattern,
                                fePList.drop(1)
                                    .fold(maxDate) { acc, fp ->
                                        val feDate = fp.endDate()
                                        if (acc < feDate) feDate else acc
                                    },
                            )
                        } ?: formatDate(
                        datePattern,
                        extractedInstallments[0]
                            .feeStartFromDate,
                    )
                // Last day a payment covers: its toDate, or the day before the fee's start when
                // toDate is missing.
                fun FeePayment.getFeeStartDate(): Date {
                    return this.toDate ?: this.feeStartFromDate.addDays(-1)
                }

                // End of the period: the edited payment's toDate, else the latest covered day
                // among this batch's payments moved on by addMonths(1), else the day before the
                // fee's start moved by addMonths(1). A fee starting on the 10th with no payments
                // therefore ends on the 9th, shifted by addMonths(1).
                val toDate = feePayment?.toDate
                    ?.let { formatDate(datePattern, it) }
                    ?: fePList.firstOrNull()
                        ?.getFeeStartDate()
                        ?.let { startDate ->
                            fePList.drop(1)
                                .fold(startDate) { acc, payment ->
                                    val nextDate = payment.getFeeStartDate()
                                    if (acc < nextDate) nextDate else acc
                                }
                                .addMonths(1)
                        }
                        ?.let { formatDate(datePattern, it) }
                        ?: formatDate(
                            datePattern,
                            extractedInstallments[0]
                                .feeStartFromDate
                                .addDays(-1)
                                .addMonths(1),
                        )

                // Uses index 0 here, whereas toCollectItems numbers from 1. Amount and discount
                // come from the edited payment, else the fee's full amount and a zero discount.
                singleInstallmentData = FeeCollectItem(
                    feeStudentRelationDataItem = extractedInstallments[0],
                    feeStudentRelationDataItemIndex = 0,
                    feePaymentId = feePayment?.feePaymentId,
                    installment = null,
                    fromDate = fromDate,
                    toDate = toDate,
                    amount = feePayment?.paidAmount?.toString()
                        ?: extractedInstallments[0].feeAmount.toString(),
                    discount = feePayment?.discount?.toString() ?: "0",
                )
            }
        }

        // Retries until compareAndSet succeeds: if another writer replaces the state between the
        // read and the write, the new state is rebuilt from the fresher value, so that writer's
        // other fields are kept.
        while (true) {
            // Get current UI state and update it
            val currentState =
                installmentViewModel.uiStateFlow.value
            // Re-read on every attempt and stored as studentDetails in the new state.
            val currentCount =
                feeRepository.getInstallmentCount(
                    installmentViewModel.routeArgs.studentId,
                )
            // Matches each payment to its relation item by feeStudentRelationId and to that item's
            // installment by installmentId. The index is 1-based: the second relation item gives
            // 2, and a payment with no matching item gives 0, with a null item and installment.
            fun List<FeePayment>.toCollectItems(): List<FeeCollectItem> {
                return this
                    .mapIndexed { _, fp ->
                        val item = extractedInstallments.find {
                            it.feeStudentRelationId == fp.feeStudentRelationId
                        }
                        val installment = item
                            ?.installments
                            ?.find { installment ->
                                installment?.installmentId == fp.installmentId
                            }

                        FeeCollectItem(
                            feeStudentRelationDataItem = item,
                            feeStudentRelationDataItemIndex =
                                extractedInstallments.indexOf(
                                    element = item,
                                ) + 1,
                            feePaymentId = fp.feePaymentId,
                            installment = installment,
                            fromDate = fp.fromDate?.let { formatDate(datePattern, it) },
                            toDate = fp.toDate?.let { formatDate(datePattern, it) },
                            amount = fp.paidAmount.toString(),
                            discount = fp.discount.toString(),
                        )
                    }
            }
            // A new collection defaults to today's date, empty remarks and payment mode 0; an
            // edited receipt supplies its own values.
            val preDate = feeReceipt
                ?.let { formatDate(datePattern, it.paymentDate) }
                ?: formatDate(datePattern, Date())
            val note = feeReceipt?.description ?: ""
            val paymentMode = feeReceipt?.paymentMode?.ordinal ?: 0

            // Only this batch's payments that belong to the receipt being edited become editable
            // collect items, while all of the batch's payments still go into paidFeeRecords.
            val existingFee = fePList.filter {
                it.feeReceiptId == feeId
            }
            val existingFeeInstallment = existingFee.toCollectItems()

            val newState = currentState.copy(
                studentDetails = currentCount,
                paymentDate = preDate,
                receiptNumber = feeReceiptId,
                paymentMode = paymentMode,
                remarks = note,
                singleFeeCollectItem = singleInstallmentData,
                feeCollectItems = existingFeeInstallment,
                paidFeeRecords = fePList,
                feeStudentRelationDataItems = extractedInstallments,
            )
            // Succeeds only if the state is still the one read at the top of this pass.
            if (installmentViewModel.uiStateFlow.compareAndSet(
                    currentState,
                    newState,
                )
            ) {
                return
            }
        }
    }
}
