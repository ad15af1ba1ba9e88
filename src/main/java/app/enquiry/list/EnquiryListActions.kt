package app.enquiry.list

import app.navigation2.NavigationEvent
import kotlinx.coroutines.flow.update

/** The enquiry list screen's actions. */
class EnquiryListActions(val viewModel: EnquiryListViewModel) {
    fun onSearchQueryChange(query: String) {
        viewModel.uiStateFlow.update { it.copy(searchQuery = query) }
    }

    fun selectFilter(filter: EnquiryFilter) {
        viewModel.uiStateFlow.update { it.copy(selectedFilter = filter) }
    }

    fun backPress() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }

}
