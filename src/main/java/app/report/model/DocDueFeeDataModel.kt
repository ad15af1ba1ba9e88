package app.report.model

import app.entity.Gender
import androidx.compose.ui.graphics.ImageBitmap

/** dues holds one entry for each fee that the student owes. */
data class DocDueFeeDataModel(
    val studentName : String,
    val fatherName : String,
    val gender: Gender,
    val studentImage: ImageBitmap?,
    val rollNumber : String?,
    val dues : List<DueFeeModelForReminder>,
    val instituteData : DocInstituteDataModel

)
