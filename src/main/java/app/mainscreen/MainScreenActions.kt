package app.mainscreen

import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.billing.DataStatusCollector
import app.entity.ExpenseEntity
import app.expense.AddExpenseUiState
import app.expense.isValid
import app.expense.withErrors
import app.pipeline.SyncRepository
import app.ui.common.parseDoubleSafe
import expense.ui.ExpenseTarget
import app.navigation2.NavigateTo
import exam.ExamInteractor
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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

    /** The add-expense dialog's form, whose fields ExpenseUiUpdater writes into uiState. */
    val addExpenseTarget = ExpenseTarget(viewModel, 1)

    /**
     * Marks the add-expense form's errors; a form without any is saved and closed: in the picked
     * category, or, with no categories yet, in a new one of the typed name (DataStatusCollector).
     */
    fun saveExpense() {
        viewModel.uiState.update { it.copy(addExpenseUiState = it.addExpenseUiState.withErrors()) }
        val form = viewModel.uiState.value.addExpenseUiState
        if (!form.isValid) return
        val categories = form.expenseCategories
        val expense = ExpenseEntity(
            form.expenseId,
            if (categories.isEmpty()) 0 else categories[form.selectedExpenseCategoryIndex - 1].expenseCategoryId!!,
            DateUtils.parseDate(form.expenseDate, "dd/MM/yyyy"),
            form.expenseDescription,
            form.expenseAmount.parseDoubleSafe(),
            null,
        )
        if (categories.isEmpty()) {
            viewModel.viewModelScope.launch { DataStatusCollector(viewModel.monthlyDataRepository, form.expenseCategoryName, expense)() }
        } else {
            (viewModel.monthlyDataRepository.dataRepository as SyncRepository).scheduleDownload(expense)
        }
        viewModel.uiState.update { it.copy(showAddExpenseDialog = false, addExpenseUiState = AddExpenseUiState(expenseCategories = categories)) }
    }
}
