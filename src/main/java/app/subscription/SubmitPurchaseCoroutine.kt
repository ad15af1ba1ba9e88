/*
 * Sends an order record with status 0 to the payment API for a purchase that has not been
 * acknowledged. It builds the customer id from the stored user id and formats the purchase time as
 * an ISO date. It strips non-digits from the product's formatted price and records the months
 * granted as a small JSON string.
 */
package app.subscription

import app.backup.DateUtils.formatIsoDate
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder
import java.util.Date
import java.util.regex.Pattern

class SubmitPurchaseCoroutine(
    private val viewModel: SubscriptionViewModel,
    purchase: Purchase,
    contact: ProductDetails?,
    months: String
) {
    private val purchase: Purchase
    private val contact: ProductDetails?
    private val months: String

    init {
        this.purchase = purchase
        this.contact = contact
        this.months = months
    }

    suspend fun run() {
        // The non-null assertions throw if userStore holds no value or the product has no one-time
        // offer details; a missing orderId becomes an empty string.
        viewModel.paymentApi.createPaytmOrder(
            PaymentOrder(
                "customer_" + viewModel.sharePrefHelper.userStore.value!!.userId,
                purchase.orderId ?: "",
                Date(purchase.purchaseTime).formatIsoDate(),
                if(contact != null) Pattern.compile("\\D").matcher(
            contact.oneTimePurchaseOfferDetails!!.formattedPrice).replaceAll("")else "0",
                if(contact != null) contact.oneTimePurchaseOfferDetails!!.priceCurrencyCode
            else "Unknown",
                """{"months":${months}}""",0)
        )
    }
}
