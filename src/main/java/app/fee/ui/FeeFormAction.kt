/*
 * Performs one of three no-argument form actions on the InstallmentViewModel reached through
 * dispatcher.target, with classId choosing which: go back, validate and save the fee collection,
 * or append a blank item. The save path checks the current stateStore snapshot and reports the
 * first failing check either as a receiptNumberError in uiStateFlow or as a toast. Only when the
 * checks pass does it call repository.saveFeeCollection and then navigate back.
 */
package app.fee.ui

import app.backup.DateUtils
import app.entity.PaymentMode
import app.fees.model.FeeCollectItem
import app.navigation2.NavigationEvent
import app.tuition.core.ActionDispatcher
import kotlinx.coroutines.flow.update

/**
 * Implements () -> Unit so an instance can be passed directly as a click callback;
 * dispatcher.target is cast on every call, so a target that is not an InstallmentViewModel fails
 * only when invoked.
 */
class FeeFormAction(
    private val dispatcher: ActionDispatcher,
    private val classId: Int,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> (dispatcher.target as InstallmentViewModel).navigator.navigate(NavigationEvent.Back)

            1 -> {
                val vm = dispatcher.target as InstallmentViewModel
                // Checks run in order and stop at the first failure: blank or whitespace-only
                // receipt number, then no item at all, then the single item's isValid, then every
                // list item; e.g. receiptNumber "  " with an empty list only sets the field error.
                val isValid =
                    if (vm.stateStore.value.receiptNumber.trim().isEmpty()) {
                        vm.uiStateFlow.update {
                            it.copy(receiptNumberError = "Receipt number is required")
                        }
                        false
                    } else if (
                        vm.stateStore.value.singleFeeCollectItem == null &&
                        vm.stateStore.value.feeCollectItems.isEmpty()
                    ) {
                        vm.prefHelper.showToast(0, "Fee Collection is required")
                        false
                    } else if (vm.stateStore.value.singleFeeCollectItem != null) {
                        // When singleFeeCollectItem is set, its own isValid decides alone,
                        // feeCollectItems is ignored, and a false result shows no message.
                        vm.stateStore.value.singleFeeCollectItem!!.isValid
                    } else if (vm.stateStore.value.feeCollectItems.all { it.isValid }) {
                        true
                    } else {
                        vm.prefHelper.showToast(0, "Fill all required fields")
                        false
                    }
                if (isValid) {
                    // The single item takes precedence over the list and is wrapped as a
                    // one-element list; paymentMode is an index into PaymentMode.entries, so a
                    // value out of range throws before saving, and paymentDate must parse with
                    // dd/MM/yyyy.
                    vm.repository.saveFeeCollection(
                        feeCollectItems =
                            if (vm.stateStore.value.singleFeeCollectItem == null) {
                                vm.stateStore.value.feeCollectItems
                            } else {
                                listOf(
                                    vm.stateStore.value.singleFeeCollectItem!!
                                )
                            },
                        feeReceiptId = vm.stateStore.value.feeReceiptId,
                        receiptNo = vm.stateStore.value.receiptNumber,
                        paymentMode =
                            PaymentMode.valueOf(
                                PaymentMode.entries[vm.stateStore.value.paymentMode]
                                    .name
                            ),
                        paymentDate =
                            DateUtils.parseDate(
                                vm.stateStore.value.paymentDate,
                                "dd/MM/yyyy"
                            ),
                        description = vm.stateStore.value.remarks,
                        studentId =
                            vm.stateStore.value.studentId,
                        batchStudentRelationId =
                            vm.stateStore.value.batchStudentRelationId
                    )
                    vm.navigator.navigate(NavigationEvent.Back)
                }
            }

            else -> {
                // Any classId other than 0 or 1 appends a default FeeCollectItem to the list in
                // uiStateFlow.
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update {
                    it.copy(
                        feeCollectItems =
                            it.feeCollectItems.plus(
                                FeeCollectItem()
                            )
                    )
                }
            }
        }
    }
}
