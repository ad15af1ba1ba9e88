package app.zensavik

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.finance.model.StudentDueItem
import app.report.model.DocDueFeeDataModel
import app.report.model.DueFeeModelForReminder
import app.ui.common.decodeFileSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shareReceiptLauncher(
    receipt: StudentDueItem,
    viewModel: FeeCollectViewModel,
    context: Activity,
    receiptId: String,
) {
    // Everything, including decoding the student picture, runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        val studentName = receipt.name
        val dueFeeReminderResponseModelForReminders = mutableListOf<DueFeeModelForReminder>()
        receipt.dueFeeItemDataList.forEach {
            dueFeeReminderResponseModelForReminders.add(
                DueFeeModelForReminder(
                    it.batchName,
                    it.feeType,
                    it.dueFromDate ?: it.joinDate,
                    it.dueTillDate,
                    it.dueFeeAmount
                )
            )
        }
        val docDueFeeDataModel = DocDueFeeDataModel(
            studentName,
            receipt.father ?: "",
            receipt.gender,
            decodeFileSafe(receipt.pic)?.asImageBitmap(),
            receipt.rollNumber,
            dueFeeReminderResponseModelForReminders,
            viewModel.sharePrefHelper.buildUserProfile()
        )
        // Sharing needs the activity, so it runs on the main thread
        withContext(Dispatchers.Main) {
            shareDueFeeReminder(context, docDueFeeDataModel, viewModel, receiptId)
        }
    }
}
