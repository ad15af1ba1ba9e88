/*
 * Writes one text edit into a single payment entry of one installment fee item in the screen
 * state. A caseId of 0 stores the text as the entry's date, and any other caseId stores it as the
 * amount. Either way the matching error text is cleared, so an old validation message disappears
 * once the user types. The item is fixed by index at construction, and the entry is chosen by
 * paymentIndex at call time.
 */
package app.batch2

import app.fees.dto.InstallmentDto
import kotlinx.coroutines.flow.update

class EntryUpdateLambda(
    val viewModel: BatchViewModel,
    val index: Int,
    val caseId: Int
) : Function2<Int, String, Unit> {

    override fun invoke(paymentIndex: Int, value: String) {
        when (this.caseId) {
            0 -> {
                val dateText = value
                // The feeItems list and the payments list are copied and replaced rather than
                // changed in place, because update may run this function again if another write
                // lands first.
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val installment = list[index] as InstallmentDto
                    val payments = installment.installments.toMutableList()
                    val entry = payments[paymentIndex]
                    payments[paymentIndex] = entry.copy(
                        date = dateText,
                        dateError = ""
                    )
                    list[index] = installment.copy(installments = payments)
                    screenState.copy(feeItems = list)
                }
            }

            else -> {
                val amountText = value
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val installment = list[index] as InstallmentDto
                    val payments = installment.installments.toMutableList()
                    val entry = payments[paymentIndex]
                    payments[paymentIndex] = entry.copy(
                        amount = amountText,
                        amountError = ""
                    )
                    list[index] = installment.copy(installments = payments)
                    screenState.copy(feeItems = list)
                }
            }
        }
    }
}
