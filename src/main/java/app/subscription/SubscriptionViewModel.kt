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
import app.purchase.PurchaseUpdateHandler
import app.pipeline.NetworkRepository
import app.subscription.model.PlanOption
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val googleSignInClient: p4.a_2,
    val sharePrefHelper: UserSession,
    val networkRepository: NetworkRepository,
    val paymentApi: PaymentApi,
    val navigator: NavigationViewModel,
    private val smsHelper: ReceiptContext,
) : ViewModel() {
    val mutableState = MutableStateFlow(
        SubscriptionScreenUiState(
            plans = listOf(
                PlanOption("LifeTime Plan", "INR 4000"),
                PlanOption("3 Year Plan", "INR 1500"),
                PlanOption("12 Month Plan", "INR 650"),
                PlanOption("6 Month Plan", "INR 430"),
                PlanOption("3 Month Plan", "INR 270"),
                PlanOption("1 Month Plan", "INR 150"),
            ),
            paymentModes = emptyList(),
            expiryDate = DateUtils.formatDate(
                "dd/MM/yyyy",
                (sharePrefHelper.userStore.user.value as GoogleUser?)?.expiryDate?.let(DateUtils::parseIsoDate),
            ),
        ),
    )
    val uiState = mutableState.asStateFlow()
    val eventHandler = PaytmTransactionCallback(this)
    val purchaseListener = PurchaseUpdateHandler(this)
    private val billingClient = lazy(ActionInvoker(20, context, this))

    init {
        billing().f(InterActor(this))
    }

    fun billing(): Q3.c_2 = billingClient.value as Q3.c_2
}
