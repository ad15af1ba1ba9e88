/*
 * Runs StateSyncCoroutine inside awaitPointerEventScope, which supplies its pointer events;
 * StateDispatchCoroutine hands this to Z0_2.g.
 */
package app.state

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class StateCollectCoroutine(
    val stateRef: Ref.ObjectRef<TouchState>,
    val store: StateHolder
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(p1: PointerInputScope) {
        p1.awaitPointerEventScope(StateSyncCoroutine(stateRef, store))
    }
}
