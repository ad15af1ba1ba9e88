/*
 * Draws one exam's screen from AddViewExamUiState: a top bar summing up the exam, a list of its
 * students with their marks, and two dialogs shown by uiState flags. Taps go to the view model. A
 * row calls selectionListener with its index and student, sort and share go through ActionInvoker,
 * and delete only raises showDeleteExamDialog. The marks dialog reads the form in addExamUiState
 * and writes it through an ExamInteractor of kind 0, which casts the view model to
 * AddViewExamViewModel.
 */
package exam

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.backup.DateUtils
import app.exam.ExamUpdater
import app.navigation2.NavigationEvent
import app.students.filter.RollNumberType
import app.ui.screens.ActionInvoker
import app.ui.screens.ActionItem
import app.ui.screens.ButtonStyle
import app.ui.screens.ConfirmationDialog
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import components.RadioSelectDialog
import components.TextInputField
import kotlinx.coroutines.flow.update
import theme.LocalAppTypography

/**
 * The exam's screen (AddExamScreen): its students with their marks, in roll-number or name order.
 * A student's row opens the marks dialog; the bar sorts, shares the result sheet and deletes the
 * exam.
 */
@Composable
fun AddExamScreen(uiState: AddViewExamUiState, viewModel: AddViewExamViewModel) {
    // The exam can be null before it loads; the title, subtitle and batch icon then fall back to
    // empty or null.
    val exam = uiState.examContainerDataModel
    // With as?, activity is null rather than a crash when the context is not an Activity, and the
    // share invoker receives it as it is.
    val activity = LocalContext.current as? Activity
    val typography = LocalAppTypography.current
    // In the subtitle, removeSuffix(".0") turns a maximum of 50.0 into "50" while 50.5 stays
    // "50.5", giving for example "Class 10, <date>, Max marks 50".
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = exam?.examTopic.orEmpty(),
                subtitle = if (exam == null) "" else exam.batchName + ", " + DateUtils.formatDate("dd/MM/yyyy", exam.examDate) +
                    ", " + stringResource(R.string.max_marks) + " " + exam.examMaxMarks.toString().removeSuffix(".0"),
                batchIcon = exam?.batchImage,
                backPress = { viewModel.navigator.navigate(NavigationEvent.Back) },
            ) {
                // The label names the order a tap would change to: sorted by Name it offers roll
                // number, otherwise student.
                val sortLabel = stringResource(R.string.sort_by) + " " +
                    stringResource(if (uiState.shortBy == RollNumberType.Name) R.string.roll_number else R.string.student)
                // ActionInvoker takes different arguments by kind: 4 gets the refresh listener and
                // the state, 3 gets the activity and the refresh listener.
                IconButton(onClick = ActionInvoker(4, viewModel::refreshListener, uiState)::invoke) {
                    Icon(Icons.Filled.List, contentDescription = sortLabel)
                }
                val share = stringResource(R.string.share_result)
                IconButton(onClick = ActionInvoker(3, activity, viewModel::refreshListener)::invoke) {
                    Icon(Icons.Filled.Share, contentDescription = share)
                }
                val delete = stringResource(R.string.delete_exam)
                // This only raises the flag; the exam is deleted only when the dialog's positive
                // button is pressed.
                IconButton(onClick = { viewModel.mutableUiState.update { it.copy(showDeleteExamDialog = true) } }) {
                    Icon(Icons.Filled.Delete, contentDescription = delete)
                }
            }
        },
        third = {
            LazyColumn(modifier = Modifier.padding(vertical = 8.dp)) {
                // The index goes with the student so the view model knows which row was picked.
                itemsIndexed(uiState.examStudentList) { index, student ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { viewModel.selectionListener(index to student) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(student.rollNumber.toString(), Modifier.width(40.dp), style = typography.body.medium)
                        Text(student.name, Modifier.weight(1f), style = typography.title.medium)
                        // No mark row yet shows a dash; a row of an absentee says so.
                        val marks = when {
                            // The order of checks matters. No mark row gives "-" even for an
                            // absentee, a present=false row gives the absent text, and otherwise
                            // marks "45.0" out of 50.0 show as "45 / 50".
                            student.examId == null -> "-"
                            !student.isPresent -> stringResource(R.string.absent)
                            else -> student.examMarks.orEmpty().removeSuffix(".0") + " / " + student.examMaxMarks.toString().removeSuffix(".0")
                        }
                        Text(marks, style = typography.title.medium)
                    }
                }
            }
        },
    )
    if (uiState.showEditExamDialog) {
        // The dialog title is the selected student's name, or empty if none is selected.
        MarksDialog(uiState, ExamInteractor(0, viewModel), viewModel.selectedStudent?.name.orEmpty())
    }
    if (uiState.showDeleteExamDialog) {
        // The positive button only calls deleteExam; nothing here clears the flag on that path.
        ConfirmationDialog(
            title = stringResource(R.string.delete_exam),
            description = stringResource(R.string.delete_confirmation_description),
            negativeText = stringResource(R.string.cancel),
            positiveText = stringResource(R.string.delete),
            onPositive = { viewModel.deleteExam() },
            onNegative = { viewModel.mutableUiState.update { it.copy(showDeleteExamDialog = false) } },
        )
    }
}

/** One student's marks, or absent, written through the exam's form (ExamInteractor of kind 0). */
@Composable
fun MarksDialog(uiState: AddViewExamUiState, interActor: ExamInteractor, studentName: String) {
    // The dialog edits the shared addExamUiState, so values stay there after it closes.
    val form = uiState.addExamUiState
    // Save runs saveMarks, which leaves the dialog open on a bad value. Dismissing runs
    // navigateBack, which for kind 0 clears showEditExamDialog.
    RadioSelectDialog(
        title = studentName,
        actionItems = listOf(ActionItem(ButtonStyle.Primary, stringResource(R.string.save), true, interActor::saveMarks)),
        dismiss = interActor::navigateBack,
    ) {
        // The whole row is the toggle, and the checkbox has no handler of its own, so a tap flips
        // absent once. setAbsent also clears the marks error.
        Row(
            Modifier.toggleable(form.absent, onValueChange = interActor::setAbsent).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = form.absent, onCheckedChange = null)
            Text(stringResource(R.string.absent))
        }
        // While absent the marks field is hidden, and saveMarks then stores 0.0 with present set
        // to false.
        if (!form.absent) {
            // The label shows the maximum, for example "Marks (Max marks 50)", or 0 when the exam
            // is not loaded. ExamUpdater kind 3 writes the typed text into the form.
            TextInputField(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                stringResource(R.string.marks) + " (" + stringResource(R.string.max_marks) + " " +
                    (uiState.examContainerDataModel?.examMaxMarks ?: 0.0).toString().removeSuffix(".0") + ")",
                form.examMarks,
                form.examMarksError.ifEmpty { null },
                KeyboardOptions(keyboardType = KeyboardType.Decimal),
            ) { ExamUpdater(interActor, 3)(it) }
        }
    }
}
