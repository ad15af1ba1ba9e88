/*
 * Marks attendance for one day from a SelectionState. A RelationController built from
 * listener.viewModel handles the marks, the expanded row and the profile link, while the listener
 * handles back, the SMS screen and date changes. A local pickingDate flag shows
 * AttendanceDatePicker. Every other value comes from the state, so a mark appears only after the
 * caller supplies the updated state.
 */
package app.ui.resources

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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.ExamStateListener
import app.attendance.RelationController
import app.attendance2.StudentAttendanceItem
import app.backup.DateUtils
import app.entity.AttendanceStatus
import app.exam.state.SelectionState
import app.imageloading.CallCallback
import app.theme.LocalAppColors
import app.ui.screens.AttendanceDatePicker
import app.ui.screens.TopAppBar
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/**
 * Marks a batch's attendance for one day: the day (tap to pick another), then each student with
 * the four marks; tapping a mark saves it, tapping the mark already given takes it off. The top
 * bar's SMS button opens the attendance messages for the day.
 */
@Composable
fun AttendanceScreen(state: SelectionState, listener: ExamStateListener) {
    // Keyed on listener: a new listener builds a new controller, while the same listener keeps one
    // across recompositions.
    val controller = remember(listener) { RelationController(listener.viewModel) }
    // Plain remember, so an open picker is forgotten if the activity is recreated.
    var pickingDate by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        TopAppBar(title = stringResource(R.string.attendance), backPress = listener::back) {
            Icon(
                painterResource(R.drawable.ic_sms_reminder),
                contentDescription = stringResource(R.string.attendance_sms),
                modifier = Modifier.padding(8.dp).clickable(onClick = listener::navigateToAttendanceSmsScreen),
                tint = LocalAppColors.current.iconTint
            )
        }
        // Tapping the date line only raises the flag; the picker below does the rest.
        Text(
            DateUtils.formatDate("dd/MM/yyyy", state.examDate),
            Modifier.fillMaxWidth().clickable { pickingDate = true }.padding(16.dp),
            style = LocalAppTypography.current.title.medium
        )
        LazyColumn(Modifier.weight(1f)) {
            // A row is open when its relation id equals selectedRelationId, so tapping a name
            // switches which row shows its details.
            items(state.allStudentData) { item ->
                StudentAttendanceRow(item, item.batchStudentRelationId == state.selectedRelationId, controller)
                HorizontalDivider(color = LocalAppColors.current.divider)
            }
        }
    }
    if (pickingDate) {
        // The callback closes the picker first; a null date, meaning nothing was picked, keeps the
        // current day.
        AttendanceDatePicker(state.examDate) { date ->
            pickingDate = false
            if (date != null) listener.selectDate(date)
        }
    }
}

/**
 * One student: the name line, four mark chips, and, when open, the contact details and a profile
 * link.
 */
@Composable
private fun StudentAttendanceRow(item: StudentAttendanceItem, open: Boolean, controller: RelationController) {
    val colors = LocalAppColors.current
    // The order here sets the order of the chips; each status carries its label and its marked
    // colour.
    val marks = listOf(
        Triple(AttendanceStatus.Present, R.string.present, colors.presentColor),
        Triple(AttendanceStatus.Absent, R.string.absent, colors.absentColor),
        Triple(AttendanceStatus.Leave, R.string.leave, colors.leaveColor),
        Triple(AttendanceStatus.Holiday, R.string.holiday, colors.holidayColor),
    )
    // Keyed on controller and item, so fresh item data builds a new CallCallback (kind 1), which
    // receives the tapped status.
    val onMark = remember(controller, item) { CallCallback(1, controller, item) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            listOfNotNull(item.rollNumber?.toString(), item.name).joinToString(". "),
            Modifier.fillMaxWidth().clickable { controller.updateBatchStudentRelationID(item.batchStudentRelationId) },
            style = LocalAppTypography.current.title.medium
        )
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for ((status, label, color) in marks) {
                // At most one chip is marked, the one equal to the current status; none is marked
                // when the status matches no entry.
                val marked = item.attendanceStatus == status
                Text(
                    stringResource(label),
                    Modifier.background(if (marked) color else colors.chipBackground, RoundedCornerShape(8.dp))
                        .selectable(marked) { onMark(status) }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    color = if (marked) colors.onPrimary else colors.textPrimary,
                    style = LocalAppTypography.current.label.medium
                )
            }
        }
        // Only the open row pays for the details below.
        if (open) {
            // Nulls are dropped: mobileT is preferred, mobileW is the fallback, and with both null
            // only the father's name remains.
            Text(listOfNotNull(item.father, item.mobileT ?: item.mobileW).joinToString(" · "), style = LocalAppTypography.current.body.small)
            Text(
                stringResource(R.string.student_profile),
                Modifier.clickable { controller.navigateToStudentProfile(item.studentId) }.padding(vertical = 6.dp),
                color = colors.primary,
                style = LocalAppTypography.current.label.medium
            )
        }
    }
}
