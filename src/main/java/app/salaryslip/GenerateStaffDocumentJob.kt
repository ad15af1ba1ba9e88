/*
 * Assembles the slip data model from the view model's current staff profile, the given salary
 * entity and the stored user profile. It then runs the save step on the main dispatcher with the
 * activity and that model. The profile is read from the current uiState value and is not observed.
 */
package app.salaryslip

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.report.model.DocSalarySlipDataModel
import app.entity.SalaryEntity
import app.ui.common.decodeFileSafe as decodeBase64Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the salary slip document from the shown staff profile and hands it over on the main thread.
class GenerateStaffDocumentJob(
    private val selectedStudentIds: SalarySlipViewModel,
    private val settings: SalaryEntity,
    private val slipStyle: Activity
) {
    suspend fun invoke() {
        val viewModel = selectedStudentIds
        // A missing profile gives empty name and designation instead of failing.
        val staffName = viewModel.uiState.value.staffProfile?.name ?: ""
        val designation = viewModel.uiState.value.staffProfile?.position ?: ""
        val bitmap = decodeBase64Bitmap(viewModel.uiState.value.staffProfile?.pic)
        val photo = bitmap?.asImageBitmap()
        val salary = settings
        // buildUserProfile runs here, on IO when started through the launcher.
        val document = DocSalarySlipDataModel(
            staffName,
            designation,
            photo,
            salary.paymentDate,
            salary.startDate,
            salary.endDate,
            salary.deduction,
            salary.paidAmount,
            salary.paymentMode,
            salary.remarks,
            viewModel.sharePrefHelper.buildUserProfile()
        )
        // The save step gets the activity, the document and the view model and runs as the body of
        // withContext on Main, so invoke returns only after it completes.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, SaveSlipCoroutine(slipStyle, document, viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
