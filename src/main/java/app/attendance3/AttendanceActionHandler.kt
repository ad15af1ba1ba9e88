/*
 * Runs one UI action picked by an integer kind, casting its stored target and argument to the
 * types that kind expects. Kinds 0 and 5 navigate with a serialized id, kind 4 toggles a student
 * in a batch-shift selection, and the other kinds pass the argument into a view model or state
 * holder. If the target or argument has the wrong type, the cast throws ClassCastException when
 * the action runs, not when the handler is built.
 */
package app.attendance3

import androidx.compose.runtime.MutableState
import app.theme.Language
import app.batch.BatchSummary
import app.batch2.BatchShiftActions
import app.student.StudentBatchItem
import kotlinx.coroutines.flow.update
import app.finance.model.StaffListItem
import app.finance.model.StudentDueItem
import app.holder.TargetHolder
import app.navigation2.NavigateWithArgs
import app.staff.StaffListActions
import app.tuition.core.ActionDispatcher
import app.tuition.core.JsonSerializer
import app.tuition.reports.TaggedHolder
import messagesender.MessageSenderViewModel
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem

/**
 * Implements () -> Unit so that one instance can serve as a click callback, with the kind fixed at
 * construction.
 */
internal class AttendanceActionHandler(
    private val actionKind: Int,
    private val target: Any,
    private val argument: Any
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> {
                // Kind 0 expects a TaggedHolder that wraps BatchListForAttendanceViewModel, and
                // opens AttendanceScreen with the serialized batch id as its argument.
                val holder = target as TaggedHolder
                val item = argument as BatchSummary
                (holder.wrapped as BatchListForAttendanceViewModel).navigator.navigate(
                    NavigateWithArgs("AttendanceScreen", JsonSerializer().serialize(item.batchId))
                )
            }
            1 -> {
                val holder = target as TargetHolder
                val item = argument as MessageItem
                (holder.target as MessageSenderViewModel).selectMessageItem(item)
            }
            3 -> (target as MutableState<Language>).value = argument as Language
            4 -> {
                val item = argument as StudentBatchItem
                val viewModel = (target as BatchShiftActions).viewModel
                // Builds a new list from the current selection: an id already present is removed
                // and an absent one is added, so repeated taps toggle it.
                val selectedIds = viewModel.uiState.value.selectedStudentIds.toMutableList()
                if (viewModel.uiState.value.selectedStudentIds.contains(item.studentId)) {
                    selectedIds.remove(item.studentId)
                } else {
                    selectedIds.add(item.studentId)
                }
                // isAllSelected is recomputed from the list sizes: with 3 students and 2 selected,
                // adding the third gives 3 == 3, which is true, and removing one again makes it
                // false.
                viewModel.mutableUiState.update {
                    it.copy(
                        selectedStudentIds = selectedIds,
                        isAllSelected = selectedIds.size == it.students.size
                    )
                }
            }
            5 -> {
                val staffId = (argument as StaffListItem).staffId
                (target as StaffListActions).viewModel.navigator.navigate(
                    NavigateWithArgs("StaffProfileDisplayScreen", JsonSerializer().serialize(staffId))
                )
            }
            6 -> (target as ActionDispatcher).setSelectedDueItem(argument as StudentDueItem)
        }
    }
}
