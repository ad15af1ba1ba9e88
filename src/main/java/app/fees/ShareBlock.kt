package app.fees

import android.app.Activity
import app.finance.model.SmsMessage
import app.report.FeeReceiptDocument
import app.report.ReportKt
import app.report.model.DocFeeReceiptDataModel
import kotlinx.coroutines.flow.update

/**
 * Draws the fee receipt as an image in Download/<app name>/Fee Receipts and, once it is saved,
 * shares it on WhatsApp to the number in receipt. The screen stops showing the work either way.
 */
class ShareBlock(
    private val activity: Activity,
    private val docModel: DocFeeReceiptDataModel,
    private val viewModel: CollectedFeesViewModel,
    private val receipt: String,
) {
    operator fun invoke() {
        val fileName = "IMG_" + System.currentTimeMillis() + "_fee_receipt.png"
        val uri = ReportKt.saveComposableToGallery(activity, fileName, "Fee Receipts") { FeeReceiptDocument(docModel) }
        viewModel.state.update { it.copy(isGeneratingDoc = false) }
        if (uri != null) viewModel.smsHelper.send(SmsMessage(receipt, null, uri), true)
    }
}
