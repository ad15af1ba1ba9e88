/*
 * Renders one lazy-list row, chosen by caseId. With 0, items[index] is treated as a student and
 * drawn as a checkbox that is checked when its id is among the selected ids in state. With any
 * other value, it is treated as an installment fee item and drawn as its editing section. The row
 * only builds the callbacks, and each one later writes back into the view model's state.
 */
package app.batch2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.attendance.ui2.FeeItemSection
import app.attendance3.AttendanceActionHandler
import app.fees.dto.InstallmentDto
import app.student.StudentBatchItem
import app.ui.compose2.CheckboxRow

class ItemRowLambda(
    val items: List<*>,
    val state: BatchShiftScreenUiState,
    val viewModel: BatchViewModel,
    val caseId: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (caseId) {
            0 -> {
                // The cast assumes the list holds only StudentBatchItem in this mode, so any other
                // element throws ClassCastException.
                val student = items[index] as StudentBatchItem
                val isSelected = state.selectedStudentIds.contains(student.studentId)
                CheckboxRow(
                    student = student,
                    checked = isSelected,
                    onCheckedChange = remember(viewModel, student) {
                        AttendanceActionHandler(4, viewModel, student)
                    }
                )
            }

            else -> {
                val installment = items[index] as InstallmentDto
                // Each callback is remembered on viewModel and index, so the section gets the same
                // objects across recompositions until the row's index changes. The
                // ItemUpdateLambda ids 0, 2, 3, 4, 5 and 6 set category, fee type, amount,
                // fromDate, toDate and partial support, and id 1, passed last, removes a payment.
                // EntryUpdateLambda 1 edits an entry's amount and 0 edits its date.
                FeeItemSection(
                    index,
                    state.feeCategories,
                    installment,
                    remember(viewModel, index) { ItemUpdateLambda(viewModel, index, 0) },
                    remember(viewModel, index) { ItemUpdateLambda(viewModel, index, 2) },
                    remember(viewModel, index) { ItemUpdateLambda(viewModel, index, 3) },
                    remember(viewModel, index) { ItemUpdateLambda(viewModel, index, 4) },
                    remember(viewModel, index) { ItemUpdateLambda(viewModel, index, 5) },
                    remember(viewModel, index) { ItemUpdateLambda(viewModel, index, 6) },
                    remember(viewModel, index) { ItemActionLambda(viewModel, index, 0) },
                    remember(viewModel, index) { ItemActionLambda(viewModel, index, 1) },
                    remember(viewModel, index) { EntryUpdateLambda(viewModel, index, 1) },
                    remember(viewModel, index) { EntryUpdateLambda(viewModel, index, 0) },
                    remember(viewModel, index) { ItemUpdateLambda(viewModel, index, 1) }
                )
            }
        }
    }
}
