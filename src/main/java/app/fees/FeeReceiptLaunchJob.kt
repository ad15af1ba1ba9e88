/*
 * Runs FeeReceiptShareJob on Dispatchers.IO with the same receipt, view model, activity and
 * receipt string. This keeps receipt assembly, including the student photo decode, off the calling
 * thread; the share job then switches to Main itself.
 */
package app.fees

import app.finance.model.FeeReceipt
import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeeReceiptLaunchJob constructor(
    private val feeReceipt: FeeReceipt,
    private val viewModel: CollectedFeesViewModel,
    private val activity: Activity,
    private val receipt: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            FeeReceiptShareJob(
                viewModel = this@FeeReceiptLaunchJob.viewModel,
                feeReceipt = this@FeeReceiptLaunchJob.feeReceipt,
                activity = this@FeeReceiptLaunchJob.activity,
                receipt = this@FeeReceiptLaunchJob.receipt
            )()
        }
    }
}
