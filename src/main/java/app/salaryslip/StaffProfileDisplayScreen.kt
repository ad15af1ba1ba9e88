/*
 * Renders the staff profile from SalarySlipViewModel's state: a top bar, then a lazy list with the
 * details, the month's attendance, the salary header and one card per salary. Confirmation dialogs
 * and a banner follow the list. User actions go through small callback objects that take the view
 * model's StaffProfileActions with an integer kind (ActionCallback, ArgCallback, LambdaDispatcher,
 * StaffProfileClickHandler, StaffProfileComposables). Which dialog appears is driven only by the
 * state: a flag for deleting the staff member, and a non-null deleteSalary for deleting a salary.
 */
package app.salaryslip

import android.app.Activity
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
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.entity.SalaryEntity
import app.entity.StaffAttendance
import app.entity.StaffEntity
import app.theme.LocalAppColors
import app.ui.common.formatCurrency
import app.ui.screens.ConfirmationDialog
import app.ui.screens.DocGenerationBanner
import app.ui.screens.MonthHeader
import app.ui.screens.ProfileImage
import app.ui.screens.SelectableCard
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import app.util.LambdaDispatcher
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/**
 * The staff profile in plain Compose, after its compiled list (LazyColumnContent kind 4 and
 * ComposableItemLambda kind 3): the top bar with the staff menu (StaffProfileComposables case 0),
 * the staff member's details, the chosen month's attendance, the salary header (case 1) and each
 * salary with its edit, delete and slip actions, then the delete confirmations.
 */
@Composable
fun StaffProfileDisplayScreen(viewModel: SalarySlipViewModel) {
    // Collecting the flow recomposes the screen on every state change, and the dialogs and banner
    // below follow it.
    val uiState by viewModel.uiState.collectAsState()
    val actions = viewModel.actions
    // The context may not be an Activity, and then null is handed to the slip handler as it is.
    val activity = LocalContext.current as? Activity
    val profile = uiState.staffProfile
    // The top bar uses empty strings until the profile loads, and the menu and back arrow work
    // from the start.
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = profile?.name ?: "",
                subtitle = profile?.position ?: "",
                backPress = { ActionCallback(actions, 1).invoke() },
                actions = { StaffProfileComposables(actions, 0).Content() },
            )
        },
        third = {
            LazyColumn(Modifier.fillMaxSize()) {
                // Until the profile arrives, the list is empty, including the salaries.
                if (profile != null) {
                    item { StaffDetails(profile) }
                    item { StaffMonthlyAttendance(uiState, actions) }
                    item { StaffProfileComposables(actions, 1).Content() }
                    // Only SalaryEntity items from the state's list get a card, and any other
                    // entries are skipped.
                    items(uiState.salaries.filterIsInstance<SalaryEntity>()) { salary ->
                        SalaryItem(
                            salary,
                            onEdit = { ArgCallback(actions, salary, 0).invoke() },
                            onDelete = { ArgCallback(actions, salary, 1).invoke() },
                            onSlip = StaffProfileClickHandler(activity, actions, salary, 0),
                        )
                    }
                }
            }
        },
    )
    // The staff confirm and cancel buttons use kinds 3 and 4 on the same ActionCallback.
    if (uiState.showDeleteStaffConfirmDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_staff),
            description = stringResource(R.string.delete_staff_profile_hint),
            negativeText = stringResource(R.string.cancel),
            positiveText = stringResource(R.string.delete),
            onPositive = { ActionCallback(actions, 3).invoke() },
            onNegative = { ActionCallback(actions, 4).invoke() },
        )
    }
    // The salary to delete is held in the state itself, and its confirm and cancel buttons use
    // kinds 5 and 6.
    if (uiState.deleteSalary != null) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_salary),
            description = stringResource(R.string.delete_confirmation_description),
            negativeText = stringResource(R.string.cancel),
            positiveText = stringResource(R.string.delete),
            onPositive = { ActionCallback(actions, 5).invoke() },
            onNegative = { ActionCallback(actions, 6).invoke() },
        )
    }
    // The banner appears only while isGeneratingDoc is true.
    if (uiState.isGeneratingDoc) DocGenerationBanner()
}

