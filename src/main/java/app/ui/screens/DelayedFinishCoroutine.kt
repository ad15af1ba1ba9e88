package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFinishCoroutine(
    val active: MutableState<Boolean>,
    val focusRequester: t0.o_2,
    val keyboard: N0.R0_2?,
    val onTextChange: (Any?) -> Any?,
    val focusHolder: t0.i_2
) : suspend (CoroutineScope) -> Unit {

    // When inactive the text is cleared and focus is dropped; otherwise focus is requested after a short delay.
    override suspend fun invoke(scope: CoroutineScope) {
        if (!active.value) {
            // The inactive path clears the text and releases focus at once, without waiting.
            onTextChange("")
            if (keyboard != null) {
                (keyboard as N0.n0_2).a()
            }
            t0.i_2.a(focusHolder)
            return
        }
        // If the coroutine is cancelled during this 200 ms delay, focus is never requested.
        delay(200L)
        t0.o_2.b(focusRequester)
        if (keyboard != null) {
            (keyboard as N0.n0_2).b()
        }
    }
}
