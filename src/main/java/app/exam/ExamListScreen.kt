/*
 * Draws the exam list from an ExamListScreenUiState and sends each user action to the
 * ExamListInterActor, mostly as a ViewModelAction with a numeric code. ExamListScreen lays out the
 * header, the add button and the list of days, then draws the add-exam editor and the filter
 * dialog above them when the matching flags in the state are set. ExamsOfDay draws one
 * ExamDataModel and passes row clicks back up, where they open the exam. ExamFilterDialog edits
 * its own local copy of the filter and writes it back only when Apply is pressed.
 */
package app.exam

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.attendance.ui2.examEditScreen
import app.backup.DateUtils
import app.subscription.SubscriptionActionLambda
import app.theme.LocalAppColors
import app.ui.exams.ExamListInterActor
import app.ui.screens.ActionInvoker
import app.ui.screens.ActionItem
import app.ui.screens.AvatarButton
import app.ui.screens.BatchIcon
import app.ui.screens.EmptyState
import app.ui.screens.TextInputField
import app.ui.screens.TextLinkButton
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import app.ui.viewmodel.ExamListScreenUiState
import app.ui.viewmodel.ViewModelAction
import app.ui.screens.ButtonStyle
import components.RadioSelectDialog
import exam.model.ExamDataModel
import exam.model.ExamFilterDataModel
import exam.model.ExamListItemDataModel
import theme.LocalAppTypography

/**
 * The exam list (ExamsListScreen), the plain copy of the compiled ExamFeeScreens.ExamListScreen: a
 * top bar with the filter, the exams grouped by day, the add button, and the add-exam and filter
 * dialogs.
 */
@Composable
fun ExamListScreen(uiState: ExamListScreenUiState, interActor: ExamListInterActor) {
    // The subtitle joins the batch name, or the all-batches text when no batch is set, with both
    // filter dates in dd/MM/yyyy. The back press sends ViewModelAction code 0.
    ThreeSlotColumn(
        first = {
            val filter = uiState.examFilterData
            val period = DateUtils.formatDate("dd/MM/yyyy", filter.startDate) + " - " + DateUtils.formatDate("dd/MM/yyyy", filter.endDate)
            TopAppBar(
                title = stringResource(R.string.exams),
                subtitle = (filter.batch?.batchName ?: stringResource(R.string.all_batches)) + ", " + period,
                backPress = ViewModelAction(interActor, 0),
            ) {
                // The label is read here because stringResource can only be called from composable
                // code, and the icon needs a plain String.
                val filterTitle = stringResource(R.string.exams_filter)
                // The filter icon sends ViewModelAction code 3, and the dialog below opens only
                // when showFilterDialog is set in the state.
                IconButton(onClick = ViewModelAction(interActor, 3)) {
                    Icon(Icons.Filled.DateRange, contentDescription = filterTitle)
                }
            }
        },
        second = {
            val addExam = stringResource(R.string.add_exam)
            AvatarButton(Modifier.semantics { contentDescription = addExam }, Icons.Filled.Add, ViewModelAction(interActor, 2))
        },
        third = {
            if (uiState.exams.isEmpty()) {
                // The top padding keeps the empty message clear of the bar; the add button stays
                // usable so the first exam can still be created.
                EmptyState(Modifier.fillMaxWidth().padding(top = 76.dp), stringResource(R.string.no_data))
            } else {
                LazyColumn(modifier = Modifier.padding(vertical = 8.dp)) {
                    // Each item is one day. A tapped exam builds an ActionInvoker with code 24
                    // around interActor::openExam and invokes it at once with that exam.
                    items(uiState.exams) { day ->
                        ExamsOfDay(day) { exam -> ActionInvoker(24, interActor::openExam, exam)() }
                    }
                }
            }
        },
    )
    // The add and filter dialogs are checked independently, as the compiled form does.
    if (uiState.showAddExamDialog) {
        // The dialogs come after ThreeSlotColumn so they are drawn over the screen.
        examEditScreen(uiState.addExamUiState, interActor.addExamInterActor)
    }
    if (uiState.showFilterDialog) {
        // The whole uiState is passed as well, because the dialog takes its batch list from it.
        ExamFilterDialog(uiState.examFilterData, uiState, interActor)
    }
}

/**
 * One day's exams (the compiled ExamFeeScreens.CollectedFeesContent): the date, how many exams were
 * held, and a row per exam with its batch and maximum marks; past five, the rest show on request.
 */
