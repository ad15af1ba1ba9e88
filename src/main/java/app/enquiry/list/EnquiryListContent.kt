package app.enquiry.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.components.DefaultMessage
import app.components.SearchableScreen
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.attendance.ui2.EnquiryListSection
import app.ui.screens.ActionInvoker
import app.ui.screens.AvatarButton

/**
 * The Enquiry List screen frame: a searchable screen with a title,
 * a search field bound to the current query and a back action.
 *
 * @param state The current UI state for the screen.
 * @param viewModel The handler for user actions.
 */
@Composable
fun EnquiryListScreen(
    state: EnquiryListScreenUiState,
    viewModel: EnquiryListActions
) {
    // The frame around EnquiryListContent. The add button is the floating action, and every search
    // edit is forwarded to the view model.
    SearchableScreen(
        title = stringResource(R.string.enquiries),
        searchPlaceholder = stringResource(R.string.enquiry),
        searchQuery = state.searchQuery,
        onSearchQueryChange = { viewModel.onSearchQueryChange(it) },
        onBackPress = viewModel::backPress,
        floatingActionButton = { AddEnquiryButton(actions = viewModel) },
        actions = {
            val export = stringResource(R.string.export_to_excel)
            IconButton(onClick = viewModel::exportEnquiries) { Icon(Icons.Filled.Share, contentDescription = export) }
        },
        content = { EnquiryListContent(state, viewModel) }
    )
}

/**
 * A component that renders the main content of the Enquiry List screen,
 * including the filter chips and the list of enquiries.
 *
 * @param state The current UI state for the screen.
 * @param viewModel The handler for user actions.
 */
@Composable
fun EnquiryListContent(
    state: EnquiryListScreenUiState,
    viewModel: EnquiryListActions
) {

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // One chip for each filter entry, in declaration order. Only the chip equal to
            // state.selectedFilter shows as selected.
            EnquiryFilter.entries.forEach { category ->
                val seperator = Modifier.padding(horizontal = 2.dp)

                FilterChip(
                    selected = category == state.selectedFilter,
                    onClick = { viewModel.selectFilter(category) },
                    label = { Text(text = category.categoryName) },
                    modifier = seperator
                )
            }
        }

        when {
            // enquiries already has the filter and search applied. Empty therefore means nothing
            // matched, and it is also true before the first load.
            state.enquiries.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    DefaultMessage(
                        modifier = Modifier.padding(top = 76.dp),
                        message = "No Enquiry Found",
                        icon = R.drawable.ic_empty_state_list
                    )
                }
            }

            else -> {
                LazyColumn(
                    modifier = Modifier.padding(vertical = 8.dp)
                ) {
                    // Each row is a whole group, not one enquiry. No key is given, so rows are
                    // tracked by position.
                    items(state.enquiries) { group ->
                        EnquiryListSection(group) { ActionInvoker(17, viewModel::openEnquiry, it)() }
                    }
                }
            }
        }
    }

}

/** The floating button that opens the form for a new enquiry. */
@Composable
fun AddEnquiryButton(actions: EnquiryListActions) {
    val addEnquiry = stringResource(R.string.add_enquiry)
    AvatarButton(Modifier.semantics { contentDescription = addEnquiry }, Icons.Filled.Add, actions::addEnquiry)
}
