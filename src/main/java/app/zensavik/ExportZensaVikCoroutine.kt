package app.zensavik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

internal suspend fun exportZensaVikCoroutine(viewModel: FeeCollectViewModel) {
    val fileName = "Due_fees_${System.currentTimeMillis()}.xls"
    // The list is read once here, so filter changes made while the file is written do not affect
    // this export.
    val zensaVik = viewModel.state.value.filteredZensaVik
    // The sheet is written off the main thread; the result is collected here
    flow {
        emit(viewModel.exporter.writeZensaVikExcel(fileName, zensaVik))
    }.flowOn(Dispatchers.IO)
        .collect {
            // Runs only after the write returns; if it throws, the loading flag and message are
            // left unchanged.
            viewModel.uiState.update {
                it.copy(isLoading = false, fileSavedMessage = "Fee collection list saved")
            }
        }
}
