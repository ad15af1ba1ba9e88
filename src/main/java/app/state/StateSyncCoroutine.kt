/*
 * Tracks one gesture. It resets the shared TouchState and waits for a first down. It then loops
 * over Initial-pass events, counting pointers that go down or up, recording the peak count and
 * following the position of one pressed pointer. When the count drops to zero, flags in the
 * TouchState decide whether the store's action callback fires and whether the options state is
 * read.
 */
package app.state

import G0.q_2
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class StateSyncCoroutine(
    val stateRef: Ref.ObjectRef<TouchState>,
    val store: StateHolder
) : suspend (AwaitPointerEventScope) -> Unit {

    // Follows one pointer from the first down until every pointer is up.
    override suspend fun invoke(p1: AwaitPointerEventScope) {
        // A fresh TouchState per gesture keeps counts and positions from carrying over from the
        // previous one.
        stateRef.element = TouchState()
        // With requireUnconsumed = false, a down already consumed by another handler still starts
        // tracking.
        val down = p1.awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)
        val initial = stateRef.element
        initial.pointerId = down.id
        initial.downPosition = down.position
        initial.pointerCount = 1
        initial.maxPointerCount = 1
        var state = stateRef.element
        while (state.pointerCount > 0) {
            // The Initial pass delivers each event here before child handlers see it in the Main
            // pass.
            val event = p1.awaitPointerEvent(PointerEventPass.Initial)
            var tracked: PointerInputChange? = null
            for (change in event.changes) {
                if (q_2.a(change)) {
                    stateRef.element.pointerCount++
                } else if (q_2.c(change)) {
                    stateRef.element.pointerCount--
                }
                val counts = stateRef.element
                // For example, two fingers down and then one up gives counts 1, 2, 1 and a
                // maxPointerCount of 2.
                counts.maxPointerCount = maxOf(counts.maxPointerCount, counts.pointerCount)
                if (change.id == stateRef.element.pointerId) {
                    tracked = change
                }
            }
            if (tracked == null) {
                // If the tracked pointer is absent from this event, the first pointer still
                // pressed is taken over.
                tracked = event.changes.firstOrNull { it.pressed }
            }
            if (tracked != null) {
                val current = stateRef.element
                current.lastPosition = tracked.position
                val trackedId = tracked.id
                if (current.pointerId != trackedId) {
                    val switched = stateRef.element
                    // lastPosition was just set from the new pointer, so anchorPosition starts at
                    // that pointer's current position.
                    switched.anchorPosition = switched.lastPosition
                    switched.pointerId = trackedId
                }
            }
            state = stateRef.element
        }
        // fireCallback and fireSecondary are only read here, and the loop above never sets them.
        if (state.fireCallback) {
            store.callbacksState.value.onAction(null)
        }
        if (stateRef.element.fireSecondary) {
            store.optionsState.value
        }
    }
}