@Composable
fun ExamsOfDay(day: ExamDataModel, onExamClick: (ExamListItemDataModel) -> Unit) {
    // Plain remember, not saveable, so the expanded state is lost when this day scrolls out of the
    // lazy list or the configuration changes.
    var showAll by remember { mutableStateOf(false) }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            DateUtils.formatDate("dd EEEE, MMMM yyyy", day.date),
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            color = colors.secondaryText,
            style = typography.title.large
        )
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The count covers every exam of the day, including those hidden while collapsed.
            Text(" " + stringResource(R.string.total_conducted_exams) + " " + day.exams.size, Modifier.padding(bottom = 8.dp), style = typography.title.medium)
            // Only indices 0 to 4 are drawn until showAll is set. With 7 exams, the collapsed view
            // shows 5 rows, and row 4 still gets a divider because 5 is not 7.
            day.exams.forEachIndexed { index, exam ->
                if (index <= 4 || showAll) {
                    Row(
                        modifier = Modifier.clickable { onExamClick(exam) }.padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The exam's batch image serves as the icon at the start of the row.
                        BatchIcon(Modifier.size(32.dp), exam.batchImage)
                        // The weight lets the subject and batch take the free width, which pushes
                        // the marks column to the end.
                        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                            Text(exam.subject, style = typography.title.medium)
                            Text(exam.batchName, style = typography.body.small)
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // A whole value such as 100.0 is shown as 100, while 72.5 keeps its
                            // decimal.
                            Text(exam.maxMarks.toString().removeSuffix(".0"), style = typography.title.large)
                            Text(stringResource(R.string.marks), style = typography.body.small)
                        }
                    }
                    // No divider after the last exam
                    if (index + 1 != day.exams.size) {
                        HorizontalDivider(Modifier.padding(vertical = 4.dp), color = colors.divider)
                    }
                }
            }
            // The toggle appears only when some rows can be hidden, that is when there are more
            // than five exams.
            if (day.exams.size > 5) {
                TextLinkButton(stringResource(if (showAll) R.string.view_less else R.string.view_more)) { showAll = !showAll }
            }
        }
    }
}

/**
 * The exam list's filter: from and to dates and the batch ("All batches" first, one to pick). Applying hands an
 * ExamFilterDataModel to SubscriptionActionLambda's exam-filter kind, then closes the dialog.
 */
@Composable
fun ExamFilterDialog(filter: ExamFilterDataModel, uiState: ExamListScreenUiState, interActor: ExamListInterActor) {
    // The batch list comes from the screen state, not from the filter, so the choices match what
    // the screen has loaded.
    val batches = uiState.batches
    // The dates are held as dd/MM/yyyy text and kept across configuration changes. They are set
    // from filter only on first composition, so later changes to filter do not reset what was
    // typed.
    val startDate = rememberSaveable { mutableStateOf(DateUtils.formatDate("dd/MM/yyyy", filter.startDate)) }
    val endDate = rememberSaveable { mutableStateOf(DateUtils.formatDate("dd/MM/yyyy", filter.endDate)) }
    // Index 0 stands for "all batches", so batch positions are shifted by one
    val batchIndex = remember { mutableIntStateOf(batches.indexOfFirst { it.batchId == filter.batch?.batchId } + 1) }
    // One action serves both for closing the dialog and for closing it after Apply.
    val onDismiss = ViewModelAction(interActor, 1)
    val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    // Apply is the only action button; dismissing the dialog another way drops the edits.
    RadioSelectDialog(
        title = stringResource(R.string.exams_filter),
        actionItems = listOf(
            ActionItem(ButtonStyle.Primary, stringResource(R.string.apply_filter), true) {
                // This reverses the shift made at setup: position 0 gives no batch, and position 3
                // gives batches[2]. If the current batch is not in the list, or no batch is set,
                // indexOfFirst returns -1 and the start position is 0.
                val batch = if (batchIndex.intValue == 0) null else batches[batchIndex.intValue - 1]
                // The new filter is a copy of the old one, so any fields this dialog does not edit
                // carry over.
                SubscriptionActionLambda(1, interActor).invoke(
                    filter.copy(
                        startDate = DateUtils.parseDate(startDate.value, "dd/MM/yyyy"),
                        endDate = DateUtils.parseDate(endDate.value, "dd/MM/yyyy"),
                        batch = batch
                    )
                )
                // The dialog is closed only after the new filter has been handed on.
                onDismiss()
            }
        ),
        dismiss = onDismiss,
    ) {
        Column {
            // The date is edited as free text and is parsed only when Apply is pressed.
            TextInputField(fieldModifier, stringResource(R.string.from), startDate.value) { startDate.value = it }
            TextInputField(fieldModifier, stringResource(R.string.to), endDate.value) { endDate.value = it }
            (listOf(stringResource(R.string.all_batches)) + batches.map { it.batchName }).forEachIndexed { index, name ->
                Row(
                    Modifier.fillMaxWidth().selectable(batchIndex.intValue == index) { batchIndex.intValue = index }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so that the row's selectable handles the tap, which makes
                    // the whole row one target that includes the label.
                    RadioButton(selected = batchIndex.intValue == index, onClick = null)
                    Text(name, Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}
