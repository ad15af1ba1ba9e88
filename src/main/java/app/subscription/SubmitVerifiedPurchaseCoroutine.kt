/*
 * Submits an order record with status 1 for a purchase that has been acknowledged and consumed,
 * but only when the consume result is OK. The fields are built as in SubmitPurchaseCoroutine:
 * customer id from the stored user, ISO purchase date, digit-only price, currency code as payment
 * mode and months as JSON.
 */
package app.subscription

import app.backup.DateUtils.formatIsoDate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder
import java.util.Date
import java.util.regex.Pattern

internal class SubmitVerifiedPurchaseCoroutine(private val billingResult: BillingResult,
                                               private val viewModel: SubscriptionViewModel,
                                               private val purchase: Purchase,
                                               private val product: ProductDetails?,
                                               private val months: String) {
    suspend fun run() {
        // Any other response code sends nothing, so a failed consume leaves no order record.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Example: a formatted price of "₹1,299.00" becomes "129900", because separators and
            // the decimal point are removed too; months "12" gives plans {"months":12}.
            viewModel.paymentApi.createPaytmOrder(
                PaymentOrder(
                    customer_id = "customer_${viewModel.sharePrefHelper.userStore.value!!.userId}",
                    order_id = purchase.orderId ?: "",
                    order_status_date_time = Date(purchase.purchaseTime).formatIsoDate(),
                    // Keep only the digits of the formatted price
                    order_total = if (product != null) Pattern.compile("\\D").matcher(
                        product.oneTimePurchaseOfferDetails!!.formattedPrice).replaceAll("") else "0",
                    payment_mode = if (product != null) product.oneTimePurchaseOfferDetails!!.priceCurrencyCode else "Unknown",
                    plans = """{"months":${months}}""",
                    status = 1
                )
            )
        }
    }
}
