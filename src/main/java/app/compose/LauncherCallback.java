/*
 * Forwards an input to the ResultLauncher held by a LauncherHolder, read at call time, so the
 * holder can be filled after this callback is built.
 */
package app.compose;

import android.support.v4.media.session.f_2;

import app.core.Unit;

import app.result.ResultLauncher;

public final class LauncherCallback extends f_2 {
    public final LauncherHolder launcher;

    public LauncherCallback(LauncherHolder launcherHolder) {
        this.launcher = launcherHolder;
    }

    @Override
    public final void r(Object obj) {
        Unit unit;
        ResultLauncher resultLauncher = this.launcher.launcher;
        if (resultLauncher != null) {
            resultLauncher.launch(obj);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // A holder whose launcher is still null makes every call throw rather than drop the input.
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
