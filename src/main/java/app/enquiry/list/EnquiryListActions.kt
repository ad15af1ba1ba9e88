package app.enquiry.list

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigateTo
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import kotlinx.coroutines.launch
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

    /** Writes the shown enquiries to an Excel sheet (CollectSelectedEnquiriesCoroutine). */
    fun exportEnquiries() {
        viewModel.viewModelScope.launch { CollectSelectedEnquiriesCoroutine(viewModel)() }
    }

    /** Opens the form for a new enquiry. */
    fun addEnquiry() {
        viewModel.navigator.navigate(NavigateTo("AddEnquiryScreen"))
    }

    /** Opens the enquiry's own screen. */
    fun openEnquiry(enquiryId: Int?) {
        viewModel.navigator.navigate(NavigateWithArgs("EnquiryDisplayScreen", enquiryId?.toString()))
    }
}
