package app.enquiry.list

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Starts the enquiry list's two collectors: the stored enquiries, and the filter and query. */
class InitialLoadCoroutine(private val viewModel: EnquiryListViewModel) {
    suspend operator fun invoke() {
        coroutineScope {
            launch { EnquiriesLoadCoroutine(viewModel)() }
            launch { CollectUiStateCoroutine(viewModel)() }
        }
    }
}
