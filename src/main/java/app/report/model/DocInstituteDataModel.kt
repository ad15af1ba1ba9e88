package app.report.model

import image.BitmapHolder

/**
 * logo and sign may be null; all text fields are required.
 */
data class DocInstituteDataModel(
    val logo : BitmapHolder?,
    val sign : BitmapHolder?,
    val adminName : String,
    val instituteName : String,
    val address : String,
    val number : String,
    val gmail : String,
)
