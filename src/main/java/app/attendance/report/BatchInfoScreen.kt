package app.attendance.report

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.di.R
import app.entity.Status2
import app.ui.screens.AttendanceDatePicker
import app.ui.screens.ConfirmationDialog
import app.ui.screens.LoadingIndicator
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import java.util.Date

/**
 * The batch info screen (the compiled route table's ReportKt.BatchActionsScreen) in plain
 * Compose: the batch's name and status over BatchScreenContent's sections (the menu in the top
 * bar, then the students, attendance, due-fee and collected-fee cards), with the closing date
 * and delete dialogs.
 */
@Composable
fun BatchActionsScreen(state: BatchDisplayScreenUiState, actions: ReportActions) {
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = state.batch?.batchName.orEmpty(),
                subtitle = when (state.batch?.batchStatus) {
                    Status2.Active -> stringResource(R.string.active)
                    Status2.Close -> stringResource(R.string.close)
                    null -> ""
                },
                batchIcon = state.batch?.batchImage,
                backPress = actions::backPress,
                actions = { BatchScreenContent(0, state, actions) },
            )
        },
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            items(4) { BatchScreenContent(it + 1, state, actions) }
        }
    }
    if (state.showBatchCloseDialog) {
        AttendanceDatePicker(remember { Date() }) { actions.onBatchCloseDateSelected(it) }
    }
    if (state.showBatchDeleteDialog) {
        ConfirmationDialog(
            stringResource(R.string.delete_batch),
            stringResource(R.string.delete_batch_hint),
            stringResource(R.string.cancel),
            stringResource(R.string.delete),
            actions::confirmDeleteBatch,
            actions::dismissDeleteBatchDialog,
        )
    }
    if (state.isLoading) LoadingIndicator()
}
