/*
 * Branches of a kind-numbered dispatch that casts an untyped target and argument to what each kind
 * needs. Kind 2 hands a search result's text to a connection function. Kinds 7 and 8 navigate to a
 * screen with a JSON-serialized id. Any other kind passes a due model to a connection function.
 */
package app.attendance3

import androidx.compose.runtime.MutableState
import app.action.Action
import app.batch.BatchSummary
import app.action.ConnectionFunction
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

// AttendanceActionHandler's kinds moved out unchanged, out of the build: they wait on classes of
// other areas not written or built yet (SearchResult, ConnectionFunction, StudentListActions, ReferenceHolder,
// StudentDueViewModel). Each goes back into the when as its classes build.
            2 -> {
                // The argument must be a SearchResult and the target a ConnectionFunction, or the
                // unchecked `as` casts throw ClassCastException.
                val text = (argument as SearchResult).text
                (target as ConnectionFunction).invoke(text)
            }
            7 -> {
                // Only the student's id goes into the route argument, serialized by
                // JsonSerializer.
                val studentId = (argument as StudentSearchItem).studentId
                (target as StudentListActions).viewModel.navigator.navigate(
                    NavigateWithArgs("StudentInfoScreen", JsonSerializer().serialize(studentId))
                )
            }
            8 -> {
                // The navigator is reached through the holder's value, which must already hold a
                // StudentDueViewModel when this runs.
                val holder = target as ReferenceHolder
                // The route carries the batch-student relation id, not a student or batch id.
                val model = argument as StudentDueBatchModel
                (holder.value as StudentDueViewModel).navigator.navigate(
                    NavigateWithArgs(
                        "BatchStudentRelationDisplayScreen",
                        JsonSerializer().serialize(model.batchStudentRelationId)
                    )
                )
            }
            else -> (target as ConnectionFunction).invoke(argument as StudentDueModel)
