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

// SubscriptionActionLambda's kinds moved out unchanged: the exam list's filter and batches wait on
// the exam list's classes (ExamListInterActor, ExamListScreenUiState, GroupExamsJob, ExamBatchItem),
// not written yet. Out of the build.

            1 -> {
                val filter = obj as ExamFilterDataModel
                val examListInterActor = target as ExamListInterActor
                val viewModel = examListInterActor.viewModel
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        examFilterData = filter
                    )
                }
                viewModel.viewModelScope.launch {
                    GroupExamsJob(viewModel, null).run()
                }
            }

            else -> {
                val scope = obj as LazyListScope
                val list = (target as ExamListScreenUiState).batches
                scope.items(list) { batch ->
                    ExamBatchItem(batch)
                }
            }
