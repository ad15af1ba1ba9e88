/*
 * Renders one of two pieces of the staff profile screen, chosen by caseIndex in Content. Both
 * pieces forward clicks to the shared StaffProfileActions instead of changing state themselves.
 * The menu's edit entry navigates straight away, while delete only sets the confirm-dialog flag,
 * so the click itself deletes nothing.
 */
package app.salaryslip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syst.tuitionapp2.R
import common.filledEditIcon
import icons.addIcon
import app.ui.screens.MenuDialogOption
import screens.MenuSection
import support.getDeleteIcon
import app.theme.AppTheme

// Composable content of the staff profile screen: case 0 is the toolbar menu, any other case the salary section header.
class StaffProfileComposables(
    private val actions: StaffProfileActions,
    private val caseIndex: Int
) {
    /**
     * Content must be called from composition; caseIndex is fixed at construction, so switching
     * pieces needs a new instance.
     */
    @Composable
    fun Content() {
        when (caseIndex) {
            0 -> ToolbarMenu()
            else -> item()
        }
    }

    @Composable
    private fun ToolbarMenu() {
        // MenuSection gets null as its first argument, then the menu title; each option's texts
        // come from string resources, so they follow the device locale.
        MenuSection(
            null,
            stringResource(R.string.staff_menu),
            listOf(
                MenuDialogOption(
                    imageVector = filledEditIcon(),
                    title = stringResource(R.string.edit_staff),
                    description = stringResource(R.string.edit_staff_profile_hint),
                    onClick = actions::navigateToEdit
                ),
                MenuDialogOption(
                    imageVector = getDeleteIcon(),
                    title = stringResource(R.string.delete_staff),
                    description = stringResource(R.string.delete_staff_profile_hint),
                    onClick = { actions.setDeleteStaffDialogVisible(true) }
                )
            )
        )
    }

    @Composable
    private fun item() {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.salary_info),
                style = AppTheme.typography.title.medium
            )
            // The weighted spacer takes the leftover width and pushes the add icon to the row's
            // end. In that icon's modifier, padding comes after background and clickable, so the
            // 24dp circle and its touch area stay full size while the glyph is inset by 4dp.
            // Passing null to navigateToAddSalary opens it with new-salary defaults.
            Spacer(Modifier.weight(1f))
            // Round button that opens the add-salary screen
            Icon(
                imageVector = addIcon(),
                contentDescription = stringResource(R.string.add_salary),
                modifier = Modifier
                    .size(24.dp)
                    .clip(RoundedCornerShape(100))
                    .background(AppTheme.colors.primary, RoundedCornerShape(100))
                    .clickable { actions.navigateToAddSalary(null) }
                    .padding(4.dp),
                tint = AppTheme.colors.onPrimary
            )
        }
    }
}
