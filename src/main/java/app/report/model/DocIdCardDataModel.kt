/*
 * Holds the fields printed on a student ID card, including a numeric card number and an optional
 * photo.
 */
package app.report.model

import androidx.compose.ui.graphics.ImageBitmap

data class DocIdCardDataModel(
    val idCard: Int,
    val studentName : String,
    val batchName : String,
    val fatherName : String,
    val studentContactNumber : String,
    val studentAddress : String,
    val studentImage : ImageBitmap?,
    val instituteData : DocInstituteDataModel
)
