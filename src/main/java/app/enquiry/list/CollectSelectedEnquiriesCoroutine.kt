package app.enquiry.list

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
                    // Navigates once per emission. launchSingleTop keeps a detail screen already
                    // on top from being stacked again.
                    viewModel.navigator.navigate(EnquiryScreen.EnquiryDetails(it.data)) { launchSingleTop = true }
                }
        }
    }
}
