/*
 * Back-press callback that, on each press, reads the function currently held in a Compose State
 * and runs it, so a recomposition can swap the handler without registering a new callback.
 */
package app.compose;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final State callbackState;

    public BackPressCallback(boolean z, State composeState) {
        super(z);
        this.callbackState = composeState;
    }

    @Override
    public final void handleOnBackPressed() {
        ((Function0) this.callbackState.getValue()).invoke();
    }
}
