/*
 * Writes one edited header field into the InstallmentViewModel's uiStateFlow, with classId
 * choosing the field and the single argument cast to that field's type. Selectors 0 to 3 edit the
 * period, amount and discount of singleFeeCollectItem, 4 to 6 edit receipt number, payment date
 * and payment mode, and any other selector writes remarks. Each branch is one update call, and
 * invoke always returns Unit to fit the (Any?) -> Any callback shape.
 */
package app.fee.ui

import app.tuition.core.ActionDispatcher
import kotlinx.coroutines.flow.update

class FeeHeaderUpdate(
    private val dispatcher: ActionDispatcher,
    private val classId: Int,
) : (Any?) -> Any {

    /**
     * The argument must be a String for every selector except 6, which needs an Int; a null or
     * wrongly typed argument throws at the cast.
     */
    override fun invoke(it: Any?): Any {
        when (classId) {
            0 -> {
                val date = it as String
                val vm = dispatcher.target as InstallmentViewModel
                // Because of the safe call, an edit made while singleFeeCollectItem is null leaves
                // it null and the state otherwise unchanged; selectors 1 to 3 behave the same way.
                vm.uiStateFlow.update { state ->
                    state.copy(
                        singleFeeCollectItem =
                            state.singleFeeCollectItem?.copy(fromDate = date)
                    )
                }
            }
            1 -> {
                val date = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    state.copy(
                        singleFeeCollectItem =
                            state.singleFeeCollectItem?.copy(toDate = date)
                    )
                }
            }
            2 -> {
                val amount = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    state.copy(
                        singleFeeCollectItem =
                            state.singleFeeCollectItem?.copy(amount = amount)
                    )
                }
            }
            3 -> {
                val discount = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    state.copy(
                        singleFeeCollectItem =
                            state.singleFeeCollectItem?.copy(discount = discount)
                    )
                }
            }

            4 -> {
                val receiptNumber = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    state.copy(receiptNumber = receiptNumber)
                }
            }

            5 -> {
                val paymentDate = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    state.copy(paymentDate = paymentDate)
                }
            }

            6 -> {
                // paymentMode is kept as the Int index that FeeFormAction later resolves through
                // PaymentMode.entries.
                val paymentMode = it as Int
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    state.copy(paymentMode = paymentMode)
                }
            }

            else -> {
                // Reached for any classId below 0 or above 6, all of which write remarks.
                val remarks = it as String
                val vm = dispatcher.target as InstallmentViewModel
                vm.uiStateFlow.update { state ->
                    state.copy(remarks = remarks)
                }
            }
        }
        return Unit
    }
}
