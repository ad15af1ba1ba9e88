/*
 * Standalone image-loading helpers that share no state. Each is a top-level value or function
 * exposed to Java callers through the ImageUtils class.
 */
@file:JvmName("ImageUtils")

package app.imageloading

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import okhttp3.Headers
import java.io.Closeable

/**
 * Hardware bitmaps need API 26, so older devices fall back to ARGB_8888.
 */
@JvmField
val defaultBitmapConfig: Bitmap.Config = if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

@JvmField
val defaultHeaders: Headers = Headers.Builder().build()

/**
 * Runtime exceptions from close still propagate; only checked ones such as IOException are
 * swallowed.
 */
fun closeQuietly(closeable: Closeable) {
    try {
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (foo: Exception) {
    }
}

// Pixel sizes give their own value; otherwise the scale mode picks the smallest or largest int.
fun Dimension.getPriority(scale: Scale): Int {
    return if (this is Dimension.Pixels) {
        px
    } else {
        // An ordinal above 1 throws NoWhenBranchMatchedException.
        when (scale.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * For example, "a/b/photo.jpg?size=2#top" first loses "#top", then "?size=2", keeps "photo.jpg"
 * after the last slash and looks up "jpg". A name with no dot looks up an empty extension.
 */
fun getMimeType(map: MimeTypeMap, url: String?): String? {
    if (url == null || url.isBlank()) return null
    val urlWithoutParameters = url.substringBefore('#').substringBefore('?')
    val fileExtension = urlWithoutParameters.substringAfterLast('/', urlWithoutParameters).substringAfterLast('.', "")
    return map.getMimeTypeFromExtension(fileExtension)
}

/**
 * True only for file URIs whose first path segment is android_asset, such as a file URI with the
 * path /android_asset/logo.png.
 */
val Uri.isAndroidAssetUri: Boolean get() = scheme == "file" && pathSegments.firstOrNull() == "android_asset"
