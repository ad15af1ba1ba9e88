/*
 * Builds a student's ID card data from the loaded profile, its current batch and the institute
 * details, then passes it to IdCardSaver on the main thread. It expects to run off the main
 * thread, as IdCardLauncher arranges, because it decodes the photo file first.
 */
package app.studentprofile

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.report.model.DocIdCardDataModel
import app.ui.common.decodeFileSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class IdCardGenerator(
    private val studentId: Int,
    private val viewModel: StudentProfileViewModel,
    private val activity: Activity
) {

    suspend fun execute() {
        val studentName = viewModel.uiState.value.studentProfile?.name.orEmpty()
        // first batch whose period has started and has not ended yet
        val batch = viewModel.uiState.value.assignedBatches
            .firstOrNull {
                // A null endDate makes the right side null != false, which is true, so open-ended
                // batches count. For example, a batch that began yesterday with no end date is
                // chosen, while one that ended yesterday is skipped.
                it.joinDate.before(Date()) && it.endDate?.after(Date()) != false
            }

        // If no batch is current, the card gets an empty batch name.
        val batchName = batch?.batchName.orEmpty()
        val fatherName = viewModel.uiState.value.studentProfile?.father.orEmpty()
        val phone = viewModel.uiState.value.studentProfile?.mobileT.orEmpty()
        val address = viewModel.uiState.value.studentProfile?.address.orEmpty()
        val profileImage = decodeFileSafe(viewModel.uiState.value.studentProfile?.pic)?.asImageBitmap()
        val userProfile = viewModel.sharePrefHelper.buildUserProfile()
        val data = DocIdCardDataModel(
            idCard = studentId,
            studentName = studentName,
            batchName = batchName,
            fatherName = fatherName,
            studentContactNumber = phone,
            studentAddress = address,
            studentImage = profileImage,
            instituteData = userProfile
        )

        withContext(Dispatchers.Main) {
            IdCardSaver(
                activity = activity,
                data = data,
                viewModel = viewModel
            ).execute()
        }
    }
}
