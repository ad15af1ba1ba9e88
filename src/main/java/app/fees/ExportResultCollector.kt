package app.fees

import android.net.Uri
import android.widget.Toast
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.FlowCollector

/** Shows how the collected-fee export ended: the saved or failed message, as a toast. */
class ExportResultCollector(private val viewModel: CollectedFeesViewModel) : FlowCollector<DataState<Uri?>> {
    override suspend fun emit(value: DataState<Uri?>) {
        if (value.status != ExportStatus.LOADING) {
            viewModel.sharePrefHelper.showToast(Toast.LENGTH_LONG, value.message)
        }
    }
}
