/*
 * Serves as a one-argument callback that writes one edited add-expense value into a screen's state
 * flow. The constructor's variant picks the field: 0 is the category name, 1 the selected category
 * index, 2 the date, 3 the amount, and any other value the description. The target's kind picks
 * where the state lives, an ExpenseViewModel for 0 and a MainScreenViewModel for anything else.
 * Each call checks the argument's type, then copies addExpenseUiState with only that one field
 * replaced, keeping the rest of the form and screen state.
 */
package app.expense

import expense.ui.ExpenseTarget
import expense.ui.ExpenseViewModel

import kotlinx.coroutines.flow.update

import app.mainscreen.MainScreenViewModel

// Writes one edited add-expense field, chosen by variant, into the state held by the target's source.
class ExpenseUiUpdater(target : ExpenseTarget, variant : Int): (Any?) -> Unit{
    /**
     * Both values are fixed for the updater's life, so one instance always edits the same field of
     * the same screen.
     */
    private val target = target
    private val variant = variant
    override fun invoke(p1: Any?) {
        // Type check before any write: variant 1 needs an Int and every other variant a String, so
        // a null or wrongly typed argument throws here and leaves the state untouched.
        when (variant){
            0 -> p1 as String
            1 -> p1 as Int
            else -> p1 as String
        }
        // Kind 0 means the source is an ExpenseViewModel; every other kind is cast to MainScreenViewModel,
        // so a mismatched source throws ClassCastException.
        when(this.target.kind){
            0 -> {
                val viewModel = this.target.source as ExpenseViewModel
                // Writes go through mutableState, while the form being copied is read from
                // stateHolder's current value.
                val state = viewModel.mutableState
                when(variant){
                    0->{
                        // update applies the new value as a compare-and-set, so the lambda may run
                        // again if another write lands first.
                        state.update {
                            it.copy(addExpenseUiState = viewModel.stateHolder.value.addExpenseUiState.copy(
                                expenseCategoryName = p1 as String
                            ))
                        }
                    }
                    1->{
                        state.update {
                            it.copy(addExpenseUiState = viewModel.stateHolder.value.addExpenseUiState.copy(
                                selectedExpenseCategoryIndex = p1 as Int
                            ))
                        }
                    }
                    2->{
                        state.update {
                            it.copy(addExpenseUiState = viewModel.stateHolder.value.addExpenseUiState.copy(
                                expenseDate = p1 as String
                            ))
                        }
                    }
                    // The amount is stored as the raw text, e.g. "12.5", with no parsing, and
                    // expenseAmountError keeps its old value.
                    3->{
                        state.update {
                            it.copy(addExpenseUiState = viewModel.stateHolder.value.addExpenseUiState.copy(
                                expenseAmount = p1 as String
                            ))
                        }
                    }
                    else->{
                        // Variants above 3, and negative ones, end up here and set the
                        // description.
                        state.update {
                            it.copy(addExpenseUiState = viewModel.stateHolder.value.addExpenseUiState.copy(
                                expenseDescription = p1 as String
                            ))
                        }
                    }
                }
            }
            else ->{
                // Same variant-to-field mapping as the view-model branch, written into the
                // main screen's own state flow.
                val state = (this.target.source as MainScreenViewModel).uiState
                // Here the form is read from this same flow's value before the new field is copied
                // in.
                when(variant){
                    0->{
                        state.update{it.copy(
                            addExpenseUiState = state.value.addExpenseUiState.copy(
                                expenseCategoryName = p1 as String
                            )
                        )}
                    }
                    // The index is stored as given, and the category name is set only through
                    // variant 0.
                    1->{
                        state.update{it.copy(
                            addExpenseUiState = state.value.addExpenseUiState.copy(
                                selectedExpenseCategoryIndex = p1 as Int
                            )
                        )}
                    }
                    2->{
                        state.update{it.copy(
                            addExpenseUiState = state.value.addExpenseUiState.copy(
                                expenseDate = p1 as String
                            )
                        )}
                    }
                    3->{
                        state.update{it.copy(
                            addExpenseUiState = state.value.addExpenseUiState.copy(
                                expenseAmount = p1 as String
                            )
                        )}
                    }
                    else->{
                        state.update{it.copy(
                            addExpenseUiState = state.value.addExpenseUiState.copy(
                                expenseDescription = p1 as String
                            )
                        )}
                    }
                }
            }
        }
    }

}
