/*
 * Applies one field edit from the fee item editor to the installment at index in the screen state,
 * with caseId choosing the field and how value is cast. Each branch copies feeItems, replaces that
 * one item with a changed copy and publishes a new state through update. The value must match the
 * branch: a Number for 0 and 1, an Int for 2, a String for 3 to 5 and a Boolean otherwise. A wrong
 * type throws before any state changes.
 */
package app.batch2

import app.entity.FeeType
import app.fees.dto.InstallmentDto
import kotlinx.coroutines.flow.update

class ItemUpdateLambda(
    val viewModel: BatchViewModel,
    val index: Int,
    val caseId: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val catIndex = (value as Number).toInt()
                // Example: with catIndex 0 the item gets no category id, a Monthly fee type and
                // amount "0". With catIndex 3 it takes the id, default fee type and default amount
                // from feeCategories[2], because the category list sits one position behind the
                // selector.
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val current = list[index] as InstallmentDto
                    val cats = screenState.feeCategories
                    // Category index 0 means no category is selected
                    list[index] = current.copy(
                        selectedCategoryIndex = catIndex,
                        feeCategoryId = if (catIndex == 0) null else cats[catIndex - 1].feeCategoryId,
                        feeType = if (catIndex == 0) FeeType.Monthly else cats[catIndex - 1].defaultFeeType,
                        feeAmount = if (catIndex == 0) "0" else Sb.AmountText.plainNumber(
                            Sb.AmountText.format(cats[catIndex - 1].defaultAmount)
                        )
                    )
                    screenState.copy(feeItems = list)
                }
            }

            1 -> {
                val paymentIndex = (value as Number).toInt()
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val installment = list[index] as InstallmentDto
                    val payments = installment.installments.toMutableList()
                    // Removing an entry shifts the later entries down by one. For entries [a, b,
                    // c] and paymentIndex 1 the result is [a, c], with c now at index 1. An index
                    // outside the list throws and leaves the state unchanged.
                    payments.removeAt(paymentIndex)
                    list[index] = installment.copy(installments = payments)
                    screenState.copy(feeItems = list)
                }
            }

            2 -> {
                // The value is used as an ordinal into FeeType.entries, so the selector order must
                // match the enum's declaration order.
                val feeType = FeeType.entries[value as Int]
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val current = list[index] as InstallmentDto
                    list[index] = current.copy(feeType = feeType)
                    screenState.copy(feeItems = list)
                }
            }

            3 -> {
                val amountText = value as String
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val current = list[index] as InstallmentDto
                    // Clearing feeAmountError here drops any earlier validation message as soon as
                    // the amount is edited.
                    list[index] = current.copy(feeAmount = amountText, feeAmountError = "")
                    screenState.copy(feeItems = list)
                }
            }

            4 -> {
                val descriptionText = value as String
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val current = list[index] as InstallmentDto
                    list[index] = current.copy(fromDate = descriptionText)
                    screenState.copy(feeItems = list)
                }
            }

            5 -> {
                val noteText = value as String
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val current = list[index] as InstallmentDto
                    // An empty string is stored as a null toDate rather than as blank text.
                    list[index] = current.copy(toDate = noteText.ifEmpty { null })
                    screenState.copy(feeItems = list)
                }
            }

            else -> {
                val paid = value as Boolean
                viewModel.stateHolder.uiState.update { screenState ->
                    val list = screenState.feeItems.toMutableList()
                    val current = list[index] as InstallmentDto
                    list[index] = current.copy(partialFeeSupport = paid)
                    screenState.copy(feeItems = list)
                }
            }
        }
    }
}
