/*
 * Collects the registration form data (the loaded student, its photo, the institute details and
 * the given date) and passes it to RegistrationFormSaver on the main thread. It is meant to run on
 * IO, as ReportLauncher arranges.
 */
package app.studentprofile

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.report.model.DocRegistrationFormDataModel
import app.ui.common.decodeFileSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ReportDataBuilder(
    private val viewModel: StudentProfileViewModel,
    private val activity: Activity,
    private val currentDate: Date
) {

    suspend fun execute() {
        // Throws NullPointerException if the profile has not loaded, where the other builders fall
        // back to empty values.
        val student = viewModel.uiState.value.studentProfile!!
        val profileImage = decodeFileSafe(
            viewModel.uiState.value.studentProfile?.pic
        )?.asImageBitmap()
        val userProfile = viewModel.sharePrefHelper.buildUserProfile()
        val data = DocRegistrationFormDataModel(
            date = currentDate,
            studentEntity = student,
            studentProfileImage = profileImage,
            instituteData = userProfile
        )

        withContext(Dispatchers.Main) {
            RegistrationFormSaver(
                activity = activity,
                docRegistrationFormDataModel = data,
                viewModel = viewModel
            ).execute()
        }
    }
}
