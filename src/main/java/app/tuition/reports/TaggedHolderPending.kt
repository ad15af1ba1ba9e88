package app.tuition.reports

import app.listing.ListingUiState
import app.listing.SenseRegistrar

// Moved unchanged from TaggedHolder, out of the build: the listing search, whose classes
// (ListingUiState, SenseRegistrar) are not written yet. It goes back into TaggedHolder once they build.
class TaggedHolderPending {
    fun applySearchFilter(query: String) {
        val registrar = wrapped as SenseRegistrar
        val stateFlow = registrar.mutableUiState
        // Retried until the swap succeeds, so a concurrent state change is not overwritten. Items
        // are taken from uiState, not from current.
        do {
            val current = stateFlow.value
            val state = current as ListingUiState
            val readonlyState = registrar.uiState
            val searchState = (readonlyState.value as ListingUiState).searchState
            val isSearching = query.length > 0
            // The match is case-sensitive. An empty query restores the full list and clears
            // isSearching.
            val items = if (query.length > 0) {
                (readonlyState.value as ListingUiState).content.items
                    .filter { it.name.contains(query, false) }
            } else {
                (readonlyState.value as ListingUiState).content.items
            }
        } while (!stateFlow.compareAndSet(
                current,
                state.copy(searchState = searchState.copy(results = items, query = query, isSearching = isSearching))
            )
        )
    }
}
