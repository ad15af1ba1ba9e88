/*
 * Renders the three upper items of the batch-shift list, chosen by caseIndex: a batch picker, a
 * row with finish and joining date fields, and a selected-count line with a select-all checkbox.
 * Each item displays the BatchShiftScreenUiState passed in. Its callbacks write to
 * viewModel.shiftViewModel.uiState through update and read state.value at the moment they are
 * called, so edits go back into the state that later renders these items.
 */
package app.batch2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.di.R
import app.theme.AppTheme
import app.ui.screens.DropdownField
import app.ui.screens.TextInputField
import app.ui.support.stringResource
import kotlinx.coroutines.flow.update

/**
 * Holds one item's inputs. caseIndex 0 picks the dropdown and 1 picks the date row; any other
 * value falls through to the count and checkbox row.
 */
class BatchSectionContent(
    private val state: BatchShiftScreenUiState,
    private val viewModel: BatchViewModel,
    private val caseIndex: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Each branch uses the same skip test. The branch is skipped through skipToGroupEnd only when
     * the masked changed flags equal 16 and the composer is skipping; otherwise it is emitted
     * again.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        when (caseIndex) {

            // case 0: Batch Dropdown
            0 -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    val modifier = Modifier.fillMaxWidth().padding(8.dp)
                    val string = stringResource(id = R.string.batch, composer)
                    // The placeholder inserted at position 0 moves every batch name up by one, so
                    // dropdown index i stands for batches[i - 1]. With batches A and B, index 2 is
                    // B and index 0 means no batch.
                    val mutableListOf = state.batches.map { batch -> batch.batchName }.toMutableList()
                        .apply {
                            add(0, "Select new Batch")
                        }

                    val viewModel2 = viewModel
                    // remember keyed on viewModel keeps one callback across recompositions until
                    // the view model changes. Because the callback reads
                    // shiftViewModel.state.value when called, it still sees the current batches.
                    val action = remember(viewModel2) {
                        { index: Int ->
                            val shiftViewModel = viewModel2.shiftViewModel
                            shiftViewModel.uiState.update {
                                // Index 0 clears newBatch. The offset assumes the batches in
                                // shiftViewModel's state match those used to build the names
                                // above. Picking any entry, the placeholder included, also clears
                                // a previous newBatchError.
                                it.copy(
                                    newBatch = if (index == 0) null else {
                                        shiftViewModel.state.value.batches[index - 1]
                                    },
                                    newBatchError = "",
                                    selectedBatchIndex = index
                                )
                            }
                        }
                    }
                    DropdownField(modifier, string, state.selectedBatchIndex, mutableListOf, state.newBatchError, null, action, composer, 6, 32)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // case 1: Dates
            1 -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    val modifier = Modifier.padding(horizontal = 8.dp)
                    Row(
                        modifier = modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both dates are shown and parsed with the same dd/MM/yyyy pattern, so
                        // text is read back in the format it is displayed in.
                        val text = DateUtils.formatDate("dd/MM/yyyy", state.finishDate)
                        val string = stringResource(id = R.string.finish_date, composer)
                        val viewModel2 = viewModel
                        val action = remember(viewModel2) {
                            { text: String ->
                                val parseDate = DateUtils.parseDate(text, "dd/MM/yyyy")
                                viewModel2.shiftViewModel.uiState.update {
                                    it.copy(finishDate = parseDate)
                                }
                            }
                        }
                        // Both fields take weight 1, so they split the row evenly, and the 4dp end
                        // and start paddings leave an 8dp gap between them.
                        TextInputField(
                            Modifier.weight(1.0f, true).padding(end = 4.dp),
                            string, text, null, false, action, composer, 0, 24
                        )

                        val text2 = DateUtils.formatDate("dd/MM/yyyy", state.joinDate)
                        val string2 = stringResource(id = R.string.new_joining_date, composer)
                        val viewModel3 = viewModel
                        val action2 = remember(viewModel3) {
                            { text3: String ->
                                viewModel3.shiftViewModel.uiState.update {
                                    it.copy(
                                        joinDate = DateUtils.parseDate(
                                            text3,
                                            "dd/MM/yyyy"
                                        )
                                    )
                                }
                            }
                        }
                        TextInputField(
                            Modifier.weight(1.0f, true).padding(start = 4.dp),
                            string2, text2, null, false, action2, composer, 0, 24
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Selected students count and select-all checkbox
            else -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    Row(
                        Modifier.fillMaxWidth(),
                        Arrangement.Start,
                        Alignment.CenterVertically
                    ) {
                        // The label, a space, then the count; three selected ids give the label
                        // followed by " 3".
                        val string3 = stringResource(id = R.string.selected_students, composer) + ' '.toString() + state.selectedStudentIds.size
                        val intValue = AppTheme.colors.lightColors
                        val textStyle = AppTheme.typography.normal.body

                        Text(
                            text = string3,
                            modifier = Modifier.weight(1.0f, true).padding(start = 16.dp),
                            color = intValue,
                            style = textStyle
                        )

                        val viewModel4 = viewModel
                        // Selects every student, or clears the selection when all are already selected
                        val intValue2 = remember(viewModel4) {
                            { _: Boolean ->
                                val shiftViewModel = viewModel4.shiftViewModel
                                val list = shiftViewModel.state.value.selectedStudentIds.toMutableList()
                                val size = shiftViewModel.state.value.selectedStudentIds.size
                                // The toggle compares sizes only. With 5 students and 5 selected
                                // ids the list is emptied; with 2 selected it is replaced by all 5
                                // ids. With no students and nothing selected the sizes match, so
                                // it clears and isAllSelected becomes true.
                                if (size == shiftViewModel.state.value.students.size) {
                                    list.clear()
                                } else {
                                    list.clear()
                                    list.addAll(shiftViewModel.state.value.students.map { student -> student.id })
                                }
                                shiftViewModel.uiState.update {
                                    // isAllSelected is recomputed against the students inside the
                                    // update instead of being taken from the checkbox value.
                                    it.copy(
                                        selectedStudentIds = list,
                                        isAllSelected = list.size == it.students.size
                                    )
                                }
                            }
                        }
                        // The Boolean that Checkbox passes is ignored, because the callback
                        // derives the new selection from the state; checked shows isAllSelected
                        // from the rendered state.
                        Checkbox(checked = state.isAllSelected, onCheckedChange = intValue2)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
