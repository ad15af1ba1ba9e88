package app.zensavik

import android.widget.Toast
import app.state2.ExportStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun exportZensaVikCoroutine(viewModel: FeeCollectViewModel) {
    val fileName = "Due_fees_${System.currentTimeMillis()}.xls"
    // The list is read once here, so filter changes made while the file is written do not affect
    // this export.
    val zensaVik = viewModel.state.value.filteredZensaVik
    // The sheet is written off the main thread; the result is collected here
    viewModel.exporter.writeZensaVikExcel(fileName, zensaVik).flowOn(Dispatchers.IO)
        .collect {
            // The saved or failed message is shown; the loading state shows nothing.
            if (it.status != ExportStatus.LOADING) {
                viewModel.sharePrefHelper.showToast(Toast.LENGTH_LONG, it.message)
            }
        }
}
