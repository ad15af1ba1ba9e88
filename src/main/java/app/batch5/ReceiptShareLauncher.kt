/*
 * Builds an image of one fee receipt for the currently shown student, then offers it to other apps
 * through a share chooser. The receipt fields, the student's name, father's name and photo, and
 * the institute profile are gathered into one data model. Drawing and sharing run on the main
 * dispatcher.
 */
package app.batch5

import android.app.Activity
import android.content.Intent

import androidx.compose.ui.graphics.asImageBitmap

import app.finance.model.FeeReceipt
import app.report.model.DocFeeReceiptDataModel
import app.report.model.PaidFeeModelForReceipt
import app.report.FeeReceiptDocument
import app.report.ReportKt
import app.ui.common.decodeFileSafe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Date

class ReceiptShareLauncher(private val viewModel: BatchStudentRelationState, private val feeRecord: FeeReceipt, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The name and father's name come from the state's current student and fall back to empty
        // strings when no student is loaded.
        val studentName = viewModel.examStateFlow.value.student?.name.orEmpty()
        val fatherName = viewModel.examStateFlow.value.student?.father.orEmpty()
        with(feeRecord){
            val gender = student.gender
            val batchName = batch.batchName
            val paymentDate = paymentDate
            val paymentMode = paymentMode.name
            // The photo is read from the current student's pic path; a null result leaves the
            // receipt without an image.
            val image = decodeFileSafe(viewModel.examStateFlow.value.student?.pic)?.asImageBitmap()
            val comment = description
            val paidFees =feePayments.map {
                // A missing category name shows as "Undefined", and missing dates default to the
                // current time.
                PaidFeeModelForReceipt(
                    feeCategoryName =  it.feeCategoryName ?: "Undefined",
                    feeType = it.feeType,
                    toDate = it.toDate ?: Date(),
                    fromDate = it.fromDate ?: Date(),
                    paidAmount = it.paidAmount
                )
            }

            val instituteEntity = viewModel.sharePrefHelper.buildUserProfile()

            val data = DocFeeReceiptDataModel(fees = paidFees, gender = gender, instituteData = instituteEntity, paymentMode = paymentMode, paymentDate = paymentDate, rollNumber = student.rollNumber, studentImage = image, studentName = studentName, fatherName = fatherName, batchName = batchName, remarks = comment)
            withContext(Dispatchers.Main){
                // The receipt drawn as an image in Download/<app name>/Fee Receipts, then shared.
                val uri = ReportKt.saveComposableToGallery(activity, "IMG_" + System.currentTimeMillis() + "_fee_receipt.png", "Fee Receipts") { FeeReceiptDocument(data) }
                // Nothing is shared when saving returns no uri. The read-permission flag lets the
                // receiving app open the image.
                if (uri != null) activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
            }


        }

    }

}
