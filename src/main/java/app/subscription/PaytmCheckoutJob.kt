package app.subscription

import android.app.Activity
import app.backup.DateUtils
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder
import java.util.Date
import java.util.regex.Pattern

class PaytmCheckoutJob(
    private val plan: Q3.j_2,
    private val viewModel: SubscriptionViewModel,
    private val activity: Activity,
) {
    suspend fun checkout() {
        try {
            val intentOrderId = "order_" + System.currentTimeMillis()
            val amount = plan.a()?.a?.let { Pattern.compile("\\D").matcher(it.replace(".00", "")).replaceAll("") }
            val months = when (plan.c) {
                "1_month_ot" -> "1"
                "3_month_ot" -> "3"
                "6_month_ot" -> "6"
                "1_year_ot" -> "12"
                "3_year_ot" -> "36"
                "lifetime_ot" -> "300"
                else -> ""
            }
            val currentUser = viewModel.sharePrefHelper.userStore.user.value as GoogleUser
            val response = viewModel.paymentApi.createPaytmOrder(
                PaymentOrder(currentUser.userId, intentOrderId, DateUtils.formatIsoDate(Date()), amount!!, "INR", "{\"months\":$months}", 0)
            )
            val paytmOrder = response.body
            val mid = paytmOrder.mid
            val txnToken = paytmOrder.txnToken
            val pg = aa.e_2(intentOrderId, mid, txnToken, amount)
            val default = G0.u_2()
            default.d = "https://securegw.paytm.in/theia/api/v1/showPaymentPage"
            default.e = easypay.appinvoke.actions.b_2(default, 8)
            default.a = true
            default.b = viewModel.eventHandler
            default.c = pg
            // The payment page host is replaced before the transaction starts
            default.d = "https://secure.paytmpayments.com/theia/api/v1/showPaymentPage"
            default.m(activity)
        } catch (exception: Exception) {
            viewModel.sharePrefHelper.showToast(0, "Something went wrong: ${exception.message}")
        }
    }
}
