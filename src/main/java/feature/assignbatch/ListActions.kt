package feature.assignbatch

import app.entity.FeeType
import app.fees.dto.InstallmentState

/**
 * A fee item row's one-value edits, as the compiled list row binds them to FeeItemSection: 0 the
 * category, 1 removes an installment, 2 the fee type, 3 the amount, 4 the from date, 5 the to
 * date, any other kind the partial-fee switch.
 */
class ListAction(private val viewModel: ListViewModel, private val index: Int, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.selectCategory(index, value as Int)
            1 -> viewModel.askDeleteInstallment(index, value as Int)
            2 -> viewModel.updateFeeItem(index) { it.copy(feeType = FeeType.entries[value as Int]) }
            3 -> viewModel.updateFeeItem(index) { it.copy(feeAmount = value as String, feeAmountError = "") }
            4 -> viewModel.updateFeeItem(index) { it.copy(fromDate = value as String) }
            5 -> viewModel.updateFeeItem(index) { it.copy(toDate = value as String) }
            else -> viewModel.updateFeeItem(index) { it.copy(partialFeeSupport = value as Boolean) }
        }
    }
}

/** A fee item row's buttons: 0 removes the item (after asking), any other kind adds an installment. */
class ListClickAction(private val viewModel: ListViewModel, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.askDeleteFeeItem(index)
            else -> viewModel.updateFeeItem(index) { it.copy(installments = it.installments + InstallmentState()) }
        }
    }
}

/** An installment's edits (its position, then the text): 0 its due date, any other kind its amount. */
class ListValueAction(private val viewModel: ListViewModel, private val index: Int, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(installment: Any?, value: Any?) {
        when (kind) {
            0 -> viewModel.updateInstallment(index, installment as Int) { it.copy(date = value as String, dateError = "") }
            else -> viewModel.updateInstallment(index, installment as Int) { it.copy(amount = value as String, amountError = "") }
        }
    }
}
