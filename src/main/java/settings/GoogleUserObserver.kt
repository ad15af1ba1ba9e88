/*
 * A two-argument suspend lambda, run in a CoroutineScope, that backs up the database using the
 * Gmail account held in the user session. invoke builds a fresh copy through create and runs its
 * body at once. It ignores that result and returns Unit. invokeSuspend rethrows a failed resume
 * result before calling backUpDatabase with a LambdaDispatcher keyed 16 on the same view model.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import app.util.LambdaDispatcher

class GoogleUserObserver(
    val viewModel: SettingViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GoogleUserObserver(
            viewModel, completion as Continuation<Any?>?
        )
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        (create(scope, continuation) as GoogleUserObserver).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // userStore.value is asserted non-null, so this throws when no user is stored.
        viewModel.backUpHelper.backUpDatabase(
            viewModel.sharePrefHelper.userStore.value!!.authGmail,
            LambdaDispatcher(viewModel, 16)
        )
        return Unit
    }
}
