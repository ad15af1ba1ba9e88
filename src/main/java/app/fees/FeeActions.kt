package app.fees

import app.finance.model.FeeReceipt
import app.finance.model.SmsMessage
import kotlinx.coroutines.flow.update

class FeeActions(private val viewModel: CollectedFeesViewModel) {

    /**
     * Null clears detailDialogFee.
     */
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
        // The message text is built from the receipt, and isSentByApp is passed through unchanged.
        viewModel.smsHelper.sendSms(
            SmsMessage(
                mobileNumber = number,
                message = viewModel.smsHelper.messageBuilder.buildFeeMessage(fee),
                uri = null
            ),
            isSentByApp = sendByApp
        )
    }

    fun setSendingEnabled(state: Boolean) {
        viewModel.state.update { it.copy(isGeneratingDoc = state) }
    }
}
