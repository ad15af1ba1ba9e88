/*
 * Runs one task chosen by the action index fixed at construction. It opens this app's store page
 * or a fixed web page, creates an image loader, or returns the cache directory. The action and
 * context never change, so repeated invokes repeat the same task.
 */
package app.links;

import coil.ImageLoaders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Actions selected by index: opening links, creating a loader and supplying the cache directory. */
public final class ExternalLinkAction implements Function0<Object> {
    public final int action;
    public final Context context;

    public ExternalLinkAction(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit i = Unit.INSTANCE;
        Context c = context;
        // Any index outside 0 to 8 falls to default, which matches case 8, so action 42 also
        // returns the cache directory.
        switch (action) {
            case 0:
                // Cases 0 and 5 are identical: they start a VIEW intent for the store page of this
                // package directly from the context instead of through openUrl.
                c.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + c.getPackageName())));
                break;
            case 1:
                // Returns the loader itself rather than Unit.
                return ImageLoaders.create(c);
            case 2:
                // Same store page as cases 0 and 5, but opened through openUrl.
                app.backup.UriUtilsKt.openUrl(c, "https://play.google.com/store/apps/details?id=" + c.getPackageName());
                break;
            case 3:
                app.backup.UriUtilsKt.openUrl(c, "https://forms.example/feedback");
                break;
            case 4:
                app.backup.UriUtilsKt.openUrl(c, "https://code.example/project");
                break;
            case 5:
                c.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + c.getPackageName())));
                break;
            case 6:
                app.backup.UriUtilsKt.openUrl(c, "https://videos.example/watch/tutorial");
                break;
            case 7:
                app.backup.UriUtilsKt.openUrl(c, "https://videos.example/watch/guide");
                break;
            case 8:
            {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                File dir = c.getCacheDir();
                // getCacheDir can return null, and this turns that case into an exception with a
                // fixed message.
                if (dir == null) throw new IllegalStateException("cacheDir == null");
                // The boolean from mkdirs is ignored because it is also false when the directory
                // already exists.
                dir.mkdirs();
                return dir;
            }
            default:
            {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                File dir = c.getCacheDir();
                if (dir == null) throw new IllegalStateException("cacheDir == null");
                dir.mkdirs();
                return dir;
            }
        }
        // Only the link-opening cases reach here, and they return Unit rather than a value.
        return i;
    }

}
