/*
 * Third job started by StateBootstrapCoroutine. It passes a StateCollectCoroutine built over the
 * shared state and store to Z0_2.g, together with the pointer scope.
 */
package app.state

import D.Z0_2
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class StateDispatchCoroutine(
    val store: StateHolder,
    val scope: PointerInputScope,
    val stateRef: Ref.ObjectRef<TouchState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val g = StateCollectCoroutine(stateRef, store)
        Z0_2.g(scope, g)
    }
}
