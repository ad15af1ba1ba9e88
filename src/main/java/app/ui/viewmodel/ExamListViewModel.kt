package app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.billing.MonthlyDataRepository
import app.dao.DaoQueryCallable
import app.dao.DashboardQuery
import app.exam.AddExamUiState
import app.exams.ExamRepository
import app.finance.model.BatchListItem
import app.navigation2.NavigationViewModel
import app.ui.exams.ExamListInterActor
import exam.model.ExamFilterDataModel
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The exam list (ExamsListScreen): the exams of this month of every batch until the filter picks
 * other months or one batch; a new exam is added through the add-exam dialog.
 */
class ExamListViewModel(
    val examRepository: ExamRepository,
    val monthlyDataRepository: MonthlyDataRepository,
    val navigator: NavigationViewModel,
) : ViewModel() {
    val mutableUiState = MutableStateFlow(
        ExamListScreenUiState(emptyList(), emptyList(), ExamFilterDataModel(), false, false, AddExamUiState())
    )
    val uiState = mutableUiState.asStateFlow()

    val interActor = ExamListInterActor(this)

    init {
        val database = examRepository.newDataDao.database
        // The add-exam form's batches
        viewModelScope.launch {
            createFlow(database, false, arrayOf("Batch"), DaoQueryCallable(17)).collect(StateUpdater(this@ExamListViewModel, 0))
        }
        // The filter's batches; the exams are grouped again whenever a batch or an exam changes.
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            createFlow(database, false, arrayOf("Batch", "ExamContainer"), DashboardQuery(Date(), 3)).collect { batches ->
                mutableUiState.update { it.copy(batches = batches as List<BatchListItem>) }
                GroupExamsJob(this@ExamListViewModel).run()
            }
        }
    }
}
