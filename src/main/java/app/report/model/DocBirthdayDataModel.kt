/*
 * Holds what a birthday document shows: student and father names, wish text, optional photo and
 * institute details.
 */
package app.report.model

import androidx.compose.ui.graphics.ImageBitmap

data class DocBirthdayDataModel(
    val studentName : String,
    val fatherName : String,
    val wishMessage : String,
    val studentImage : ImageBitmap?,
    val instituteData : DocInstituteDataModel
)
