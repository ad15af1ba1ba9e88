/*
 * Summarises one month of attendance from a mixed list. It keeps only the AttendanceChartModel
 * entries, sums their four counts into the SummaryCard rows, and then lists each entry as its own
 * row. The month is not held here: the header arrows compute the adjacent month with
 * shiftMonthString and hand it to onMonthChange, so the view changes only when the caller passes a
 * new month and new data.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.DateUtils.shiftMonthString
import app.di.R
import app.finance.model.AttendanceChartModel
import app.theme.LocalAppColors
import app.ui.cards.SummaryCard
import app.ui.screens.MonthHeader

/**
 * The batch's attendance of a month ("MM-yyyy"): the month's present, absent, leave and holiday
 * marks, then a row per marked day; the arrows report the month before or after, the download
 * icon asks for the month's sheet.
 */
@Composable
fun AttendanceContentItem(month: String, attendanceData: List<Any>, onDownloadClick: () -> Unit, onMonthChange: (String) -> Unit) {
    // Elements of any other type are dropped; with none, all four totals show 0 and no day rows
    // are drawn.
    val days = attendanceData.filterIsInstance<AttendanceChartModel>()
    // The totals are recomputed on each recomposition; for example, present values 1, 0 and 1 show
    // "2".
    SummaryCard(
        stringResource(R.string.attendance_summery),
        listOf(
            stringResource(R.string.present) to days.sumOf { it.present }.toString(),
            stringResource(R.string.absent) to days.sumOf { it.absent }.toString(),
            stringResource(R.string.leave) to days.sumOf { it.leave }.toString(),
            stringResource(R.string.holiday) to days.sumOf { it.holiday }.toString(),
        ),
        onClick = null,
        titleEnd = {
            Icon(
                painterResource(R.drawable.ic_download),
                contentDescription = stringResource(R.string.download),
                modifier = Modifier.size(32.dp).padding(4.dp).clickable(onClick = onDownloadClick),
                tint = LocalAppColors.current.iconTint,
            )
        },
    ) {
        // Offsets -1 and +1 are applied to the current month string, and only the result is
        // reported.
        MonthHeader(Modifier, month, { onMonthChange(month.shiftMonthString(-1)) }, { onMonthChange(month.shiftMonthString(1)) })
        // Rows follow the order of attendanceData, with no sorting here.
        days.forEach { day ->
            Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(day.date, Modifier.weight(1f), color = LocalAppColors.current.textPrimary)
                // The counts appear in the same order as the summary rows: present, absent, leave,
                // holiday.
                Text("${day.present} / ${day.absent} / ${day.leave} / ${day.holiday}", color = LocalAppColors.current.gray)
            }
        }
    }
}
