package app.expense

import app.mainscreen.MainScreenViewModel

// Moved unchanged from ExpenseUiUpdater's when, out of the build: the branch that writes the
// dashboard's add-expense form (any kind but 0), which waits on MainScreenViewModel (the dashboard's
// area). It goes back into the when, after the kind 0 branch, once MainScreenViewModel builds.

            else ->{
                // Same variant-to-field mapping as the view-model branch, written into the
                // main screen's own state flow.
                val state = (this.target.source as MainScreenViewModel).uiState
                when(variant){
                    0->{
                        state.update{it.copy(
                            addExpenseUiState = state.value.addExpenseUiState.copy(
                                expenseCategoryName = p1 as String
                            )
                        )}
                    }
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
