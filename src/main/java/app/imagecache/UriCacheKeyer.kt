package app.imagecache

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        val uri = data as Uri
        return if (uri.scheme != "android.resource") {
            uri.toString()
        } else {
            // Resource URIs resolve differently in night mode, so the mode is part of the key.
            var result = uri.toString()
            // Only the night bits of uiMode are kept, so a key ends in "-16" by day and "-32" by
            // night.
            options.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK).let {result = "$result-$it"}
            result
        }
    }
}
