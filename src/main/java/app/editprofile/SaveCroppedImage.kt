package app.editprofile

import androidx.compose.ui.graphics.ImageBitmap
import app.ui.compose.saveBitmapToFile
import app.util.LambdaDispatcher

/**
 * Writes the cropped image to the app's images folder, as the profile photo or the signature
 * (isProfileImage picks which); the saved path then goes to the form and its preference.
 */
suspend fun EditProfileViewModel.saveCroppedImage(image: ImageBitmap) {
    val fileName = if (editableState.value.isProfileImage) "UserPhoto" else "UserSign"
    saveBitmapToFile(sharePrefHelper.context, image, fileName, { path -> LambdaDispatcher(this, 27).invoke(path) })
}
