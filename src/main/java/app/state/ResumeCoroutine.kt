/*
 * Another job started by StateBootstrapCoroutine. It wraps a kind-0 TouchEventLambda over the
 * shared touch state and store in I1_2, then passes it to Z0_2.d with the pointer scope.
 */
package app.state

import D.I1_2
import D.Z0_2
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ResumeCoroutine(
    val store: StateHolder,
    val scope: PointerInputScope,
    val stateRef: Ref.ObjectRef<TouchState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val d = TouchEventLambda(0, stateRef, store)
        Z0_2.d(scope, I1_2(d, null))
    }
}
