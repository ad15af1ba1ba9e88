/*
 * Institute branding and contact fields shared by each report model here. The logo and signature
 * images are optional.
 */
package app.report.model

import androidx.compose.ui.graphics.ImageBitmap

data class DocInstituteDataModel(
    val logo : ImageBitmap?,
    val sign : ImageBitmap?,
    val adminName : String,
    val instituteName : String,
    val address : String,
    val number : String,
    val gmail : String,
)
