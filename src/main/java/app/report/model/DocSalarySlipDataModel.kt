/*
 * Carries one staff member's salary slip: pay period, paid and deducted amounts, optional image,
 * mode and remarks, and institute details.
 */
package app.report.model

import androidx.compose.ui.graphics.ImageBitmap
import java.util.Date

data class DocSalarySlipDataModel(
    val staffName: String,
    val position: String,
    val staffImage: ImageBitmap?,
    val paidOn: Date,
    val from: Date,
    val till: Date,
    val deduction: Double,
    val paid: Double,
    val mode: String?,
    val remarks: String?,
    val instituteData: DocInstituteDataModel,
)
