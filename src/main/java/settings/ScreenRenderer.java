/*
 * Compose restart lambda: it keeps a settings row's arguments and, when called with a Composer and
 * an int, calls SettingItem again with the same title, style, flag and content.
 */
package settings;

import functions.ConnectionFunction;

import functions.Function2;

import app.ui.compose2.ComposeScreensKt;

import runtime.Composer;

import runtime.RecomposeFlags;

import lang.Unit;

/* Re-runs the settings row composable when it is recomposed. */
public final class ScreenRenderer implements Function2 {
    public final boolean autoNavigate;
    public final ConnectionFunction content;
    public final int style;
    public final String title;
    /**
     * Flags from the first composition, reused unchanged on every rerun.
     */
    public final int changed;

    public ScreenRenderer(String str, int i, boolean z, ConnectionFunction connectionFunction, int i2) {
        this.title = str;
        this.style = i;
        this.autoNavigate = z;
        this.content = connectionFunction;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second invoke argument is unboxed but not used; the flags come from the stored value
        // with its lowest bit set, passed through updateChangedFlags.
        int i = RecomposeFlags.updateChangedFlags(this.changed | 1);
        ComposeScreensKt.SettingItem(this.title, this.style, this.autoNavigate, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
