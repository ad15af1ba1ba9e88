package settings

import Ya.J_2
import app.attendance.ui2.throwIfFailure
import app.util.LambdaDispatcher

class GoogleUserObserver(
    val viewModel: SettingViewModel,
    completion: Da.d_2<Any?>?
) : Fa.m_2(2, completion), Na.e_2<J_2, Da.d_2<Any?>, Any?> {
    override fun create(value: Any?, completion: Da.d_2<*>): Da.d_2<*> {
        return GoogleUserObserver(
            viewModel, completion as Da.d_2<Any?>?
        )
    }

    /**
     * Builds a fresh instance and runs its body directly.
     */
    override fun invoke(scope: J_2, continuation: Da.d_2<Any?>): Any? {
        (create(scope, continuation) as GoogleUserObserver).invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Rethrows if the resumed result carries a failure.
        throwIfFailure(result)
        // Requires a signed-in user; a null userFlow value throws here.
        viewModel.backUpHelper.backUpDatabase(
            viewModel.sharePrefHelper.userStore.userFlow.value!!.accountId(),
            LambdaDispatcher(viewModel, 16)
        )
        return Unit
    }
}
