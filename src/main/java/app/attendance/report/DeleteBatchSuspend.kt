/*
 * Deletes the loaded batch and returns to the primary screen.
 */
package app.attendance.report

import app.batch.data.BatchLocalDataSource
import app.navigation2.AltScreenDefinitions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BatchDisplayViewModel.DeleteBatchSuspend() {
    // Throws ClassCastException unless the repository's data source is a BatchLocalDataSource.
    val dataSource = batchDataRepository.dataRepository as BatchLocalDataSource
    // Throws if no batch is loaded.
    val batch = uiStateFlow.value.batch!!
    // The delete runs in a new IO scope not tied to this call, so the navigation below does not
    // wait for it.
    CoroutineScope(Dispatchers.IO).launch {
        dataSource.deleteBatch(batch)
    }
    navigator.navigate(AltScreenDefinitions.primary)
}
