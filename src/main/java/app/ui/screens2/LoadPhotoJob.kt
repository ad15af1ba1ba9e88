/*
 * Decodes the student's picture file with decodeFileSafe and stores the bitmap, or null, in the
 * caller's Ref. GenerateIdCardsJob runs it on the IO dispatcher.
 */
package app.ui.screens2

import android.graphics.Bitmap
import app.finance.model.StudentSearchItem
import app.ui.common.decodeFileSafe
import kotlin.jvm.internal.Ref

class LoadPhotoJob(
    private val photoHolder: Ref.ObjectRef<Bitmap?>,
    private val student: StudentSearchItem
) {

    suspend fun run() {
        val filePath = student.pic
        val bitmap: Bitmap? = decodeFileSafe(filePath)
        photoHolder.element = bitmap
    }
}
