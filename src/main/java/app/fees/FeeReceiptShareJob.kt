package app.fees

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.finance.model.FeeReceipt
import app.image.decodeByteToBitmap
import app.report.model.DocFeeReceiptDataModel
import app.report.model.PaidFeeModelForReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class FeeReceiptShareJob(
    private val feeReceipt: FeeReceipt,
    private val viewModel: CollectedFeesViewModel,
    private val activity: Activity,
    private val receipt: String,
) {
    suspend operator fun invoke() {
        val studentName = feeReceipt.student.name
        // A missing father name prints as an empty string.
        val fatherName = feeReceipt.student.fatherName ?: ""
        val batchName = feeReceipt.batch.batchName
        val paymentDate = feeReceipt.paymentDate
        val paymentModeStr = feeReceipt.paymentMode.name

        // The logo is null when decodeByteToBitmap returns null, and the receipt is then built
        // without one.
        val logoImageBitmap = decodeByteToBitmap(feeReceipt.student.logo)?.asImageBitmap()

        val address = feeReceipt.student.address

        // A missing category name falls back to a placeholder, and a missing from-date falls back
        // to the current time.
        val paidFeesForPrint = feeReceipt.feePayments.map { fee ->
            PaidFeeModelForReceipt(
                feeCategoryName = fee.feeCategoryName ?: "Undefined`",
                fromDate = fee.fromDate ?: Date(),
                feeType = fee.feeType,
                toDate = fee.toDate,
                paidAmount = fee.paidAmount,
            )
        }
        val docSchoolDataModel: DocFeeReceiptDataModel = DocFeeReceiptDataModel(
            studentName = studentName,
            fatherName = fatherName,
            gender = feeReceipt.student.gender,
            studentBatch = batchName,
            logo = logoImageBitmap,
            address = address,
            paymentDate = paymentDate,
            description = feeReceipt.description,
            paymentModeStr = paymentModeStr,
            paidFees = paidFeesForPrint,
            footer = viewModel.sharePrefHelper.getFooter()
        )

        // FeeReceiptLaunchJob runs this job on IO, so sharing switches to Main because it works
        // with the Activity.
        withContext(Dispatchers.Main) {
            ShareBlock(
                activity = activity,
                docModel = docSchoolDataModel,
                viewModel = viewModel,
                receipt = receipt
            )()
        }


    }
}
