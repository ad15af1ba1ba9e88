/*
 * Handles a per-category action in the expense dialogs by updating ExpenseViewModel state. Kind 0
 * opens the add/edit category dialog filled in with the item's id and name. Any other kind closes
 * the edit list and stores the item's id as the category to delete.
 */
package app.expense2

import app.entity.ExpenseCategoryEntity
import expense.ui.ExpenseViewModel
import expense.ui.ExpenseActions
import kotlinx.coroutines.flow.update

internal class ExpenseDialogActionHandler(private val state: ExpenseActions, private val item: ExpenseCategoryEntity, private val actionKind: Int): () -> Unit {

    override fun invoke()  = when(actionKind){

        0-> state.viewModel.let { t ->  ((t as ExpenseViewModel)).mutableState.update   {it.copy(showAddEditExpenseCategory = true,

            addExpenseCategoryDialogUiState = (t.stateHolder.value).addExpenseCategoryDialogUiState.copy(
                expenseCategoryId = item.expenseCategoryId,
                categoryName =  item.expenseCategoryName
            ))

             }       }

        else -> state.viewModel.let { t ->  ((t as ExpenseViewModel)).mutableState.update   {it.copy(showEditExpenseCategoriesList = false, deleteExpenseCategoryId = item.expenseCategoryId)

           }      }
    }
}
