/*
 * Rebuilds the displayed enquiry groups whenever the filter or search query changes, narrowing the
 * stored full list by filter, then by query, and writing the grouped result back into the state.
 */
package app.enquiry.list

import app.enquiry.model.toEnquiryGroups
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class CollectUiStateCoroutine(private val viewModel: EnquiryListViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState
            .map { it.selectedFilter to it.searchQuery }
            .distinctUntilChanged()
            .collect { (filter, query) ->
                viewModel.uiStateFlow.update {
                    // This write leaves the filter-query pair equal, so distinctUntilChanged drops
                    // it and no loop forms.
                    it.copy(
                        enquiries = viewModel.filterBySearchQuery(
                            list = viewModel.filterByFilter(
                                list = it.allEnquiries,
                                filter = filter
                            ),
                            s = query
                        ).toEnquiryGroups()
                    )
                }
            }
    }
}
