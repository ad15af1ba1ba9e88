/*
 * Suspending block that either tears down or brings up text input, based on a single read of
 * active. The teardown path clears the text through onTextChange, hides the keyboard when one is
 * available, then clears focus and returns at once. The other path waits before requesting focus
 * and showing the keyboard.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFinishCoroutine(
    val active: MutableState<Boolean>,
    val focusRequester: FocusRequester,
    val keyboard: SoftwareKeyboardController?,
    val onTextChange: (Any?) -> Any?,
    val focusHolder: FocusManager
) : suspend (CoroutineScope) -> Unit {

    // When inactive the text is cleared and focus is dropped; otherwise focus is requested after a short delay.
    override suspend fun invoke(scope: CoroutineScope) {
        // active is read only here, so switching it off during the delay does not stop the focus
        // request.
        if (!active.value) {
            onTextChange("")
            if (keyboard != null) {
                keyboard.hide()
            }
            focusHolder.clearFocus()
            return
        }
        // delay is cancellable, so cancelling the launching scope during these 200 ms skips both
        // the focus request and the keyboard.
        delay(200L)
        focusRequester.requestFocus()
        if (keyboard != null) {
            keyboard.show()
        }
    }
}
