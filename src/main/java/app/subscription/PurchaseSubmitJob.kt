package app.subscription

import app.backup.DateUtils
import app.subscription.ui.PaymentModeConverters
import com.android.billingclient.api.Purchase
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder
import java.util.Date
import java.util.regex.Pattern

class PurchaseSubmitJob(
    private val viewModel: SubscriptionViewModel,
    private val purchase: Purchase,
    private val contact: Q3.j_2?,
    private val months: String,
) {
    suspend fun submit() {
        val currentUser = viewModel.sharePrefHelper.userStore.user.value as GoogleUser
        val userId = "customer_${currentUser.userId}"
        val intentOrderId = purchase.orderId
        val orderId = intentOrderId ?: ""
        val purchaseDate = DateUtils.formatIsoDate(Date(purchase.purchaseTime))
        val phone = contact?.let { Pattern.compile("\\D").matcher(PaymentModeConverters.formattedPrice(it)).replaceAll("") } ?: "0"
        val merchantId = contact?.let { PaymentModeConverters.currencyCode(it) } ?: "Unknown"
        viewModel.paymentApi.upsertGoogleOrder(
            PaymentOrder(userId, orderId, purchaseDate, phone, merchantId, "{\"months\":$months}", 0)
        )
    }
}
