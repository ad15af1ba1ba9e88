/*
 * A shift form that reads BatchShiftScreenUiState and writes each edit straight into
 * shiftViewModel.uiState with update, so every change returns as new state. Dates are shown and
 * parsed in dd/MM/yyyy through DateUtils. Student and fee item rows come from ItemRowLambda in
 * modes 0 and 1. The shift button validates the current state and only then launches, in the
 * ViewModel's scope, the repository write followed by navigating back.
 */
package app.batch2

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.di.R
import app.fees.dto.InstallmentDto
import app.fees.dto.markFirstMissing
import app.navigation2.NavigationEvent
import app.theme.AppTheme
import app.ui.screens.ActionChip
import app.ui.screens.DropdownField
import app.ui.screens.SelectableChip
import app.ui.screens.TextInputField
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Shifting a batch's students to another batch, in plain Compose after the compiled
 * BatchSectionContent and FeeSectionContent: the new batch, the finish and new joining dates, the
 * students to select, a card per fee item (ItemRowLambda), then add a fee item and shift.
 */
@Composable
fun BatchShiftScreen(state: BatchShiftScreenUiState, viewModel: BatchViewModel) {
    val shiftViewModel = viewModel.shiftViewModel
    val context = LocalContext.current
    // A null batch gives an empty title and subtitle.
    ThreeSlotColumn(first = { TopAppBar(title = state.batch?.batchName.orEmpty(), subtitle = state.batch?.batchStatus?.name.orEmpty(), backPress = viewModel::backPress) }) {
        LazyColumn(Modifier.padding(horizontal = 8.dp)) {
            item {
                // Index 0 is the added "Select new Batch" entry, so index i maps to batches[i -
                // 1]; picking index 2 stores batches[1], and picking 0 clears newBatch. Any pick
                // clears newBatchError.
                DropdownField(
                    Modifier.fillMaxWidth().padding(8.dp), stringResource(R.string.batch), state.selectedBatchIndex,
                    listOf("Select new Batch") + state.batches.map { it.batchName }, state.newBatchError,
                ) { index ->
                    shiftViewModel.uiState.update { it.copy(newBatch = if (index == 0) null else it.batches[index - 1], newBatchError = "", selectedBatchIndex = index) }
                }
            }
            item {
                Row(Modifier.padding(horizontal = 8.dp)) {
                    // Each field shows the state's date formatted and parses every edit back with
                    // the same pattern, so display and storage use one format.
                    TextInputField(Modifier.weight(1f).padding(end = 4.dp), stringResource(R.string.finish_date), DateUtils.formatDate("dd/MM/yyyy", state.finishDate), null, false) { text ->
                        shiftViewModel.uiState.update { it.copy(finishDate = DateUtils.parseDate(text, "dd/MM/yyyy")) }
                    }
                    TextInputField(Modifier.weight(1f).padding(start = 4.dp), stringResource(R.string.new_joining_date), DateUtils.formatDate("dd/MM/yyyy", state.joinDate), null, false) { text ->
                        shiftViewModel.uiState.update { it.copy(joinDate = DateUtils.parseDate(text, "dd/MM/yyyy")) }
                    }
                }
            }
            item {
                Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.selected_students) + " " + state.selectedStudentIds.size,
                        Modifier.weight(1f).padding(start = 16.dp), style = AppTheme.typography.body.medium,
                    )
                    // Selects every student, or clears the selection when all are already selected.
                    Checkbox(checked = state.isAllSelected, onCheckedChange = {
                        shiftViewModel.uiState.update {
                            // With 3 students and 3 selected the selection is cleared; with 1
                            // selected all 3 ids are chosen. With no students, 0 equals 0, so the
                            // list stays empty and isAllSelected becomes true.
                            val ids = if (it.selectedStudentIds.size == it.students.size) emptyList() else it.students.map { s -> s.studentId }
                            // isAllSelected is recomputed from the new ids, not flipped, so it
                            // stays in step with the selection.
                            it.copy(selectedStudentIds = ids, isAllSelected = ids.size == it.students.size)
                        }
                    })
                }
            }
            // Each row gets the whole list, the state, the actions and its mode, and is invoked
            // with the LazyItemScope and its index.
            itemsIndexed(state.students) { index, _ -> ItemRowLambda(state.students, state, viewModel, 0)(this, index) }
            itemsIndexed(state.feeItems) { index, _ -> ItemRowLambda(state.feeItems, state, viewModel, 1)(this, index) }
            item {
                ActionChip(Modifier.fillMaxWidth().padding(16.dp), stringResource(R.string.add_fee_item)) {
                    // A new fee item starts on the new joining date.
                    shiftViewModel.uiState.update { it.copy(feeItems = it.feeItems + InstallmentDto(fromDate = DateUtils.formatDate("dd/MM/yyyy", it.joinDate))) }
                }
            }
            item {
                Text(
                    stringResource(R.string.irreversible_action_warning), Modifier.fillMaxWidth().padding(bottom = 12.dp),
                    color = AppTheme.colors.error, textAlign = TextAlign.Center,
                )
                SelectableChip(Modifier.fillMaxWidth(), stringResource(R.string.shift_students)) {
                    // A new batch first, then a selection, then complete fee items.
                    val current = shiftViewModel.state.value
                    // Computed before the checks but used only in the third branch: null means
                    // every fee item is complete, otherwise the returned list replaces feeItems so
                    // the form shows the marked item.
                    val marked = current.feeItems.markFirstMissing()
                    when {
                        current.newBatch == null -> shiftViewModel.uiState.update { it.copy(newBatchError = "New batch Required") }
                        // The toast uses the context captured when the screen was composed.
                        current.selectedStudentIds.isEmpty() -> Toast.makeText(context, "At least select 1 student", Toast.LENGTH_SHORT).show()
                        marked != null -> shiftViewModel.uiState.update { it.copy(feeItems = marked) }
                        else -> shiftViewModel.viewModelScope.launch {
                            // The students in the list's order; navigation runs after the shift is written.
                            val students = current.students.filter { it.studentId in current.selectedStudentIds }
                            // Every argument comes from current, the state read when the button
                            // was pressed, so edits made while the write runs do not reach it.
                            shiftViewModel.repository.shiftStudents(students, current.finishDate, current.newBatch, current.joinDate, current.feeItems)
                            shiftViewModel.navigator.navigate(NavigationEvent.Back)
                        }
                    }
                }
            }
        }
    }
}
