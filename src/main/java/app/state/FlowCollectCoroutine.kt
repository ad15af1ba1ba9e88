/*
 * Entry point of the pointer-input setup. It wraps StateBootstrapCoroutine in coroutineScope, so
 * invoke returns only after every job it launches has finished.
 */
package app.state

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

class FlowCollectCoroutine(val store: StateHolder) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(p1: PointerInputScope) {
        coroutineScope(StateBootstrapCoroutine(p1, store))
    }
}
