package app.birthday

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import app.report.model.DocBirthdayDataModel
import app.student.model.BirthdayStudentDataModel
import app.ui.common.decodeFileSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Build a birthday card for a student.
 * Prepares the DocBirthdayDataModel with all necessary data (student info, template, images, profile).
 * Then calls sendBirthdayCard on the main dispatcher.
 *
 * Suspend function - called from showBirthdayCard
 * @param birthday Student data model containing student information
 * @param viewModel The ViewModel containing repository, helpers, and state
 * @param activity Activity used to send the card
 */
suspend fun buildBirthdayCard(
    birthday: BirthdayStudentDataModel,
    viewModel: BirthdayViewModel,
    activity: Activity
) {
    val sName = birthday.name
    // A null father becomes an empty string, so the card model never gets null here.
    val sFather = birthday.father ?: ""

    // Process birthday template with student name
    val template = viewModel.smsHelper.userSession.loadSmsTemplate().birthday.replace(
        "STUDENT_NAME",
        sName
    )

    // Decode student profile picture
    val picBitmap = decodeFileSafe(birthday.pic)
    // If decoding fails or no picture exists, imageHolder is null and the card is built without an
    // image.
    val imageHolder = picBitmap?.asImageBitmap()

    // Get user/institute profile information
    val profile = viewModel.sharePrefHelper.buildUserProfile()

    // Build birthday card data model
    val cardData = DocBirthdayDataModel(
        studentName = sName,
        fatherName = sFather,
        wishMessage = template,
        studentImage = imageHolder,
        instituteData = profile
    )

    // Switch to the main dispatcher, then send card
    withContext(Dispatchers.Main) {
        // The Activity is used only on the main thread. Everything above runs on the caller's
        // dispatcher, which is IO when reached from showBirthdayCard.
        sendBirthdayCard(activity, cardData, viewModel, birthday)
    }
}
