/*
 * Draws the student list from one StudentListScreenUiState and sends every tap, search and dialog
 * result to RelationController. The controller only updates the ViewModel's state flow or
 * navigates, so a dialog opens or closes when the next state arrives with its flag flipped:
 * showFilter, showSmsDialog, idCardSelectionDialog and isGeneratingDoc each gate one dialog drawn
 * after the scaffold. The rows come from studentsList, which SelectionState has already filtered
 * and sorted.
 */
package app.ui.screens2

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.attendance.ui2.BatchFilterDialog
import app.attendance.ui2.BatchFilterHeader
import app.exam.ui2.SelectDesignDialog
import app.finance.model.BatchListItem
import app.finance.model.StudentSearchItem
import app.ui.common.modifiers.cardBackground
import app.ui.common.modifiers.cardPadding
import app.ui.common.paddingHorizontalLarge
import app.ui.screens.ActionItem
import app.ui.screens.ButtonStyle
import app.ui.screens.OutlinedTextInput
import app.ui.screens.OverflowMenu
import app.ui.screens.RadioSelectDialog
import app.ui.screens.TopAppBar
import app.ui.screens.toDialogButton
import components.LoadingDialog
import components.MainScaffold
import components.ProfileImage
import theme.LocalAppTextStyles

/**
 * The student list (StudentsScreen's route), laid out as the compiled route's mainScreen shell:
 * the top bar with search and the list's menu (add, export, the sample sheet and the import,
 * one message to all, ID cards for all), the filter summary and the students; then the filter,
 * message and ID-card design dialogs, and the progress dialog while a document is made.
 */
@Composable
fun StudentsScreen(uiState: StudentListScreenUiState, actions: RelationController) {
    // Walks up the wrapper chain until it reaches an Activity or a context that wraps nothing;
    // activity is null when no Activity is found, and TaskDispatcher then receives that null.
    var context = LocalContext.current
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    val activity = context as? Activity
    // The import's file picker hands the picked sheet to the upload (MessageSenderCallbacks mode 0).
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { MessageSenderCallbacks(actions, 0)(it) }
    // Remembered per actions, so the search callback keeps its identity across recompositions and
    // is rebuilt only when a different controller is passed.
    val search = remember(actions) { MessageSenderCallbacks(actions, 1) }
    // Rebuilt on every recomposition; a batch with a null id becomes id 0 here, so a filterBatchId
    // of 0 would select it in the header.
    val batches = uiState.batches.map { BatchListItem(it.batchId ?: 0, it.batchImage, it.batchName, it.batchStatus, 0, 0) }
    MainScaffold(
        topBar = {
            TopAppBar(
                title = stringResource(R.string.students),
                searchHint = stringResource(R.string.search_by_name),
                searchQuery = uiState.searchQuery,
                onSearch = { search(it) },
                backPress = actions::backPress,
            ) {
                OverflowMenu(
                    width = 200f,
                    items = linkedMapOf(
                        stringResource(R.string.add_student) to actions::addStudent,
                        "Export to Excel" to actions::exportStudents,
                        "Sample sheet" to actions::saveSampleFile,
                        "Import from Excel" to { importLauncher.launch("*/*") },
                        "Message all" to { actions.setLoading(true) },
                        "ID cards" to { actions.setProcessing(true) },
                    ),
                )
            }
        },
    ) {
        Column(Modifier.fillMaxSize()) {
            // Shows the size of the filtered list, not of allStudents, and the batch whose id
            // equals filterBatchId. It shows no batch when the filter is null or matches none, and
            // tapping it opens the filter dialog.
            BatchFilterHeader(
                Modifier.paddingHorizontalLarge().padding(vertical = 8.dp),
                uiState.studentsList.size,
                batches.firstOrNull { it.batchId == uiState.filterBatchId },
                uiState.shortBy,
                uiState.studentStatus,
                uiState.batchStudentStatus,
            ) { actions.showFilter(true) }
            LazyColumn(Modifier.fillMaxWidth()) {
                // Opening a student passes its studentId to the StudentInfoScreen route as a
                // string.
                items(uiState.studentsList) { student ->
                    studentSearchRow(student) { actions.openStudent(student.studentId) }
                }
            }
        }
    }
    if (uiState.showFilter) {
        // applyFilter also sets showFilter to false, so submitting closes the dialog in the same
        // state update that changes the list.
        BatchFilterDialog(
            uiState.filterBatchId, uiState.studentStatus, uiState.shortBy, uiState.batchStudentStatus, batches,
            onDismiss = { actions.showFilter(false) },
            onSubmit = actions::applyFilter,
        )
    }
    if (uiState.showSmsDialog) {
        // Dismissing clears showSmsDialog, which takes the dialog out of composition and with it
        // the message typed in MessageAllDialog.
        MessageAllDialog(
            onDismiss = { actions.setLoading(false) },
            onSms = { MessageSenderCallbacks(actions, 2)(it) },
            onWhatsApp = { MessageSenderCallbacks(actions, 3)(it) },
        )
    }
    if (uiState.idCardSelectionDialog) {
        // Remembered only while the dialog is shown: when idCardSelectionDialog turns false the
        // value leaves composition, and the next opening makes a fresh dispatcher.
        val pickDesign = remember(actions, activity) { TaskDispatcher(0, actions, activity) }
        SelectDesignDialog { pickDesign(it) }
    }
    if (uiState.isGeneratingDoc) {
        // Shown while isGeneratingDoc is true. SelectionState sets it on a LOADING DataState from
        // the sample, export or import flows and clears it on success or failure.
        LoadingDialog()
    }
}

/** The message to send to every listed student, by SMS or by WhatsApp. */
@Composable
private fun MessageAllDialog(onDismiss: () -> Unit, onSms: (String) -> Unit, onWhatsApp: (String) -> Unit) {
    // Unkeyed remember: the text survives recomposition but starts empty each time the dialog
    // re-enters composition.
    val message = remember { mutableStateOf("") }
    // Both buttons send message.value as it stands, empty text included.
    RadioSelectDialog(
        title = "Message all",
        buttons = listOf(
            ActionItem(ButtonStyle.Secondary, stringResource(R.string.whatsapp), true) { onWhatsApp(message.value) }.toDialogButton(),
            ActionItem(ButtonStyle.Primary, "SMS", true) { onSms(message.value) }.toDialogButton(),
        ),
        onDismiss = onDismiss,
    ) {
        OutlinedTextInput(label = stringResource(R.string.hint_type_message), value = message.value, enabled = true) { message.value = it }
    }
}

@Composable
private fun Modifier.screenHorizontalPadding(): Modifier = paddingHorizontalLarge()

@Composable
private fun Modifier.itemPadding(): Modifier = cardPadding()

@Composable
fun studentSearchRow(studentSearchItem: StudentSearchItem, onClick: () -> Unit) {
    // Modifier order matters: the outer padding leaves a gap outside the card background, the
    // click area covers the card, and the inner padding insets the content.
    Row(
        modifier = Modifier.fillMaxWidth()
            .screenHorizontalPadding()
            .cardBackground()
            .clickable { onClick() }
            .itemPadding(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileImage(Modifier.size(48.dp).padding(4.dp), studentSearchItem.pic, 0)
        // weight(1f) gives the text column the width left after the 48 dp image.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(text = studentSearchItem.name, style = LocalAppTextStyles.current.title.medium)
            Text(
                text = studentSearchItem.rollNumber.toString(),
                modifier = Modifier.padding(top = 4.dp),
                style = LocalAppTextStyles.current.body.small
            )
        }
    }
}
