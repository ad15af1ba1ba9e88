/*
 * Lays out the subscription screen in the first and third slots of ThreeSlotColumn and calls
 * refresh on the InterActor each time the screen resumes. The hosting Activity, found by
 * unwrapping the context, is passed to the content slot and may be null.
 */
package app.subscription

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.db.InterActor
import app.theme.LocalSharePrefHelper
import app.ui.screens.OnResumeEffect
import app.ui.screens.ThreeSlotColumn

@Composable
fun SubscriptionScreen(uiState: SubscriptionScreenUiState, interActor: InterActor) {
    val context = LocalContext.current
    // Stays null when the wrapper chain ends without reaching an Activity.
    var activity: Activity? = null
    var currentContext = context
    // Walk the wrapper chain until the hosting Activity is found
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            activity = currentContext
            break
        }
        currentContext = currentContext.baseContext
    }
    val localContext = LocalContext.current
    val sharedPrefHelper = LocalSharePrefHelper.current
    OnResumeEffect(onResume = {
        interActor.refresh()
    })
    ThreeSlotColumn(
        first = {
            SubscriptionTopSection(interActor, localContext, sharedPrefHelper)
        },
        third = {
            SubscriptionContent(uiState, interActor, activity)
        }
    )
}