/** The picture, the numbers, the join date and the salary by its type. */
@Composable
private fun StaffDetails(staff: StaffEntity) {
    val typography = LocalAppTypography.current
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        ProfileImage(Modifier.size(64.dp), staff.pic)
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(staff.name, style = typography.title.large)
            // listOfNotNull prints only the numbers that are set, so there can be none, one or two
            // lines.
            listOfNotNull(staff.mobile, staff.mobile2).forEach { Text(it, style = typography.body.medium) }
            Text("${stringResource(R.string.join_date)}: ${DateUtils.formatDate("dd/MM/yyyy", staff.startDate)}", style = typography.body.small)
            // The salary line is the type's name followed by the formatted amount.
            Text("${staff.salaryType.name} ${formatCurrency(staff.salary)}", style = typography.label.large)
        }
    }
}

/** The month (moved by LambdaDispatcher kind 21) and its marked days, each with its pay. */
@Composable
private fun StaffMonthlyAttendance(uiState: StaffProfileDisplayScreenUiState, actions: StaffProfileActions) {
    val typography = LocalAppTypography.current
    // Only StaffAttendance entries are shown, and other items in the list are ignored.
    val days = uiState.staffAttendances.filterIsInstance<StaffAttendance>()
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.attendance), modifier = Modifier.weight(1f), style = typography.title.medium)
            // Both arrows send kind 21 to LambdaDispatcher, with -1 for the previous month and 1
            // for the next.
            MonthHeader(Modifier, uiState.staffAttendanceMonth, { LambdaDispatcher(actions, 21)(-1) }, { LambdaDispatcher(actions, 21)(1) })
        }
        days.forEach { day ->
            Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(DateUtils.formatDate("dd/MM/yyyy", day.attendanceDate), modifier = Modifier.weight(1f), style = typography.body.small)
                Text(day.attendanceStatus.name, modifier = Modifier.weight(1f), style = typography.body.small)
                // The day's pay is salary plus bonus minus deduction, so 500 + 100 - 50 shows 550.
                Text(formatCurrency(day.attendanceDaySalaryAmount + day.attendanceDayBonusAmount - day.attendanceDayDeductionAmount), style = typography.label.medium)
            }
        }
    }
}

/** One salary paid: the amount, the day, the period and the mode, with edit, delete and slip. */
@Composable
private fun SalaryItem(salary: SalaryEntity, onEdit: () -> Unit, onDelete: () -> Unit, onSlip: () -> Unit) {
    val typography = LocalAppTypography.current
    SelectableCard(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(formatCurrency(salary.paidAmount), style = typography.title.medium)
                Text("${stringResource(R.string.payment_date)}: ${DateUtils.formatDate("dd/MM/yyyy", salary.paymentDate)}", style = typography.body.small)
                Text(
                    "${DateUtils.formatDate("dd/MM/yyyy", salary.startDate)} - ${DateUtils.formatDate("dd/MM/yyyy", salary.endDate)}",
                    style = typography.body.small,
                )
                // The deduction row appears only for a positive amount, so zero is not printed.
                if (salary.deduction > 0.0) {
                    Text("${stringResource(R.string.deduction_amount)}: ${formatCurrency(salary.deduction)}", style = typography.body.small)
                }
                // The payment mode line is skipped when no mode was stored.
                salary.paymentMode?.let { Text(it, style = typography.body.small) }
            }
            SalaryAction(Icons.Filled.Edit, stringResource(R.string.update_salary), onEdit)
            SalaryAction(Icons.Filled.Delete, stringResource(R.string.delete_salary), onDelete)
            SalaryAction(Icons.Filled.Share, stringResource(R.string.salary_slip), onSlip)
        }
    }
}

@Composable
private fun SalaryAction(icon: ImageVector, description: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 6dp pad around the icon is part of the touch target.
    Icon(icon, contentDescription = description, modifier = Modifier.clickable(onClick = onClick).padding(6.dp), tint = LocalAppColors.current.primary)
}
