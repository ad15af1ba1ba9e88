/*
 * Writes a value picked in the expense filter dialog into ExpenseViewModel state, and callbackKind
 * decides which field of the filter dialog state receives it.
 */
package app.expense2

import expense.ui.ExpenseActions
import kotlinx.coroutines.flow.update

internal class ExpenseDialogCallbacks(private val holder: ExpenseActions, private val callbackKind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) { when(callbackKind){

        // Kinds 0 and 1 store the argument string as the start date or the end date. Any other
        // kind expects an Int index, where 0 means no category filter (a null id) and n maps to
        // expenseCategories[n-1]. For example, index 2 picks the second category, and an index
        // larger than the list size throws.
        0 -> { val x = argument as String; holder.viewModel.let { con -> con.mutableState.update { current -> current.copy(expenseFilterDialogUiState = (con.stateHolder.value).expenseFilterDialogUiState.copy(startDate = x)) } } }
        1 -> { val y = argument as String; holder.viewModel.let { con -> con.mutableState.update { current -> current.copy(expenseFilterDialogUiState = (con.stateHolder.value).expenseFilterDialogUiState.copy(endDate = y)) }  } }
        else -> { val index = argument as Int; holder.viewModel.let { con -> con.mutableState.update { current -> val dialogState = (con.stateHolder.value).expenseFilterDialogUiState; current.copy( expenseFilterDialogUiState = 
        dialogState.copy( 
            selectedExpenseCategoryIndex = index, 
            selectedExpenseCategoryId = if(index == 0) null else dialogState.expenseCategories[index-1].expenseCategoryId)) }  }  }
    }
    }
}
