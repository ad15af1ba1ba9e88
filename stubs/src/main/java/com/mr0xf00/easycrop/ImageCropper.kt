// Stand-in for the easycrop image-cropper library (not served here): crop returns the picked image
// whole, uncropped.
package com.mr0xf00.easycrop

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A plain stand-in for the image cropper library, which the registry does not serve: crop reads the
 * picked image whole and returns it uncropped, so no crop state is ever shown.
 */
@Stable
class ImageCropper {
    val cropState: CropState? = null
}

/** The state ImageCropperDialog edits; the stand-in never creates one. */
class CropState

sealed interface CropResult {
    class Success(val bitmap: ImageBitmap) : CropResult
    object Cancelled : CropResult
    sealed interface Error : CropResult
    object LoadingError : Error
}

@Composable
fun rememberImageCropper(): ImageCropper = remember { ImageCropper() }

/** Reads the image at uri; an unreadable image gives LoadingError. */
suspend fun ImageCropper.crop(uri: Uri, context: Context): CropResult = withContext(Dispatchers.IO) {
    val bitmap = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
    if (bitmap != null) CropResult.Success(bitmap.asImageBitmap()) else CropResult.LoadingError
}
