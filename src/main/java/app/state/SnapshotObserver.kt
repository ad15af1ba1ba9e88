/*
 * Callback that LaunchCollectorCoroutine creates twice, with kinds 0 and 1; both kinds run the
 * same reads.
 */
package app.state

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SnapshotObserver(
    val store: StateHolder,
    val stateRef: Ref.ObjectRef<TouchState>,
    val kind: Int
) : Lambda<Unit>(1), (Offset) -> Unit {
    // Reads the handler, the position and the pointer count; nothing else is done with them.
    override fun invoke(p1: Offset) {
        when (kind) {
            0 -> {
                val handler = store.handlerState.value
                p1.x
                p1.y
                // This reads whichever TouchState stateRef holds right now, since
                // StateSyncCoroutine replaces it at each new gesture.
                val maxPointerCount = stateRef.element.maxPointerCount
            }
            else -> {
                val handler = store.handlerState.value
                p1.x
                p1.y
                val maxPointerCount = stateRef.element.maxPointerCount
            }
        }
    }
}
