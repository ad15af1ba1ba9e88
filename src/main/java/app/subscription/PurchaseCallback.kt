/*
 * Links the billing client's two asynchronous callbacks for one purchase. When the acknowledge
 * call answers, the purchase is consumed. When the consume call answers, the result goes to
 * SubmitVerifiedPurchaseCoroutine on the view model's scope. The purchase, product details and
 * months string pass unchanged from acknowledge through consume to the order submission.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch

internal class PurchaseCallback(
    private val viewModel: SubscriptionViewModel,
    private val purchase: Purchase,
    private val product: ProductDetails?,
    private val months: String
) : AcknowledgePurchaseResponseListener, ConsumeResponseListener {

    override fun onAcknowledgePurchaseResponse(
        billingResult: BillingResult
    ) {

            // Consumption is requested whatever the acknowledge result was; only the consume
            // result, checked in SubmitVerifiedPurchaseCoroutine, decides whether an order is
            // sent.
            val billingClient = viewModel.billing()

            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()


        // A new instance holding the same data serves as the consume listener, so its
        // onConsumeResponse runs next.
        val callback = PurchaseCallback(
            viewModel,
            purchase,
            product,
            months
        )
        billingClient.consumeAsync(consumeParams, callback)
    }

    override fun onConsumeResponse(
        billingResult1: BillingResult,
        purchaseToken: String
    ) {

            val mg = viewModel
            val nextContractor = purchase
            val nextVersion = product
            val date = months

            // Billing callbacks are not suspend contexts, so the network submission is launched in
            // viewModelScope and is cancelled along with the view model.
            mg.viewModelScope.launch {
                SubmitVerifiedPurchaseCoroutine(
                    billingResult1,
                    mg,
                    nextContractor,
                    nextVersion,
                    date
                ).run()
            }
        }

}
