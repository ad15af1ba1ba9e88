/*
 * Feeds repository emissions into the screen state, keeping each full list in allEnquiries and its
 * filtered, searched and grouped form in enquiries.
 */
package app.enquiry.list

import app.enquiry.model.toEnquiryGroups
import kotlinx.coroutines.flow.update

class EnquiriesLoadCoroutine(private val viewModel: EnquiryListViewModel) {
    // Re-applies the current filter and search query whenever the Enquiry table changes.
    suspend operator fun invoke() {
        // Each emission reads the filter and query from the current state, so a list arriving
        // after a filter change is narrowed by the new filter.
        viewModel.enquiryRepository.getAllEnquiry().collect { enquiries ->
            viewModel.uiStateFlow.update {
                it.copy(
                    enquiries = viewModel.filterBySearchQuery(
                        list = viewModel.filterByFilter(
                            list = enquiries,
                            filter = it.selectedFilter
                        ),
                        s = it.searchQuery
                    ).toEnquiryGroups(),
                    allEnquiries = enquiries
                )
            }
        }
    }
}
