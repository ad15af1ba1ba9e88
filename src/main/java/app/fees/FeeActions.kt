/*
 * Applies collected-fees screen actions by updating the view model's state: picking the receipt
 * shown in detail and toggling isGeneratingDoc. It also sends a receipt SMS whose text is the
 * receipt template filled from the fee.
 */
package app.fees

import app.finance.model.FeeReceipt
import app.finance.model.SmsMessage
import app.tuition.reports.TaggedHolder
import kotlinx.coroutines.flow.update

class FeeActions(val viewModel: CollectedFeesViewModel) {

    fun setSelectedFee(fee: FeeReceipt?) {
        viewModel.state.update {
            it.copy(detailedFee = fee)
        }
    }

    fun sendFeeSms(
        number: String,
        fee: FeeReceipt,
        sendByApp: Boolean
    ) {
        viewModel.smsHelper.send(
            SmsMessage(
                mobileNumber = number,
                message = TaggedHolder(viewModel.smsHelper, 0).fillReceiptTemplate(fee),
                uri = null
            ),
            sendByApp
        )
    }

    fun setSendingEnabled(state: Boolean) {
        viewModel.state.update { it.copy(isGeneratingDoc = state) }
    }
}
