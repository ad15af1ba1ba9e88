package app.billing

import app.subscription.SubscriptionViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Connects the subscription screen to Play Billing: once the billing client is set up it asks for
 * the one-time plans and hands what comes back to the ViewModel's purchase handler.
 */
class InterActor(private val viewModel: SubscriptionViewModel) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val products = listOf("1_month_ot", "3_month_ot", "6_month_ot", "1_year_ot", "3_year_ot", "lifetime_ot").map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        viewModel.billing().queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { result, details ->
            viewModel.purchaseListener.updateLocalProducts(result, ArrayList(details))
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
