/*
 * Converts image-request data into another type for a later loading stage, with the mapping fixed
 * by kind at construction. It turns bytes into a ByteBuffer, file-like Uris into a File, an
 * HttpUrl into a String, and resource ids and name-based android.resource Uris into id-based
 * resource Uris. Any other kind parses a String. Null is returned where the input does not fit the
 * mapping.
 */
package app.uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.imageloading.isAndroidAssetUri
import coil.request.Options
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

// Maps loader input data to another model; the kind selects which mapping applies.
class UriMapper(@JvmField val kind: Int) {
  fun map(data: Any?, options: Options): Any? {
    return when (kind) {
      0 -> ByteBuffer.wrap(data as ByteArray)
      1 -> {
          val uri = data as Uri
          if (uri.isAndroidAssetUri) {
              null
          } else if (uri.scheme != "file" && uri.scheme != null || !(uri.path ?: "").startsWith('/') || uri.pathSegments.lastOrNull() == null) {
              null
          } else {
              if (uri.scheme == "file") {
                  uri.path?.let(::File)
              } else {
                  File(uri.toString())
              }
          }
      }
      2 -> {
          (data as HttpUrl).toString()
      }
      3 -> {
          val resId = (data as Number).toInt()
          val context = options.context
          try {
              // An id that names no resource yields null instead of a Uri that could not be
              // resolved.
              context.resources.getResourceEntryName(resId) ?: return null
          } catch (e: Resources.NotFoundException) {
              return null
          }
          Uri.parse("android.resource://${context.packageName}/$resId")
      }
      4 -> {
          val uri = data as Uri
          val authority = uri.authority
          if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && authority != null && !authority.isBlank() && uri.pathSegments.size == 2) { // NON-NLS
              val packageName = uri.authority ?: ""
              val packageManager = options.context.packageManager
              val resources = packageManager.getResourcesForApplication(packageName)
              val resId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
              check(resId != 0) { "Invalid android.resource URI: $uri" } // NON-NLS
              Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
          } else {
              null
          }
      }
      else -> Uri.parse(data as String)
    }
  }
}
