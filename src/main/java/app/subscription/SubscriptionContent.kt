package app.subscription

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.UserSession
import com.syst.tuitionapp2.R
import app.db.DatabaseHolder
import app.db.InterActor
import app.subscription.model.PlanOption
import app.subscription.ui.SubscriptionIntro
import app.ui.screens.ActionChip
import app.ui.screens.SelectableCard
import app.ui.screens.TopAppBar
import app.ui.screens2.TaskDispatcher

/** The subscription screen's top: its title over the signed-in account. */
@Composable
fun SubscriptionTopSection(interActor: InterActor, context: Context, sharePrefHelper: UserSession) {
    Column {
        TopAppBar(title = stringResource(R.string.subscription), backPress = { (context as? Activity)?.finish() })
        Text(sharePrefHelper.userStore.value?.authGmail ?: "", Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * The plans, after the compiled form's list (LazyColumnContent's last branch): the intro, the date
 * the paid time ends, then Play's plans to buy (TaskDispatcher kind 21: Play Billing, or Paytm for
 * INR) or, while Play offers none, the plans to ask for by WhatsApp; then refresh and another
 * account.
 */
@Composable
fun SubscriptionContent(uiState: SubscriptionScreenUiState, interActor: InterActor, activity: Activity?) {
    LazyColumn(Modifier.padding(horizontal = 16.dp)) {
        item { SubscriptionIntro() }
        item { Text("Valid till ${uiState.expiryDate}", Modifier.padding(8.dp)) }
        if (uiState.googleProducts.isEmpty()) {
            items(uiState.localProducts.filterIsInstance<PlanOption>()) { plan ->
                PlanCard(plan.name, plan.price, null) { SubscriptionActionLambda(0, interActor).invoke(plan) }
            }
        } else {
            items(uiState.googleProducts) { product ->
                val price = product.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                PlanCard(product.name, price, "Buy Now") { TaskDispatcher(21, DatabaseHolder(interActor.viewModel), activity).invoke(product) }
            }
        }
        item { SubscriptionItemLambda(0, interActor)(this) }
        item { SubscriptionItemLambda(1, interActor)(this) }
    }
}

@Composable
private fun PlanCard(name: String, price: String, action: String?, onClick: () -> Unit) {
    SelectableCard(Modifier.fillMaxWidth().padding(vertical = 6.dp), onClick = onClick) {
        Row {
            Text(name, Modifier.weight(1f))
            Text(price)
        }
        if (action != null) ActionChip(Modifier.fillMaxWidth().padding(top = 8.dp), text = action, onClick = onClick)
    }
}
