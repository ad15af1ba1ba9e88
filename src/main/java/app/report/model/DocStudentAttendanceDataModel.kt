/*
 * Carries a student's monthly attendance in one batch, with an optional profile image and
 * institute details.
 */
package app.report.model

import androidx.compose.ui.graphics.ImageBitmap

data class DocStudentAttendanceDataModel(
    val name: String,
    val batchName: String,
    val month: String,
    val profile: ImageBitmap?,
    val attendances: List<Any>,
    val instituteData: DocInstituteDataModel
)
