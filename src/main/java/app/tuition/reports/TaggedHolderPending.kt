/*
 * Filters a listing's items by a search query and publishes the filtered list through the
 * registrar's mutable state flow. The items and the current search state are read from the
 * read-only uiState. The new state is written only with compareAndSet, and the whole read is
 * retried when that write fails.
 */
package app.tuition.reports

import app.backup.DateUtils
import app.backup.ReceiptContext
import app.ui.common.formatCurrency
import app.util.LambdaDispatcher
import app.ui.screens.FunctionLambda
import app.listing.ListingUiState
import app.listing.SenseRegistrar
import app.finance.model.FeeReceipt
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.StudentDueItem

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser

// TaggedHolder's member moved out unchanged, out of the build: applySearchFilter reads app.listing's
// SenseRegistrar and ListingUiState, written nowhere. It goes back into the class as those build.
    fun applySearchFilter(query: String) {
        // The `as` casts throw ClassCastException when wrapped is not a SenseRegistrar or when a
        // state value is not a ListingUiState.
        val registrar = wrapped as SenseRegistrar
        val stateFlow = registrar.mutableUiState
        // Each pass rebuilds the copy from freshly read values, so a failed compareAndSet never
        // publishes a state derived from an outdated value.
        do {
            val current = stateFlow.value
            val state = current as ListingUiState
            val readonlyState = registrar.uiState
            val searchState = (readonlyState.value as ListingUiState).searchState
            val isSearching = query.length > 0
            // contains with ignoreCase false is case-sensitive: the query "ab" keeps "cab" but
            // drops "Abc". An empty query sets isSearching to false and keeps every item.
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

