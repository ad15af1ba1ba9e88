/*
 * Implements a one-argument function whose behaviour is picked by kind. The argument and target
 * are cast to the types each branch expects. Kind 0 sends an SMS asking to buy the chosen plan.
 * Kind 1 stores an exam filter and regroups exams. Any other kind emits exam batch rows into a
 * lazy list.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.lifecycle.viewModelScope
import app.aiassistant.ui.ExamBatchItem
import app.db.InterActor
import app.subscription.model.PlanOption
import app.finance.model.SmsMessage
import app.ui.exams.ExamListInterActor
import exam.model.ExamFilterDataModel
import app.ui.viewmodel.ExamListScreenUiState
import app.ui.viewmodel.GroupExamsJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SubscriptionActionLambda(private val kind: Int, private val target: Any) :
    Function1<Any?, Unit> {
    /**
     * The casts are not checked against kind, so pairing a kind with the wrong argument or target
     * throws ClassCastException.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val mItemContact = obj as PlanOption
                val interActor = target as InterActor
                val subscriptionViewModel = interActor.viewModel as SubscriptionViewModel
                // The message body embeds the chosen plan's name; the trailing true is passed
                // straight to smsHelper.send.
                subscriptionViewModel.smsHelper.send(
                    SmsMessage(
                        "+91 0000000000",
                        "Hello Developer,\n\n" + "I want to purchase ${mItemContact.name} plan of your Brightnote offline. let me know further process please.",
                        null
                    ), true
                )
            }

            1 -> {
                val filter = obj as ExamFilterDataModel
                val examListInterActor = target as ExamListInterActor
                val viewModel = examListInterActor.viewModel
                // The filter is written to state before GroupExamsJob is launched, so the job
                // starts after the new filter is in place.
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        examFilterData = filter
                    )
                }
                viewModel.viewModelScope.launch {
                    GroupExamsJob(viewModel).run()
                }
            }

            else -> {
                // Each batch in the target state's list becomes one ExamBatchItem row.
                val scope = obj as LazyListScope
                val list = (target as ExamListScreenUiState).batches
                scope.items(list) { batch ->
                    ExamBatchItem(batch)
                }
            }
        }
    }
}
