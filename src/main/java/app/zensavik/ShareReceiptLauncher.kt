/*
 * Turns one student's due-fee record into a reminder image and shares it. shareReceiptLauncher
 * maps each due fee item into a reminder row, decodes the student picture and adds the user
 * profile on the IO dispatcher. It then switches to Main to call shareDueFeeReminder, which
 * renders and saves the card, clears the view model's isGeneratingDoc flag and sends the saved
 * image through smsHelper when a URI comes back.
 */
package app.zensavik

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.finance.model.SmsMessage
import app.finance.model.StudentDueItem
import app.report.DueFeeCard
import app.report.ReportKt
import app.report.model.DocDueFeeDataModel
import app.report.model.DueFeeModelForReminder
import app.ui.common.decodeFileSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun shareReceiptLauncher(
    receipt: StudentDueItem,
    viewModel: FeeCollectViewModel,
    context: Activity,
    receiptId: String,
) {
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

/**
 * Draws the due-fee reminder as an image in Download/<app name>/Due Reminders and, once it is
 * saved, shares it on WhatsApp to recipient; the screen stops showing the work either way.
 */
internal fun shareDueFeeReminder(activity: Activity, dueFeeData: DocDueFeeDataModel, viewModel: FeeCollectViewModel, recipient: String) {
    // The millisecond timestamp gives each saved reminder its own file name.
    val fileName = "IMG_" + System.currentTimeMillis() + "_due_reminder.png"
    val uri = ReportKt.saveComposableToGallery(activity, fileName, "Due Reminders") { DueFeeCard(dueFeeData) }
    viewModel.uiState.update { it.copy(isGeneratingDoc = false) }
    // Without a URI, nothing is sent.
    if (uri != null) viewModel.smsHelper.send(SmsMessage(recipient, null, uri), true)
}
