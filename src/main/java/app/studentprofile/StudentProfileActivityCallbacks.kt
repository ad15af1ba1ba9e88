package app.studentprofile

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The picker always closes; with a null activity nothing is exported and isLoading is left
 * unchanged.
 */
internal fun reportDateSelectedCallback(
    callbacks: StudentProfileCallbacks,
    activity: Activity?
): (Date) -> Unit = { date ->
    callbacks.showDatePicker(false)
    if (activity != null) {
        val viewModel = callbacks.viewModel
        // isLoading is set before the launch, so loading shows before the export starts.
        viewModel.studentProfileUiState.update { it.copy(isLoading = true) }
        viewModel.viewModelScope.launch {
            StudentReportExporter(viewModel, activity)(this)
        }
    }
}

/**
 * Both activity and batchId must be non-null for an export.
 */
internal fun batchSelectedCallback(
    callbacks: StudentProfileCallbacks,
    activity: Activity?
): (Int?) -> Unit = { batchId ->
    callbacks.showBatchPicker(false)
    if (activity != null && batchId != null) {
        val viewModel = callbacks.viewModel
        viewModel.studentProfileUiState.update { it.copy(isLoading = true) }
        viewModel.viewModelScope.launch {
            BatchReportExporter(batchId, viewModel, activity)(this)
        }
    }
}
