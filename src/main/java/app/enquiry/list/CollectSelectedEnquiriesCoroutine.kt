package app.enquiry.list

import app.attendance.export.exportEnquiries
import app.state2.ExportStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CollectSelectedEnquiriesCoroutine(private val viewModel: EnquiryListViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            // This is a one-off snapshot of the filtered list, flattened from its groups. Later
            // state changes are not exported.
            val list = uiState.value.enquiries.flatMap { it.items }
            enquiryHelper.exportEnquiries(list)
                .flowOn(Dispatchers.IO)
                .collect {
                    // When the export ends, its message says where the file went or why it failed.
                    if (it.status != ExportStatus.LOADING) sharePrefHelper.showToast(1, it.message)
                }
        }
    }
}
