/*
 * Makes two SnapshotObserver callbacks, kinds 0 and 1, over the shared store and touch state. It
 * hands them with the pointer scope to G1_2.d, as one of the three jobs StateBootstrapCoroutine
 * starts.
 */
package app.state

import D.G1_2
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class LaunchCollectorCoroutine(
    val store: StateHolder,
    val scope: PointerInputScope,
    val stateRef: Ref.ObjectRef<TouchState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val b1 = SnapshotObserver(store, stateRef, 0)
        val b2 = SnapshotObserver(store, stateRef, 1)
        G1_2.d(scope, b1, b2)
    }
}
