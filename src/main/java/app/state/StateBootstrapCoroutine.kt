/*
 * Runs inside the coroutineScope set up by FlowCollectCoroutine. The three launched jobs are
 * therefore children that the scope waits for and cancels together.
 */
package app.state

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class StateBootstrapCoroutine(
    val scope: PointerInputScope,
    val store: StateHolder
) : suspend (CoroutineScope) -> Unit {

    // The three collectors share one touch state.
    override suspend fun invoke(p1: CoroutineScope) {
        // The Ref is shared instead of the TouchState itself so StateSyncCoroutine can swap in a
        // new object and the other jobs see it.
        val stateRef = Ref.ObjectRef<TouchState>()
        stateRef.element = TouchState()
        p1.launch(block = LaunchCollectorCoroutine(store, scope, stateRef))
        p1.launch(block = ResumeCoroutine(store, scope, stateRef))
        p1.launch(block = StateDispatchCoroutine(store, scope, stateRef))
    }
}
