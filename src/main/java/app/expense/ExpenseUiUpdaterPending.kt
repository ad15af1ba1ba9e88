package app.expense

import expense.ui.ExpenseTarget
import expense.ui.ExpenseViewModel

import kotlinx.coroutines.flow.update

// Moved unchanged from ExpenseUiUpdater's when, out of the build: kind 0, the expense list's form,
// whose ExpenseViewModel does not build yet. It goes back into the when as that class builds.

            0 -> {
                val viewModel = this.target.source as ExpenseViewModel
                val state = viewModel.mutableState
                when(variant){
                    0->{
                        // The update call applies its lambda atomically and may run it more than
                        // once under contention, so the lambda must stay free of side effects.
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
                    3->{
                        state.update {
                            it.copy(addExpenseUiState = viewModel.stateHolder.value.addExpenseUiState.copy(
                                expenseAmount = p1 as String
                            ))
                        }
                    }
                    else->{
                        state.update {
                            it.copy(addExpenseUiState = viewModel.stateHolder.value.addExpenseUiState.copy(
                                expenseDescription = p1 as String
                            ))
                        }
                    }
                }
            }
