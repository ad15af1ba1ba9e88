/*
 * Edits one row of the multi-item fee list in the InstallmentViewModel's uiStateFlow, with index
 * fixed at construction naming the row and classId naming the field. Each branch copies
 * feeCollectItems into a mutable list, replaces the row with a modified copy and writes the new
 * list back, so the list in state is never mutated. The installment and relation selectors take a
 * selection position where 0 means no choice and n means element n-1. Choosing a relation also
 * resets the row's dependent fields and may derive the next unpaid period from paidFeeRecords.
 */
package app.fee.ui

import app.fees.model.FeeStudentRelationDataItem
import app.entity.FeeType
import app.entity.InstallmentEntity
import app.tuition.core.ActionDispatcher
import app.backup.DateUtils
import kotlinx.coroutines.flow.update

/**
 * index is not checked against the list size, so if the row is gone when a callback runs,
 * items[index] throws IndexOutOfBoundsException.
 */
class FeeItemUpdate(
    private val dispatcher: ActionDispatcher,
    private val index: Int,
    private val classId: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (classId) {
            0 -> {
                val i = it as Int
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    val items = state.feeCollectItems.toMutableList()

                    // Position 0 clears the installment; position 2, for example, picks
                    // installments[1] of the row's chosen relation. A missing relation or
                    // installments list gives null, but a position past the list end throws from
                    // get.
                    val installment: InstallmentEntity? = if (i == 0) {
                        null
                    } else {
                        state.feeCollectItems[index]
                            .feeStudentRelationDataItem
                            ?.installments
                            ?.get(i.minus(1))
                    }

                    // installmentIndex keeps the raw position, including 0, alongside the resolved
                    // entity.
                    items[index] =
                        items[index].copy(
                            installmentIndex = i,
                            installment = installment
                        )

                    state.copy(feeCollectItems = items)
                }
            }

            1 -> {
                val date = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    val items = state.feeCollectItems.toMutableList()
                    // Dates, amounts and discounts are stored as the raw strings received, without
                    // parsing or checks.
                    items[index] = items[index].copy(fromDate = date)
                    state.copy(feeCollectItems = items)
                }
            }

            2 -> {
                val date = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    val items = state.feeCollectItems.toMutableList()
                    items[index] = items[index].copy(toDate = date)
                    state.copy(feeCollectItems = items)
                }
            }

            3 -> {
                val amount = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    val items = state.feeCollectItems.toMutableList()
                    items[index] = items[index].copy(amount = amount)
                    state.copy(feeCollectItems = items)
                }
            }

            4 -> {
                val discount = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    val items = state.feeCollectItems.toMutableList()
                    items[index] = items[index].copy(discount = discount)
                    state.copy(feeCollectItems = items)
                }
            }

            else -> {
                // Selects a fee relation and pre-fills the period for monthly or quarterly fees
                val i = it as Int
                val vm = dispatcher.target as InstallmentViewModel
                val studentDues: FeeStudentRelationDataItem?
                val calculatedFromDate: String?
                val calculatedToDate: String?

                // ── 1. Now compute the values and do the state update ─────────────────
                studentDues =
                    if (i == 0) {
                        null
                    } else {
                        val state =
                            vm.stateStore.value
                        val itemIndex =
                            i.minus(1)
                        // Position i maps to feeStudentRelationDataItems[i-1] in the current
                        // stateStore snapshot; a position past the end throws before any state is
                        // written.
                        state.feeStudentRelationDataItems[itemIndex]
                    }
                // Dates are pre-filled only for a Monthly or Quarterly relation, and only when
                // routeArgs.feeReceiptId is null. Every other case leaves both dates null.
                if (
                    studentDues != null &&
                    vm.routeArgs.feeReceiptId == null &&
                    (
                            studentDues.feeType == FeeType.Monthly ||
                                    studentDues.feeType == FeeType.Quarterly
                            )
                ) {
                    // Only paid records of this same relation count toward finding the next
                    // period.
                    val feePaidDates = vm.stateStore.value.paidFeeRecords
                        .filter { it.feeStudentRelationId == studentDues.feeStudentRelationId }

                    // With no earlier payments the start is the relation's feeStartFromDate.
                    // Otherwise each record yields its toDate, or the day before its fromDate when
                    // toDate is missing, and the latest plus one day is the start: a record ending
                    // on day D gives D+1, one with only fromDate F gives F. Records with neither
                    // date are dropped, and if all are dropped the start stays null.
                    calculatedFromDate =
                        if (feePaidDates.isEmpty()) {
                            DateUtils.formatDate(
                                "dd/MM/yyyy",
                                studentDues.feeStartFromDate
                            )
                        } else {
                            feePaidDates
                                .mapNotNull { fee ->
                                    fee.toDate ?: with(DateUtils) { fee.fromDate?.addDays(-1) }
                                }
                                .maxOrNull()
                                ?.let {
                                    DateUtils.formatDate(
                                        "dd/MM/yyyy",
                                        with(DateUtils) { it.addDays(1) }
                                    )
                                }
                        }
                } else {
                    calculatedFromDate = null
                }
                // The end date is derived only from a non-null start: Monthly gives start plus one
                // month minus one day, Quarterly start plus three months minus one day.
                if (calculatedFromDate != null) {
                    calculatedToDate =
                        if (
                            studentDues?.feeType ==
                            FeeType.Monthly
                        ) {
                            // The start is formatted to text before this point, so it is parsed
                            // back with the same dd/MM/yyyy pattern for the month arithmetic.
                            val date =
                                DateUtils.parseDate(calculatedFromDate, "dd/MM/yyyy")
                            val updatedDate =
                                with(DateUtils) { date.addMonths(1) }
                            val adjusted =
                                with(DateUtils) { updatedDate.addDays(-1) }
                            DateUtils.formatDate("dd/MM/yyyy", adjusted)
                        } else {
                            // Only Quarterly reaches this branch, since a start is computed only
                            // for Monthly or Quarterly relations.
                            val date = DateUtils.parseDate(calculatedFromDate, "dd/MM/yyyy")
                            val updatedDate = with(DateUtils) { date.addMonths(3) }
                            val adjusted =
                                with(DateUtils) { updatedDate.addDays(-1) }
                            DateUtils.formatDate("dd/MM/yyyy", adjusted)
                        }
                } else {
                    calculatedToDate =
                        null
                }
                // Choosing a relation resets feePaymentId and installmentIndex to 0 and installment
                // to null, since they belonged to the previous choice. It also overwrites both dates, clearing them
                // when nothing was pre-filled.
                vm.uiStateFlow.update { state ->

                    state.copy(
                        feeCollectItems =
                            state.feeCollectItems
                                .toMutableList()
                                .apply {
                                    // The relation and both dates are computed once from
                                    // stateStore.value before update; if update reruns its lambda
                                    // after a concurrent change, the same precomputed values are
                                    // applied to the newer state.
                                    val item =
                                        get(index)
                                    set(
                                        index,
                                        item.copy(
                                            feeStudentRelationDataItem =
                                                studentDues,
                                            feeStudentRelationDataItemIndex =
                                                i,
                                            feePaymentId =
                                                0,
                                            installmentIndex =
                                                0,
                                            installment =
                                                null,
                                            fromDate =
                                                calculatedFromDate,
                                            toDate =
                                                calculatedToDate,
                                        )
                                    )
                                }

                    )

                }
            }
        }
    }
}
