/*
 * Renders a batch's attendance list with one filter checkbox per status and one checkbox per
 * student, all drawn from AttendanceSmsSendUiState. Ticks go straight to the
 * AttendanceSmsViewModel recovered from the handler's target. The SMS and WhatsApp buttons call
 * buildAttendanceMessages on the handler with a flag.
 */
package app.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.sms.AttendanceSmsSendUiState
import app.attendance.sms.AttendanceSmsViewModel
import app.entity.AttendanceStatus
import app.navigation2.NavigationEvent
import app.theme.LocalAppColors
import app.tuition.core.ActionDispatcher
import app.ui.screens.SelectableChip
import app.ui.screens.TopAppBar
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/**
 * The day's attendance of a batch, to message: tick a mark to select every student who has it,
 * or tick students one by one, then send the attendance message by SMS or WhatsApp; the messages
 * go to the message sender.
 */
@Composable
fun AttendanceSmsScreen(state: AttendanceSmsSendUiState, actionHandler: ActionDispatcher) {
    // The cast throws ClassCastException if the handler's target is some other type.
    val viewModel = actionHandler.target as AttendanceSmsViewModel
    // mapOf keeps insertion order, so the filter row reads Present, Absent, Leave, Holiday, and
    // entry i lines up with checks[i].
    val labels = mapOf(
        AttendanceStatus.Present to R.string.present,
        AttendanceStatus.Absent to R.string.absent,
        AttendanceStatus.Leave to R.string.leave,
        AttendanceStatus.Holiday to R.string.holiday,
    )
    // This list must keep the same order as labels; for example, index 1 pairs Absent with
    // absentCheck.
    val checks = listOf(state.presentCheck, state.absentCheck, state.leaveCheck, state.holidayCheck)
    Column(Modifier.fillMaxSize()) {
        // Back is sent through the view model's navigator as NavigationEvent.Back.
        TopAppBar(title = stringResource(R.string.attendance_sms), backPress = { viewModel.navigator.navigate(NavigationEvent.Back) })
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            for ((index, entry) in labels.entries.withIndex()) {
                // The whole label and box is the click target, and a click sends the opposite of
                // that status's current check.
                Row(
                    Modifier.clickable { viewModel.checkStatus(entry.key, !checks[index]) }.padding(end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onCheckedChange = null makes the box display-only, so taps reach the
                    // surrounding clickable.
                    Checkbox(checks[index], onCheckedChange = null)
                    Text(stringResource(entry.value), style = LocalAppTypography.current.label.medium)
                }
            }
        }
        HorizontalDivider(color = LocalAppColors.current.divider)
        // weight(1f) gives the list the height left between the filter row and the buttons, which
        // keeps the buttons on screen.
        LazyColumn(Modifier.weight(1f)) {
            // Each row's click toggles that student by studentId.
            items(state.attendances) { record ->
                Row(
                    Modifier.fillMaxWidth().clickable { viewModel.toggleAttendance(record.studentId) }.padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This box reads only selectedAttendances, not the status filters.
                    Checkbox(record.studentId in state.selectedAttendances, onCheckedChange = null)
                    Column(Modifier.weight(1f)) {
                        Text(record.studentName, style = LocalAppTypography.current.title.medium)
                        // A null status shows the not_marked text. labels.getValue needs the
                        // status to be one of the four keys above.
                        Text(
                            record.status?.let { stringResource(labels.getValue(it)) } ?: stringResource(R.string.not_marked),
                            style = LocalAppTypography.current.body.small
                        )
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // false asks buildAttendanceMessages for SMS.
            SelectableChip(Modifier.weight(1f), stringResource(R.string.sms), onClick = { actionHandler.buildAttendanceMessages(false) })
            // true asks for WhatsApp instead.
            SelectableChip(Modifier.weight(1f), stringResource(R.string.whatsapp), onClick = { actionHandler.buildAttendanceMessages(true) })
        }
    }
}
