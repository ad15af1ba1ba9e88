/*
 * Reports a completed Google Play purchase to the backend. submit builds a PaymentOrder from the
 * Purchase, the optional ProductDetails and the months given by the caller, then sends it through
 * upsertGoogleOrder.
 */
package app.subscription

import app.backup.DateUtils.formatIsoDate
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder
import java.util.Date
import java.util.regex.Pattern

class PurchaseSubmitJob(
    private val viewModel: SubscriptionViewModel,
    private val purchase: Purchase,
    private val contact: ProductDetails?,
    private val months: String,
) {
    suspend fun submit() {
        val currentUser = viewModel.sharePrefHelper.userStore.value!!
        val userId = "customer_${currentUser.userId}"
        val intentOrderId = purchase.orderId
        // A purchase with no order id is sent with an empty order id.
        val orderId = intentOrderId ?: ""
        val purchaseDate = Date(purchase.purchaseTime).formatIsoDate()
        // Holds the formatted price with every non-digit removed, so "₹650.00" gives "65000". It
        // is "0" when no product details are passed.
        val phone = contact?.let { Pattern.compile("\\D").matcher(it.oneTimePurchaseOfferDetails!!.formattedPrice).replaceAll("") } ?: "0"
        val merchantId = contact?.let { it.oneTimePurchaseOfferDetails!!.priceCurrencyCode } ?: "Unknown"
        viewModel.paymentApi.upsertGoogleOrder(
            PaymentOrder(userId, orderId, purchaseDate, phone, merchantId, "{\"months\":$months}", 0)
        )
    }
}
