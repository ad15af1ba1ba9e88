/*
 * Turns the Paytm SDK's checkout callbacks for a subscription purchase into either a server sync
 * or a toast. A success launches SubscriptionSyncJob in the view model's scope, so the job is
 * cancelled if the view model is cleared. Every other path shows a message through
 * sharePrefHelper.
 */
package app.paytm

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.subscription.SubscriptionSyncJob
import app.subscription.SubscriptionViewModel
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import kotlinx.coroutines.launch

/**
 * The end of a Paytm checkout. A paid order is recorded by the payment server, so on TXN_SUCCESS
 * the subscription is synced from the server; anything else only shows why it ended.
 */
class PaytmTransactionCallback(private val viewModel: SubscriptionViewModel) : PaytmPaymentTransactionCallback {
    override fun onTransactionResponse(inResponse: Bundle?) {
        // A null bundle or a missing STATUS compares unequal to TXN_SUCCESS and falls to the
        // failure branch.
        if (inResponse?.getString("STATUS") == "TXN_SUCCESS") {
            // The sync runs as a coroutine, so this callback returns at once.
            viewModel.viewModelScope.launch { SubscriptionSyncJob(viewModel).run() }
        } else {
            // The fallback text covers a null bundle or a missing RESPMSG.
            viewModel.sharePrefHelper.showToast(0, inResponse?.getString("RESPMSG") ?: "Payment failed")
        }
    }

    override fun networkNotAvailable() {
        viewModel.sharePrefHelper.showToast(0, "Network not available")
    }

    override fun onErrorProceed(inErrorMessage: String?) {
        // The SDK's message is passed on as is, even when it is null.
        viewModel.sharePrefHelper.showToast(0, inErrorMessage)
    }

    override fun clientAuthenticationFailed(inErrorMessage: String?) {
        viewModel.sharePrefHelper.showToast(0, inErrorMessage)
    }

    override fun someUIErrorOccurred(inErrorMessage: String?) {
        viewModel.sharePrefHelper.showToast(0, inErrorMessage)
    }

    override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String?, inFailingUrl: String?) {
        viewModel.sharePrefHelper.showToast(0, inErrorMessage)
    }

    override fun onBackPressedCancelTransaction() {
        viewModel.sharePrefHelper.showToast(0, "Payment cancelled")
    }

    override fun onTransactionCancel(inErrorMessage: String?, inResponse: Bundle?) {
        // The fallback text is used when the SDK gives no message.
        viewModel.sharePrefHelper.showToast(0, inErrorMessage ?: "Payment cancelled")
    }
}
