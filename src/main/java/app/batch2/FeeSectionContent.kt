/*
 * Renders the lower items of the batch-shift list: a chip that appends an empty fee row, and a
 * warning plus the chip that validates the form and shifts the selected students. Both callbacks
 * work on viewModel.shiftViewModel, changing its uiState through update and reading state.value
 * when clicked. The shift callback checks in a fixed order: new batch, then student selection,
 * then each fee item. It writes an error into the first failing field and stops. Only when every
 * check passes does it call repository.shiftStudents and then navigate to StudentsShifted.
 */
package app.batch2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.R
import app.entity.FeeType
import app.fees.FeeItemRow
import app.navigation2.ScreenDefinitions
import app.theme.AppTheme
import app.ui.screens.ActionChip
import app.ui.screens.SelectableChip
import app.ui.support.stringResource
import kotlinx.coroutines.flow.update

/**
 * caseIndex 0 selects the add-fee chip, and every other value selects the warning and shift chip;
 * the item argument is never read.
 */
class FeeSectionContent(
    private val viewModel: BatchViewModel,
    private val caseIndex: Int
) : Function3<Any, Composer, Int, Unit> {
    /**
     * Each branch is skipped through skipToGroupEnd only when the masked changed flags equal 16
     * and the composer is skipping.
     */
    override fun invoke(item: Any, composer: Composer, changed: Int) {
        when (caseIndex) {

            // case 0: Add Fee Item chip
            0 -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    val modifier = Modifier.fillMaxWidth().padding(16.dp)
                    val string = stringResource(id = R.string.add_fee_item, composer)
                    val viewModel2 = viewModel
                    val action = remember(viewModel2) {
                        {
                            viewModel2.shiftViewModel.uiState.update {
                                // The new FeeItemRow is appended inside update, so it joins the
                                // latest feeItems and not a list captured at composition.
                                val list = it.feeItems.toMutableList().apply { add(FeeItemRow()) }
                                it.copy(feeItems = list)
                            }
                        }
                    }
                    ActionChip(modifier, string, 0L, action, composer, 6, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Shift Students chip
            else -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    Text(
                        text = stringResource(id = R.string.irreversible_action_warning, composer),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        color = AppTheme.colors.error,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.secondary.caption,
                    )

                    val modifier = Modifier.fillMaxWidth()
                    val string = stringResource(id = R.string.shift_students, composer)
                    val viewModel2 = viewModel
                    val action = remember(viewModel2) {
                        // The shift label lets each validation failure leave the callback with
                        // return@shift, before the repository call and the navigation run.
                        shift@{
                            val shiftViewModel = viewModel2.shiftViewModel
                            val newBatch = shiftViewModel.state.value.newBatch
                            val uiState = shiftViewModel.uiState
                            // A missing batch is reported first, and no student or fee checks run
                            // until a batch is picked. Choosing one in the dropdown clears this
                            // error.
                            if (newBatch == null) {
                                uiState.update { it.copy(newBatchError = "New batch Required") }
                            } else if (shiftViewModel.state.value.selectedStudentIds.isNotEmpty()) {
                                // Stop at the first fee item with missing input and mark it
                                for ((feeIndex, fee) in shiftViewModel.state.value.feeItems.withIndex()) {
                                    if (fee.type == FeeType.Installment) {
                                        for ((installmentIndex, installment) in fee.installments.withIndex()) {
                                            if (installment.amount.isEmpty()) {
                                                uiState.update {
                                                    // The lists are rebuilt as copies so the state
                                                    // receives new list instances, and only the failing
                                                    // installment is replaced.
                                                    val list = it.feeItems.toMutableList()
                                                    val installments = list[feeIndex].installments.toMutableList()
                                                    installments[installmentIndex] =
                                                        installments[installmentIndex].copy(amountError = "Enter amount")
                                                    list[feeIndex] = list[feeIndex].copy(installments = installments)
                                                    it.copy(feeItems = list)
                                                }
                                                return@shift
                                            }
                                            if (installment.dueDate.isEmpty()) {
                                                uiState.update {
                                                    val list = it.feeItems.toMutableList()
                                                    val installments = list[feeIndex].installments.toMutableList()
                                                    installments[installmentIndex] =
                                                        installment.copy(dueDateError = "Enter due date")
                                                    list[feeIndex] = list[feeIndex].copy(installments = installments)
                                                    it.copy(feeItems = list)
                                                }
                                                return@shift
                                            }
                                        }
                                    } else if (fee.amount.isEmpty()) {
                                        uiState.update {
                                            val list = it.feeItems.toMutableList()
                                            // A non-installment fee with an empty amount is marked
                                            // on the item itself, and validation stops there.
                                            list[feeIndex] = fee.copy(amountError = "Enter fee amount")
                                            it.copy(feeItems = list)
                                        }
                                        return@shift
                                    }
                                    if (fee.categoryId == 0) {
                                        uiState.update {
                                            val list = it.feeItems.toMutableList()
                                            list[feeIndex] = fee.copy(categoryError = "Select a category")
                                            it.copy(feeItems = list)
                                        }
                                        return@shift
                                    }
                                }
                                // Students are matched by id against the selection, keeping the
                                // order of the students list.
                                val selectedStudents = shiftViewModel.state.value.students.filter { student ->
                                    shiftViewModel.state.value.selectedStudentIds.contains(student.id)
                                }
                                // newBatch was found non-null at the start of this callback, and
                                // the !! relies on that.
                                val batch = shiftViewModel.state.value.newBatch!!
                                val finishDate = shiftViewModel.state.value.finishDate
                                val joinDate = shiftViewModel.state.value.joinDate
                                val fees = shiftViewModel.state.value.feeItems
                                // Navigation follows the repository call within the same click
                                // handler.
                                shiftViewModel.repository.shiftStudents(selectedStudents, finishDate, batch, joinDate, fees)
                                shiftViewModel.navigator.navigate(ScreenDefinitions.StudentsShifted)
                            } else {
                                // Reached when a batch is chosen but no student ids are selected;
                                // fee items are not checked in this case.
                                shiftViewModel.messages.show(0, "At least select 1 student")
                            }
                        }
                    }
                    SelectableChip(modifier, string, 0L, false, action, composer, 6, 12)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
