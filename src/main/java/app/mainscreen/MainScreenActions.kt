package app.mainscreen

import app.backup.DateUtils
import app.expense.ExpenseUiUpdater
import expense.ui.ExpenseTarget
import app.navigation2.NavigateTo
import exam.ExamInteractor
import kotlinx.coroutines.flow.update

/** What the dashboard's menu, cards and dialogs do (MainScreenViewModel.actions). */
class MainScreenActions(private val viewModel: MainScreenViewModel) {
    /** The add-exam dialog's form (ExamInteractor of the dashboard, kind 1). */
    val addExamInterActor = ExamInteractor(1, viewModel)

    /** Opens the route by its ScreenRegistry name, on top of the dashboard. */
    fun navigate(route: String) {
        viewModel.uiState.update { it.copy(isMenuDialogVisible = false) }
        viewModel.navigator.navigate(NavigateTo(route))
    }

    fun showMenu(visible: Boolean) = viewModel.uiState.update { it.copy(isMenuDialogVisible = visible) }

    fun showAddExamDialog(visible: Boolean) = viewModel.uiState.update { it.copy(showAddExamDialog = visible) }

    fun showAddExpenseDialog(visible: Boolean) = viewModel.uiState.update { it.copy(showAddExpenseDialog = visible) }

    /** Moves the attendance chart by months; CombineStaffFlow loads the new month. */
    fun shiftAttendanceChartMonth(offset: Int) = viewModel.uiState.update {
        it.copy(attendanceChartMonth = DateUtils.shiftMonthString(offset, it.attendanceChartMonth))
    }

    /** Moves the monthly summary by months; CombineBatchFlow loads the new month. */
    fun shiftMonthlySummeryMonth(offset: Int) = viewModel.uiState.update {
        it.copy(monthlySummeryMonth = DateUtils.shiftMonthString(offset, it.monthlySummeryMonth))
    }

    /** Writes one field of the add-expense dialog's form (ExpenseUiUpdater's variants). */
    fun editAddExpense(variant: Int): (Any?) -> Unit = ExpenseUiUpdater(ExpenseTarget(viewModel, 1), variant)
}
