/*
 * Routes a Play services task failure by its message code. Code 0 sets the receiver
 * SignInViewModel's state to SignInError with the exception's message, or an empty string. Code 1
 * passes "Something went wrong : " plus the message to a string callback. Any other code fails the
 * receiver TaskCompletionSource with the exception.
 */
package signin

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource

class FailureHandler(
    private val receiver: Any,
    private val message: Int
) : OnFailureListener {

    override fun onFailure(it: Exception) {

        when (message) {
            0 -> {
                val signInViewModel = receiver as SignInViewModel
                val message = it.message.orEmpty()
                signInViewModel.uiStateFlow.value = SignInError(message)
            }

            1 -> {
                val it = "Something went wrong : ${it.message}"
                val signInViewModel = receiver as (String) -> Unit
                signInViewModel.invoke(it)
            }

            else -> {
                val source = receiver as TaskCompletionSource<*>
                source.setException(it)
            }
        }
    }
}
