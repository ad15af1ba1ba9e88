/*
 * Saves the add-expense form, then resets the form while keeping its categories and starts a
 * reload. With no categories loaded, the typed category name is sent along with the expense so a
 * new category is created. Otherwise the expense is tied to the selected category.
 */
package expense.ui

import app.backup.DateUtils
import app.entity.ExpenseEntity
import app.expense.AddExpenseUiState
import app.ui.common.parseDoubleSafe
import kotlinx.coroutines.flow.update

class SaveExpenseJob(private val viewModel: ExpenseViewModel) {
   suspend operator fun invoke() {
       if(viewModel.stateHolder.value.addExpenseUiState.expenseCategories.isEmpty()){
           viewModel.expenseDataRepository.addExpenseWithNewCategory(
               viewModel.stateHolder.value.addExpenseUiState.expenseCategoryName,
               ExpenseEntity(
                   expenseId = viewModel.stateHolder.value.addExpenseUiState.expenseId,
                   expenseCategoryId = 0,
                   expenseDate =  DateUtils.parseDate(viewModel.stateHolder.value.addExpenseUiState.expenseDate,"dd/MM/yyyy"),
                   expenseName = viewModel.stateHolder.value.addExpenseUiState.expenseDescription,
                   expenseAmount = viewModel.stateHolder.value.addExpenseUiState.expenseAmount.parseDoubleSafe(),
                   remarks = null
               ))
       }else{
           // selectedExpenseCategoryIndex is read as 1-based, so 3 picks element 2. An index of 0
           // throws IndexOutOfBoundsException, and a null category id throws at !!.
           viewModel.expenseDataRepository.addExpense(
               ExpenseEntity(
                   expenseId = viewModel.stateHolder.value.addExpenseUiState.expenseId,
                   expenseCategoryId = viewModel.stateHolder.value.addExpenseUiState.expenseCategories.get(viewModel.stateHolder.value.addExpenseUiState.selectedExpenseCategoryIndex-1).expenseCategoryId!!,
                   expenseDate =  DateUtils.parseDate(viewModel.stateHolder.value.addExpenseUiState.expenseDate,"dd/MM/yyyy"),
                   expenseName = viewModel.stateHolder.value.addExpenseUiState.expenseDescription,
                   expenseAmount = viewModel.stateHolder.value.addExpenseUiState.expenseAmount.parseDoubleSafe(),
                   remarks = null
               ))
       }
       // Keeps the categories so the cleared form can still offer them.
       viewModel.mutableState.update {
           it.copy(
               addExpenseUiState = AddExpenseUiState(expenseCategories = viewModel.stateHolder.value.addExpenseUiState.expenseCategories,)
           )
       }
       // The reload runs in viewModelScope and is not awaited, so invoke returns before the list
       // updates.
       viewModel.loadExpenses()
   }
}
