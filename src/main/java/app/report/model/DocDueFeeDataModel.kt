package app.report.model

import app.entity.Gender
import androidx.compose.ui.graphics.ImageBitmap

/**
 * dues reuses DocFeeReceiptDataModel.DueDataModel and is a mutable ArrayList, not a read-only
 * List.
 */
data class DocDueFeeDataModel(
    val studentName : String,
    val fatherName : String,
    val gender: Gender,
    val studentImage: ImageBitmap?,
    val rollNumber : String?,
    val dues : ArrayList<DocFeeReceiptDataModel.DueDataModel>,
    val instituteData : DocInstituteDataModel

)
