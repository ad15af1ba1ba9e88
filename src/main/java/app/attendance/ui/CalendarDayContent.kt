/*
 * Draws one day of an attendance calendar as a coloured circle holding the day number. The date,
 * formatted as dd/MM/yyyy, is the key into dayMarks, and kind decides which record class the value
 * is read as. The record's status picks a colour from LocalAppColors, with unmarkedColor when no
 * record exists, and the cell is drawn only when the date's MM-yyyy text equals monthKey.
 */
package app.attendance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.entity.StaffAttendance
import app.entity.StaffAttendanceStatus
import app.theme.LocalAppColors
import app.theme.LocalTypography
import java.util.Date

/**
 * As a composable function type over ColumnScope and Date, an instance can stand in for a
 * day-content lambda of that shape.
 */
class CalendarDayContent(
    val dayMarks: Map<String, Any>,
    val kind: Int,
    val monthKey: String,
) : @Composable (ColumnScope, Date) -> Unit {

    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        date: Date,
    ) {
        // dayMarks keys must follow this exact zero-padded pattern; a key written as d/M/yyyy
        // never matches, and the day shows unmarkedColor.
        val key = DateUtils.formatDate("dd/MM/yyyy", date)
        val color: Color = when (kind) {
            0 -> {
                // The cast to a nullable type turns a missing key into null, which gives the
                // unmarked colour, but a value of another class throws ClassCastException.
                val entity = dayMarks[key] as AttendanceEntity?
                entity?.let {
                    when (it.attendanceStatus) {
                        AttendanceStatus.Present -> LocalAppColors.current.presentColor
                        AttendanceStatus.Absent -> LocalAppColors.current.absentColor
                        AttendanceStatus.Leave -> LocalAppColors.current.leaveColor
                        AttendanceStatus.Holiday -> LocalAppColors.current.holidayColor
                    }
                } ?: LocalAppColors.current.unmarkedColor
            }

            // Only kind 1 reads StaffAttendance; 0 and every other value read AttendanceEntity.
            1 -> {
                val entity = dayMarks[key] as StaffAttendance?
                entity?.let {
                    when (it.attendanceStatus) {
                        StaffAttendanceStatus.Present -> LocalAppColors.current.presentColor
                        StaffAttendanceStatus.Absent -> LocalAppColors.current.absentColor
                        // HalfDay reuses leaveColor, so on this calendar a half day and a leave
                        // day look identical.
                        StaffAttendanceStatus.HalfDay -> LocalAppColors.current.leaveColor
                        StaffAttendanceStatus.Holiday -> LocalAppColors.current.holidayColor
                    }
                } ?: LocalAppColors.current.unmarkedColor

            }

            else -> {
                val entity = dayMarks[key] as AttendanceEntity?
                entity?.let {
                    when (it.attendanceStatus) {
                        AttendanceStatus.Present -> LocalAppColors.current.presentColor
                        AttendanceStatus.Absent -> LocalAppColors.current.absentColor
                        AttendanceStatus.Leave -> LocalAppColors.current.leaveColor
                        AttendanceStatus.Holiday -> LocalAppColors.current.holidayColor
                    }
                } ?: LocalAppColors.current.unmarkedColor

            }
        }
        // monthKey must use the same MM-yyyy pattern, and the colour above is still computed for
        // days outside the month.
        val formatDate = DateUtils.formatDate("MM-yyyy", date)
        // Only days of the shown month get a cell
        if (formatDate == monthKey) {
            // padding comes before background, so the circle is drawn inside an 8 dp inset rather
            // than filling the whole cell.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
                    .background(color, CircleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The pattern d drops the leading zero, so the ninth shows as 9, not 09.
                Text(
                    text = DateUtils.formatDate("d", date),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.semiBold.small
                )
            }
        }
    }
}
