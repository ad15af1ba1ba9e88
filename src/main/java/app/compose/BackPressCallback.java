package app.compose;

import app.functions.Action;

import app.runtime.ComposeState;

import app.back.BackCallback;

/**
 * Reads the current action from the state on every press, so swapping the action needs no new
 * callback.
 */
public final class BackPressCallback extends BackCallback {
    public final ComposeState callbackState;

    public BackPressCallback(boolean z, ComposeState composeState) {
        super(z);
        this.callbackState = composeState;
    }

    @Override
    public final void onBackPressed() {
        ((Action) this.callbackState.getValue()).invoke();
    }
}
