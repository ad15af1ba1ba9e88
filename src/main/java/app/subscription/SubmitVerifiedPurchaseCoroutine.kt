package app.subscription

import app.backup.DateUtils
import app.subscription.ui.PaymentModeConverters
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
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            viewModel.paymentApi.createPaytmOrder(
                PaymentOrder(
                    customer_id = "customer_${viewModel.userRepository.googleUser.value!!.id}",
                    order_id = purchase.orderId ?: "",
                    order_status_date_time = DateUtils.formatIsoDate(Date(purchase.purchaseTime))!!,
                    // Keep only the digits of the formatted price
                    order_total = if (product != null) Pattern.compile("\\D").matcher(
                        PaymentModeConverters.formattedPrice(product)).replaceAll("") else "0",
                    payment_mode = if (product != null) PaymentModeConverters.paymentMode(product) else "Unknown",
                    plans = """{"months":${months}}""",
                    status = 1
                )
            )
        }
    }
}
