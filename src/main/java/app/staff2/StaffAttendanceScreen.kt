/*
 * Shows and edits the staff's attendance for one day, reading everything from the state passed in
 * and acting through ActionDispatcher. Tapping the date opens AttendanceDatePicker; a picked date
 * goes to a LambdaDispatcher built around the view model, and dismissing only closes the picker.
 * Each row's amount fields send edits through StaffAttendanceFieldUpdater with the row index and a
 * field number, and its four mark chips call markAttendance with that row index. Both paths pick
 * the row by its position in the view model's attendance list, so the list drawn here must be that
 * same list.
 */
package app.staff2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.entity.SalaryType
import app.entity.StaffAttendanceStatus
import app.navigation2.NavigationEvent
import app.staff.StaffAttendanceDetail
import app.theme.LocalAppColors
import app.tuition.core.ActionDispatcher as ViewModelHolder
import app.ui.screens.AttendanceDatePicker
import app.ui.screens.OutlinedTextInput
import app.ui.screens.TopAppBar
import app.util.LambdaDispatcher
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/**
 * Marks the staff's attendance for a day (tap the date to pick another): each staff member with
 * the hours and rate (hourly staff), the deduction and the bonus, and the four marks; tapping a
 * mark saves the day with the amounts shown, tapping the mark given already takes it off.
 */
@Composable
fun StaffAttendanceScreen(state: StaffAttendanceScreenUiState, actions: ActionDispatcher) {
    // The dispatcher is remembered per actions, so it is not rebuilt on each recomposition; it is
    // invoked with the picked date.
    val onDateSelected = remember(actions) { LambdaDispatcher(ViewModelHolder(actions.viewModel, 20), 20) }
    // Whether the picker is open is held only in this composition, not in the view model's state.
    var pickingDate by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        // Back goes straight through the view model's navigator; nothing on this screen is saved
        // on leaving.
        TopAppBar(title = stringResource(R.string.staff_attendance), backPress = { actions.viewModel.navigator.navigate(NavigationEvent.Back) })
        // The whole full-width line is the tap target for opening the picker, not just the date
        // text.
        Text(
            state.attendanceDate,
            Modifier.fillMaxWidth().clickable { pickingDate = true }.padding(16.dp),
            style = LocalAppTypography.current.title.medium
        )
        // The list takes the height left under the date line and scrolls within it.
        LazyColumn(Modifier.weight(1f)) {
            // itemsIndexed supplies the index that every callback of the row passes back;
            // markAttendance reads viewModel.uiState.value.attendances at that index when tapped.
            itemsIndexed(state.attendances) { index, row ->
                StaffAttendanceRow(row, index, actions)
                HorizontalDivider(color = LocalAppColors.current.divider)
            }
        }
    }
    // The picker is drawn outside the column, only while pickingDate is set.
    if (pickingDate) {
        // The picker opens on the date being shown, parsed back from its dd/MM/yyyy text.
        AttendanceDatePicker(DateUtils.parseDate(state.attendanceDate, "dd/MM/yyyy")) { date ->
            pickingDate = false
            // The flag is cleared first, so the picker closes whether or not a date came back;
            // null means dismissed.
            if (date != null) onDateSelected(date)
        }
    }
}

/**
 * One staff member's card: the name, hourly fields if any, the deduction and bonus fields, and the
 * mark chips.
 */
@Composable
private fun StaffAttendanceRow(row: StaffAttendanceDetail, index: Int, actions: ActionDispatcher) {
    val colors = LocalAppColors.current
    // The decimal keyboard does not limit what is typed; when a mark is saved, toAttendance counts
    // text that isn't a number as 0.
    val number = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    // The order and labels of the staff card: a half day is shown as leave.
    val marks = listOf(
        Triple(StaffAttendanceStatus.Holiday, R.string.holiday, colors.holidayColor),
        Triple(StaffAttendanceStatus.HalfDay, R.string.leave, colors.leaveColor),
        Triple(StaffAttendanceStatus.Absent, R.string.absent, colors.absentColor),
        Triple(StaffAttendanceStatus.Present, R.string.present, colors.presentColor),
    )
    // The 4dp spacing separates the name, the field rows and the chips.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(row.name, style = LocalAppTypography.current.title.medium)
        // Only hourly staff get the hours and rate fields. For other salary types, workRate still
        // sets the day's pay when marking, but it cannot be edited here.
        if (row.salaryType == SalaryType.Hourly) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Field numbers passed to the updater: 0 for hours, 1 for rate, 2 for deduction, 3
                // for bonus.
                OutlinedTextInput(Modifier.weight(1f), stringResource(R.string.work_hours), row.workHours, keyboardOptions = number,
                    onValueChange = StaffAttendanceFieldUpdater(actions, index, 0))
                OutlinedTextInput(Modifier.weight(1f), stringResource(R.string.work_rate), row.workRate, keyboardOptions = number,
                    onValueChange = StaffAttendanceFieldUpdater(actions, index, 1))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextInput(Modifier.weight(1f), stringResource(R.string.deduction_amount), row.attendanceDayDeductionAmount,
                keyboardOptions = number, onValueChange = StaffAttendanceFieldUpdater(actions, index, 2))
            OutlinedTextInput(Modifier.weight(1f), stringResource(R.string.extra_bonus), row.attendanceDayBonusAmount,
                keyboardOptions = number, onValueChange = StaffAttendanceFieldUpdater(actions, index, 3))
        }
        // The chips follow the order of marks above; each one is drawn from its Triple.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for ((status, label, color) in marks) {
                // A row not marked yet has a null status, so none of its four chips is
                // highlighted.
                val marked = row.status == status
                // selectable(marked) also reports the chip's selected state to accessibility.
                // Tapping the chip already marked reaches markAttendance with the same status,
                // which removes that mark.
                Text(
                    stringResource(label),
                    Modifier.background(if (marked) color else colors.chipBackground, RoundedCornerShape(8.dp))
                        .selectable(marked) { actions.markAttendance(index, status) }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    color = if (marked) colors.onPrimary else colors.textPrimary,
                    style = LocalAppTypography.current.label.medium
                )
            }
        }
    }
}
