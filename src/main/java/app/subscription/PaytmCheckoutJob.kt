/*
 * Starts a Paytm payment for a Play billing product. checkout works out the amount and month count
 * from the ProductDetails, has the backend create an order through the view model's paymentApi,
 * then passes the returned mid and txnToken to the Paytm SDK, whose results go to the view model's
 * eventHandler.
 */
package app.subscription

import android.app.Activity
import app.backup.DateUtils.formatIsoDate
import com.android.billingclient.api.ProductDetails
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.TransactionManager
import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder
import java.util.Date
import java.util.regex.Pattern

class PaytmCheckoutJob(
    private val plan: ProductDetails,
    private val viewModel: SubscriptionViewModel,
    private val activity: Activity,
) {
    suspend fun checkout() {
        try {
            val intentOrderId = "order_" + System.currentTimeMillis()
            // Removes a ".00" suffix and then every non-digit, so "₹1,500.00" becomes "1500". The
            // value is null when the product has no one-time offer, and then amount!! below
            // throws.
            val amount = plan.oneTimePurchaseOfferDetails?.formattedPrice?.let { Pattern.compile("\\D").matcher(it.replace(".00", "")).replaceAll("") }
            // Any product id not listed leaves months empty in the order's JSON payload.
            val months = when (plan.productId) {
                "1_month_ot" -> "1"
                "3_month_ot" -> "3"
                "6_month_ot" -> "6"
                "1_year_ot" -> "12"
                "3_year_ot" -> "36"
                "lifetime_ot" -> "300"
                else -> ""
            }
            val currentUser = viewModel.sharePrefHelper.userStore.value!!
            val response = viewModel.paymentApi.createPaytmOrder(
                PaymentOrder(currentUser.userId, intentOrderId, Date().formatIsoDate(), amount!!, "INR", "{\"months\":$months}", 0)
            )
            val paytmOrder = response.body
            val mid = paytmOrder.mid
            val txnToken = paytmOrder.txnToken
            // The same intentOrderId and amount go into both the backend order and the SDK order.
            val pg = PaytmOrder(intentOrderId, mid, txnToken, amount)
            val default = TransactionManager(pg, viewModel.eventHandler)
            // The payment page host is replaced before the transaction starts
            default.setShowPaymentUrl("https://secure.paytmpayments.com/theia/api/v1/showPaymentPage")
            default.startTransaction(activity, 0)
        } catch (exception: Exception) {
            viewModel.sharePrefHelper.showToast(0, "Something went wrong: ${exception.message}")
        }
    }
}
