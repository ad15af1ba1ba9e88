/*
 * Holds the subscription screen state and the objects the subscription jobs share. The jobs read
 * the stored user from sharePrefHelper, call paymentApi and networkRepository, write mutableState
 * and navigate through navigator. Construction also creates the Play BillingClient, starts its
 * connection, and builds the Paytm and purchase callbacks around this view model.
 */
package app.subscription

import android.content.Context
import androidx.lifecycle.ViewModel
import app.backup.DateUtils
import app.backup.ReceiptContext
import app.backup.UserSession
import app.billing.InterActor
import app.ui.screens.ActionInvoker
import app.navigation2.NavigationViewModel
import app.network.api.PaymentApi
import app.paytm.PaytmTransactionCallback
import app.pipeline.NetworkRepository
import com.android.billingclient.api.BillingClient
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.subscription.model.PlanOption
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val googleSignInClient: GoogleSignInClient,
    val sharePrefHelper: UserSession,
    val networkRepository: NetworkRepository,
    val paymentApi: PaymentApi,
    val navigator: NavigationViewModel,
    val smsHelper: ReceiptContext,
) : ViewModel() {
    /**
     * Starts with fixed local plan labels and no Google products. The expiry is the stored user's
     * value parsed as an ISO date, and formatDate gets null when no user is stored.
     */
    val mutableState = MutableStateFlow(
        SubscriptionScreenUiState(
            localProducts = listOf(
                PlanOption("LifeTime Plan", "INR 4000"),
                PlanOption("3 Year Plan", "INR 1500"),
                PlanOption("12 Month Plan", "INR 650"),
                PlanOption("6 Month Plan", "INR 430"),
                PlanOption("3 Month Plan", "INR 270"),
                PlanOption("1 Month Plan", "INR 150"),
            ),
            googleProducts = emptyList(),
            expiryDate = DateUtils.formatDate(
                "dd/MM/yyyy",
                sharePrefHelper.userStore.value?.expiryDate?.let(DateUtils::parseIsoDate),
            ),
        ),
    )
    val uiState = mutableState.asStateFlow()
    val eventHandler = PaytmTransactionCallback(this)
    val purchaseListener = PurchaseUpdateHandler(this)
    /**
     * Must stay declared before init, because init calls billing(). With init placed above it,
     * billingClient would still be null at that call.
     */
    private val billingClient = lazy(ActionInvoker(20, context, this))

    init {
        billing().startConnection(InterActor(this))
    }

    /**
     * The first call builds the client through the lazy initializer. The cast throws if that
     * initializer yields anything other than a BillingClient.
     */
    fun billing(): BillingClient = billingClient.value as BillingClient
}
