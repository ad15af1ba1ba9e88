package app.batch5

import android.app.Activity

import androidx.compose.ui.graphics.asImageBitmap

import app.finance.model.FeeReceipt
import app.report.model.DocFeeReceiptDataModel
import app.report.model.PaidFeeModelForReceipt
import app.util.decodeFileSafe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Date

class ReceiptShareLauncher(private val viewModel: BatchStudentRelationState, private val feeRecord: FeeReceipt, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With no student loaded, names become empty strings.
        val studentName = viewModel.examStateFlow.value.student?.name.orEmpty()
        val fatherName = viewModel.examStateFlow.value.student?.fatherName.orEmpty()
        with(feeRecord){
            // Gender, batch and remarks come from the receipt itself, while name, father name and
            // image come from the student currently in state.
            val gender = student.gender
            val batchName = batch.batchName
            val paymentDate = paymentDate
            val paymentMode = paymentMode.name
            val image = decodeFileSafe(viewModel.examStateFlow.value.student?.image)?.asImageBitmap()
            val comment = student.remarks
            val paidFees =feePayments.map {
                // A missing category prints as "Undefined" and a missing end date becomes the
                // current time.
                PaidFeeModelForReceipt(
                    receiptMode =  it.feeCategoryName ?: "Undefined",
                    feePaymentMode = it.feeType,
                    receiptPaymentDate = it.toDate ?: Date(),
                    fromDate = it.fromDate,
                    paidAmount = it.paidAmount
                )
            }

            val instituteEntity = viewModel.instituteProvider.provide()
            val serialNumber = receiptNo

            val data = DocFeeReceiptDataModel(feePayments = paidFees, gender = gender, instituteData = instituteEntity, paymentMode = paymentMode, paymentReceiptDate = paymentDate, serialNumber = serialNumber, studentImage = image, studentName = studentName, studentFatherName = fatherName, batchName = batchName, comment = comment)
            // The activity is started on the main dispatcher; the building above runs on the
            // caller's dispatcher.
            withContext(Dispatchers.Main){
                DocPdfShareActivity.launch(activity = activity,viewModel, data)
            }


        }

    }

}
