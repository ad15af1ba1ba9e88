package app.report.model

import image.BitmapHolder

/**
 * studentImage may be null, so birthday documents must render without a photo.
 */
data class DocBirthdayDataModel(
    val studentName : String,
    val fatherName : String,
    val wishMessage : String,
    val studentImage : BitmapHolder?,
    val instituteData : DocInstituteDataModel
)
