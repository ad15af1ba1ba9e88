package app.subscription

import app.backup.DateUtils
import app.subscription.ui.PaymentModeConverters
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
        viewModel.paymentApi.createPaytmOrder(
            PaymentOrder(
                "customer_" + viewModel.userRepository.googleUser.value!!.id,
                purchase.orderId ?: "",
                DateUtils.formatIsoDate(Date(purchase.purchaseTime))!!,
                if(contact != null) Pattern.compile("\\D").matcher(
            PaymentModeConverters.formattedPrice(contact)).replaceAll("")else "0",
                if(contact != null) PaymentModeConverters.paymentMode(contact)
            else "Unknown",
                """{"months":${months}}""",0)
        )
    }
}
