package app.attendance3

import androidx.compose.runtime.MutableState
import app.action.Action
import app.batch.BatchSummary
import app.action.ConnectionFunction
import app.batch2.BatchShiftActions
import app.batch2.StudentBatchItem
import app.theme.Language
import app.due.StudentDueBatchModel
import app.due.StudentDueModel
import app.due.StudentDueViewModel
import app.finance.model.StudentDueItem
import app.expense.ui.SearchResult
import app.finance.model.StaffListItem
import app.finance.model.StudentSearchItem
import app.holder.TargetHolder
import messagesender.MessageSenderViewModel
import app.navigation2.NavigateWithArgs
import app.reference.ReferenceHolder
import app.staff.StaffListActions
import app.student.StudentListActions
import app.tuition.core.ActionDispatcher
import app.tuition.core.JsonSerializer
import app.tuition.reports.TaggedHolder
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import kotlinx.coroutines.flow.update

// Moved unchanged from AttendanceActionHandler's when, out of the build: the kinds whose classes are
// not written or not built yet (0 batch list for attendance, 1 message sender, 2 search, 3 language,
// 4 batch shift, 6 due fee, 7 student list, 8 student due, and the else). They go back into the
// when, in their order, as those classes build; Action is () -> Unit and JsonSerializer().serialize
// is Gson().toJson there.

            // The batch id is serialized to JSON and passed as the AttendanceScreen route
            // argument.
            0 -> {
                val holder = target as TaggedHolder
                val item = argument as BatchSummary
                (holder.target as BatchListForAttendanceViewModel).navigator.navigate(
                    NavigateWithArgs("AttendanceScreen", JsonSerializer().serialize(item.batchId))
                )
            }
            1 -> {
                val holder = target as TargetHolder
                val item = argument as MessageItem
                (holder.target as MessageSenderViewModel).selectMessageItem(item)
            }
            2 -> {
                val text = (argument as SearchResult).text
                (target as ConnectionFunction).invoke(text)
            }
            // This cast is unchecked, so a wrong state type fails only when the value is later
            // read.
            3 -> (target as MutableState<Language>).value = argument as Language
            // Toggles the student's selection from the current state. isAllSelected is true only
            // when every listed student is selected. For example, 3 of 3 gives true and 2 of 3
            // gives false.
            4 -> {
                val item = argument as StudentBatchItem
                val viewModel = (target as BatchShiftActions).viewModel
                // A mutable copy is edited so the state's own list is never changed in place.
                val selectedIds = viewModel.uiState.value.selectedStudentIds.toMutableList()
                if (viewModel.uiState.value.selectedStudentIds.contains(item.studentId)) {
                    selectedIds.remove(item.studentId)
                } else {
                    selectedIds.add(item.studentId)
                }
                viewModel.mutableUiState.update {
                    it.copy(
                        selectedStudentIds = selectedIds,
                        isAllSelected = selectedIds.size == it.students.size
                    )
                }
            }
            6 -> (target as ActionDispatcher).setSelectedDueItem(argument as StudentDueItem)
            7 -> {
                val studentId = (argument as StudentSearchItem).studentId
                (target as StudentListActions).viewModel.navigator.navigate(
                    NavigateWithArgs("StudentInfoScreen", JsonSerializer().serialize(studentId))
                )
            }
            // Here the view model sits in ReferenceHolder.value, not in a TaggedHolder target.
            8 -> {
                val holder = target as ReferenceHolder
                val model = argument as StudentDueBatchModel
                (holder.value as StudentDueViewModel).navigator.navigate(
                    NavigateWithArgs(
                        "BatchStudentRelationDisplayScreen",
                        JsonSerializer().serialize(model.batchStudentRelationId)
                    )
                )
            }
            else -> (target as ConnectionFunction).invoke(argument as StudentDueModel)
