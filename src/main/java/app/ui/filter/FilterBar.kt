/*
 * Four dropdowns bound directly to the caller's MutableIntState holders; a choice writes its index
 * into that holder, so the caller always reads the current selection, and the change recomposes
 * this bar. No layout container is created, so the fields go into the caller's scope. Changing one
 * selection does not reset the others.
 */
package app.ui.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.common.paddingVerticalMedium
import app.ui.screens.DropdownField

/**
 * The students filter, as the compiled FilterBarContent lays it out: batch, sort and status
 * dropdowns, and a fourth dropdown, labelled with its current choice, once a batch other than the
 * first entry is selected.
 */
@Composable
fun FilterBarContent(
    selectedFilter: MutableIntState,
    filterOptions3: List<String>,
    selectedFilterSort: MutableIntState,
    filterSortOptions: List<String>,
    selectedFilterOption: MutableIntState,
    filterOptions: List<String>,
    filterOptions2: List<String>,
    selectedFilterOption2: MutableIntState,
) {
    // selectedFilter indexes filterOptions3; its value also decides below whether the fourth
    // dropdown appears.
    DropdownField(
        modifier = Modifier.fillMaxWidth().paddingVerticalMedium(),
        label = stringResource(R.string.select_batch),
        selectedIndex = selectedFilter.intValue,
        items = filterOptions3,
        onValueChange = { selectedFilter.intValue = it },
    )
    DropdownField(
        modifier = Modifier.fillMaxWidth().paddingVerticalMedium(),
        label = stringResource(R.string.sort_by),
        selectedIndex = selectedFilterSort.intValue,
        items = filterSortOptions,
        onValueChange = { selectedFilterSort.intValue = it },
    )
    DropdownField(
        modifier = Modifier.fillMaxWidth().paddingVerticalMedium(),
        label = stringResource(R.string.status_filter),
        selectedIndex = selectedFilterOption.intValue,
        items = filterOptions,
        onValueChange = { selectedFilterOption.intValue = it },
    )
    // Index 0 hides the fourth dropdown, but selectedFilterOption2 keeps its value while hidden
    // and shows again when another batch is chosen.
    if (selectedFilter.intValue != 0) {
        DropdownField(
            modifier = Modifier.fillMaxWidth().paddingVerticalMedium(),
            label = filterOptions2[selectedFilterOption2.intValue],
            selectedIndex = selectedFilterOption2.intValue,
            items = filterOptions2,
            onValueChange = { selectedFilterOption2.intValue = it },
        )
    }
}
