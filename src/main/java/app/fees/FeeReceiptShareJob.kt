/*
 * Turns one FeeReceipt into a DocFeeReceiptDataModel and hands it to ShareBlock on the main
 * dispatcher. The model holds the student details, an optional photo, one line per paid fee and
 * the institute profile from sharePrefHelper. The data is assembled on whichever dispatcher calls
 * invoke; FeeReceiptLaunchJob calls it on IO.
 */
package app.fees

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.finance.model.FeeReceipt
import app.ui.common.decodeFileSafe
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
        // A missing father name becomes an empty string.
        val fatherName = feeReceipt.student.father ?: ""
        val batchName = feeReceipt.batch.batchName
        val paymentDate = feeReceipt.paymentDate
        val paymentModeStr = feeReceipt.paymentMode.name

        // The photo is null when the student's picture can't be read, and the receipt is then
        // built without one.
        val studentImage = decodeFileSafe(feeReceipt.student.pic)?.asImageBitmap()

        // A missing fee category name prints as "Undefined", and a missing fromDate falls back to
        // the current time; toDate is passed through as it is.
        val paidFeesForPrint = feeReceipt.feePayments.map { fee ->
            PaidFeeModelForReceipt(
                feeCategoryName = fee.feeCategoryName ?: "Undefined",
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
            batchName = batchName,
            studentImage = studentImage,
            rollNumber = feeReceipt.student.rollNumber,
            paymentDate = paymentDate,
            remarks = feeReceipt.description,
            paymentMode = paymentModeStr,
            fees = paidFeesForPrint,
            instituteData = viewModel.sharePrefHelper.buildUserProfile()
        )

        // invoke suspends here until ShareBlock returns on the main thread.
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
