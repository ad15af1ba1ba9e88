/*
 * Pairs a whole student entity with its optional profile image, a form date and the institute
 * details for a registration form.
 */
package app.report.model

import app.entity.StudentEntity
import androidx.compose.ui.graphics.ImageBitmap
import java.util.Date

data class DocRegistrationFormDataModel(
    val date: Date,
    val studentEntity: StudentEntity,
    val studentProfileImage: ImageBitmap?,
    val instituteData : DocInstituteDataModel,
)
