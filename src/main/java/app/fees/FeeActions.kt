package app.fees

import app.finance.model.FeeReceipt
import app.finance.model.SmsInfo
import kotlinx.coroutines.flow.update

class FeeActions(private val viewModel: CollectedFeesViewModel) {

    /**
     * Null clears detailDialogFee.
     */
    fun setSelectedFee(fee: FeeReceipt?) {
        viewModel.state.update {
            it.copy(detailDialogFee = fee)
        }
    }

    fun sendFeeSms(
        number: String,
        fee: FeeReceipt,
        sendByApp: Boolean
    ) {
        // The message text is built from the receipt, and isSentByApp is passed through unchanged.
        viewModel.smsHelper.sendSms(
            smsInfo = SmsInfo(
                phoneNumber = number,
                message = viewModel.smsHelper.messageBuilder.buildFeeMessage(fee)
            ),
            isSentByApp = sendByApp
        )
    }

    fun setSendingEnabled(state: Boolean) {
        viewModel.state.update { it.copy(sendingEnabled = state) }
    }
}
