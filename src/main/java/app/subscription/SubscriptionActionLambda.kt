package app.subscription

import app.db.InterActor
import app.subscription.model.PlanOption
import app.finance.model.SmsMessage

internal class SubscriptionActionLambda(private val kind: Int, private val target: Any) :
    Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val mItemContact = obj as PlanOption
                val interActor = target as InterActor
                val subscriptionViewModel = interActor.viewModel as SubscriptionViewModel
                subscriptionViewModel.smsHelper.send(
                    SmsMessage(
                        "+91 0000000000",
                        "Hello Developer,\n\n" + "I want to purchase ${mItemContact.name} plan of your Brightnote offline. let me know further process please.",
                        null
                    ), true
                )
            }

            // Kind 1 (the exam list's filter) and the last kind (the exam list's batches) stand in
            // SubscriptionActionLambdaPending.kt, out of the build: the exam list's classes are not
            // written yet.
            else -> throw IllegalArgumentException("SubscriptionActionLambda kind $kind is not built yet")
        }
    }
}
