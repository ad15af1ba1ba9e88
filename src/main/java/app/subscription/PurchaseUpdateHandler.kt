/*
 * Receives purchase updates from the billing client and routes each unacknowledged purchase by its
 * state. It also sorts fetched product details into the view model's state. For each purchase it
 * derives a months string from the first product id and looks up the matching ProductDetails in
 * the current googleProducts, then passes both on. Purchased items go through acknowledge, consume
 * and verified submission via PurchaseCallback. Pending and unspecified purchases are submitted
 * directly in coroutines.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.util.ProductComparator
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PurchaseUpdateHandler(private val viewModel: SubscriptionViewModel) : PurchasesUpdatedListener {

    fun updateLocalProducts(
        billingResult: BillingResult,
        products: java.util.ArrayList<ProductDetails>
    ) {
        // An empty result leaves the previous product list in place instead of clearing it.
        if (products.isNotEmpty()) {
            // The sorted copy replaces googleProducts in one atomic update of the state flow.
            viewModel.mutableState.update { state ->
                state.copy(
                    googleProducts = products
                        .sortedWith(ProductComparator(3))
                        .toMutableList()
                )
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Any non-OK response code, or a null list, drops the whole batch without submitting
        // anything.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Already acknowledged purchases are skipped, so one delivered again after
                // acknowledgement is not submitted twice; an id outside the listed ones also
                // yields "1", while "3_year_ot" yields "36".
                if (!purchase.isAcknowledged) {
                    // Number of months granted by each one-time product
                    val months2 = when (purchase.products[0]) {
                        "6_month_ot" -> "6"
                        "3_year_ot" -> "36"
                        "lifetime_ot" -> "300"
                        "1_year_ot" -> "12"
                        "3_month_ot" -> "3"
                        "1_month_ot" -> "1"
                        else -> "1"
                    }
                    // Only the first product id is matched. The result is null when product
                    // details are not loaded yet, and the submit classes then send "0" as total
                    // and "Unknown" as payment mode.
                    val contact = viewModel.uiState.value.googleProducts.firstOrNull {
                        it.productId == purchase.products[0]
                    }

                    when (purchase.purchaseState) {
                        Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                            viewModel.viewModelScope.launch {
                                PurchaseSubmitJob(viewModel, purchase, contact, months2).submit()
                            }
                        }

                        Purchase.PurchaseState.PURCHASED -> {
                            // Acknowledge first; the callback then consumes and submits the order
                            viewModel.billing().acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build(),
                                PurchaseCallback(viewModel, purchase, contact, months2)
                            )
                        }

                        // Pending purchases are not acknowledged here; SubmitPurchaseCoroutine
                        // sends the order with status 0, while the verified path uses status 1.
                        Purchase.PurchaseState.PENDING -> {
                            viewModel.viewModelScope.launch {
                                SubmitPurchaseCoroutine(viewModel, purchase, contact, months2).run()
                            }
                        }
                    }
                }
            }
        }
    }
}
