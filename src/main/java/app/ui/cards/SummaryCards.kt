/*
 * Builds clickable summary cards. SummaryCard places a title row and a row of equal-width figure
 * columns inside a SelectableCard. BatchSummaryCard and AttendanceReportItem each fill it with
 * localized labels paired with values: counts are turned into text with toString, and the due
 * amount with formatCurrency. Each figure is a label-to-value pair, but the value is drawn above
 * its label.
 */
package app.ui.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.data.AttendanceData
import app.di.R
import app.theme.LocalAppColors
import app.theme.LocalTypography
import app.ui.common.formatCurrency
import app.ui.screens.SelectableCard
import summary.BatchStudentSummary

/**
 * A card with a title (and what follows it on its row), then its figures side by side, each over
 * its label; a tap runs onClick.
 */
@Composable
fun SummaryCard(
    title: String,
    figures: List<Pair<String, String>>,
    onClick: (() -> Unit)?,
    titleEnd: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // fillMaxWidth makes the card span its parent, so the figure row's weights divide the full
    // card width; onClick is handed to SelectableCard unchanged.
    SelectableCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title whatever space titleEnd leaves, which pushes titleEnd to
            // the right end of the row.
            Text(title, Modifier.weight(1f), color = LocalAppColors.current.textPrimary, style = LocalTypography.current.semiBold.large)
            // titleEnd runs in RowScope, so a caller can use weight or align inside it; by default
            // it draws nothing.
            titleEnd()
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            // Every pair gets weight(1f), so the width is split evenly; with three figures each
            // column takes a third, and an empty list leaves the row empty.
            figures.forEach { (label, value) ->
                Column(Modifier.weight(1f)) {
                    // The value uses the same large semibold style as the title so the number
                    // stands out over the small gray label.
                    Text(value, color = LocalAppColors.current.textPrimary, style = LocalTypography.current.semiBold.large)
                    Text(label, color = LocalAppColors.current.gray, style = LocalTypography.current.normal.small)
                }
            }
        }
        // Extra content is placed under the figures and is empty by default.
        content()
    }
}

/** The batch's students card: running and finished students, and its exams. */
@Composable
fun BatchSummaryCard(summary: BatchStudentSummary, onClick: () -> Unit) = SummaryCard(
    stringResource(R.string.students_summery),
    listOf(
        stringResource(R.string.running) to summary.runningStudents.toString(),
        stringResource(R.string.finished) to summary.closedStudents.toString(),
        stringResource(R.string.no_of_exams) to summary.examCount.toString(),
    ),
    onClick,
)

/** The due-fee card: how many students owe fees, and the total they owe. */
@Composable
fun AttendanceReportItem(data: AttendanceData, onItemClick: () -> Unit) = SummaryCard(
    stringResource(R.string.due_fees_summery),
    listOf(
        stringResource(R.string.no_of_students) to data.studentCount.toString(),
        stringResource(R.string.total_due_amount) to formatCurrency(data.totalDue),
    ),
    onItemClick,
)
