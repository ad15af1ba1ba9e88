/*
 * Lets Common.awaitLifecycleStarted suspend and later resume. The fields keep the lifecycle owner,
 * a shared reference, the last result and the step reached, and resuming re-enters that function
 * with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageloading

import androidx.lifecycle.O_2
import app.common.Common
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Suspended state of Common.awaitLifecycleStarted.
class FetchContinuation(data: Continuation<Any?>?) : ContinuationImpl(data) {
    lateinit var lifecycleOwner: O_2
    lateinit var continuationState: Ref.ObjectRef<Any?>
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(data: Any?): Any? {
        this.result = data
        // Setting the top bit of label flags the call as a resumption, while the lower bits still
        // hold the step reached.
        label = label or Int.MIN_VALUE
        return Common.awaitLifecycleStarted(null, this)
    }
}
