/*
 * Shows StaffListViewModel's list in three slots: the top bar with back, an add button that opens
 * the empty staff form, and then either an empty-state message or a lazy list of rows. A row's tap
 * runs an AttendanceActionHandler built with kind 5, the list's actions and that row's item.
 * StaffListRow takes the tap as a plain () -> Unit, so the handler is passed as the click
 * callback.
 */
package app.staff

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.attendance3.AttendanceActionHandler
import app.finance.model.StaffListItem
import app.ui.common.applyBorder
import app.ui.common.paddingHorizontalSmall
import app.ui.screens.AvatarButton
import app.ui.screens.EmptyState
import app.ui.screens.ProfileImage
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/**
 * The staff list in plain Compose (no form of the screen survives; its rows follow AppUtils'
 * compiled StaffListRow): every staff member, a tap opening the profile, and a button that adds one.
 */
@Composable
fun StaffListScreen(viewModel: StaffListViewModel) {
    // The view model's flow starts as an empty list, so the empty state shows until the first
    // query result arrives.
    val staff by viewModel.uiState.collectAsState()
    val actions = viewModel.actions
    ThreeSlotColumn(
        first = { TopAppBar(title = stringResource(R.string.staff), backPress = actions::back) },
        second = {
            val add = stringResource(R.string.add_staff)
            AvatarButton(Modifier.semantics { contentDescription = add }, Icons.Filled.Add, actions::addStaff)
        },
        third = {
            if (staff.isEmpty()) {
                // This also shows when the query has returned no staff, with no way to tell it
                // apart from the first moment before data arrives.
                EmptyState(Modifier.fillMaxSize(), "There is no staff found")
            } else {
                // The top padding separates the first row from the add button slot above.
                LazyColumn(Modifier.fillMaxSize().padding(top = 8.dp)) {
                    // The handler is remembered per actions and item, so recomposing with the same
                    // row reuses it, and a changed item builds a new one bound to the new data.
                    items(staff) { item ->
                        StaffListRow(item, remember(actions, item) { AttendanceActionHandler(5, actions, item) })
                    }
                }
            }
        },
    )
}

/** One staff member: the picture, then the name over the position; the whole row is clickable. */
@Composable
fun StaffListRow(staffListItem: StaffListItem, onClick: () -> Unit) {
    // Order matters: the horizontal padding and the border come before clickable, so the touch
    // area fills the bordered box, and the final 8dp padding sits inside it.
    Row(
        Modifier.fillMaxWidth().paddingHorizontalSmall().applyBorder().clickable(onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 4dp padding shrinks the picture inside its 48dp box.
        ProfileImage(Modifier.size(48.dp).padding(4.dp), staffListItem.pic)
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            // The name is shown as stored, with no trimming or fallback.
            Text(staffListItem.name, style = LocalAppTypography.current.body.large)
            // A null position becomes an empty line, so every row keeps the same two-line layout.
            Text(staffListItem.position.orEmpty(), modifier = Modifier.padding(top = 4.dp), style = LocalAppTypography.current.label.medium)
        }
    }
}
