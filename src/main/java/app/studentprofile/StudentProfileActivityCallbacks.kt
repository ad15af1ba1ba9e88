/*
 * Builds the picker callbacks that start document generation: each hides its picker, then, only
 * when an activity is present, sets isGeneratingDoc and launches a launcher in viewModelScope.
 */
package app.studentprofile

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

internal fun reportDateSelectedCallback(
    callbacks: StudentProfileCallbacks,
    activity: Activity?
): (Date) -> Unit = { date ->
    callbacks.showDatePicker(false)
    if (activity != null) {
        val viewModel = callbacks.viewModel
        // The flag is set synchronously, before the coroutine starts.
        viewModel.mutableUiState.update { it.copy(isGeneratingDoc = true) }
        viewModel.viewModelScope.launch {
            ReportLauncher(viewModel, activity, date).execute()
        }
    }
}

/**
 * A null batchId or a null activity only closes the picker: no flag is set and nothing launches.
 */
internal fun batchSelectedCallback(
    callbacks: StudentProfileCallbacks,
    activity: Activity?
): (Int?) -> Unit = { batchId ->
    callbacks.showBatchPicker(false)
    if (activity != null && batchId != null) {
        val viewModel = callbacks.viewModel
        viewModel.mutableUiState.update { it.copy(isGeneratingDoc = true) }
        viewModel.viewModelScope.launch {
            IdCardLauncher(batchId, viewModel, activity).execute()
        }
    }
}
