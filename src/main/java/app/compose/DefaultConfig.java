/*
 * Holds one shared ComposeTypography, built once at class load from the default callback factory
 * and the empty composer instance.
 */
package app.compose;

import app.runtime.ComposeTypography;
import app.runtime.ComposerEmpty;

public abstract class DefaultConfig {
    public static final ComposeTypography defaultOptions;

    static {
        CallbackFactory callbackFactory = CallbackFactory.DEFAULT;
        ComposerEmpty composerEmpty = ComposerEmpty.INSTANCE;
        defaultOptions = new ComposeTypography(callbackFactory, composerEmpty);
    }
}
