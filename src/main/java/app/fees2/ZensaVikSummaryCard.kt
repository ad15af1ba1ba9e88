/*
 * Draws the due-fee summary header and totals into the caller's Column. It is a ColumnScope
 * receiver function, so it must be invoked inside a Column, and its rows stack vertically there. A
 * title row with a filter icon comes first, a batch row follows only when subtitle is present, and
 * a last row splits the width equally between the student count and the total due. Every value
 * comes from the constructor, so showing new figures means building a new instance.
 */
package app.fees2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.ui2.AppUiHelpers
import app.di.R
import app.ui.common.formatCurrency

class ZensaVikSummaryCard(
    val totalDue: Double,
    val studentCount: Int,
    val subtitle: String?
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
        ) {
            // This is the only weighted child in the row, so the title takes all width the icon
            // leaves and pushes the icon to the row's end.
            Text(
                text = stringResource(R.string.due_fees_summery),
                modifier = Modifier.weight(1f),
                style = AppUiHelpers.getLocalAppStyle().title.large,
            )
            Icon(
                painter = painterResource(R.drawable.ic_filter),
                contentDescription = "date filter",
                tint = AppUiHelpers.getLocalColorScheme().iconTint,
            )
        }

        // When subtitle is null, the whole row is omitted along with its icon and its 4 dp top and
        // bottom padding, so the stats row sits directly under the title.
        if (subtitle != null ) {
            Row(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_batch),
                    contentDescription = "batch icon",
                    modifier = Modifier.size(16.dp),
                    tint = AppUiHelpers.getLocalColorScheme().iconTint,
                )
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = 8.dp),
                    style = AppUiHelpers.getLocalAppStyle().title.medium,
                )
            }
        }

        // Summary stats
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
        ) {
            // Student count stat
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.no_of_students),
                    style = AppUiHelpers.getLocalAppStyle().body.small ,

                    )

                // The count is shown as its plain decimal string, so 12 becomes "12" with no
                // grouping, while the amount below goes through formatCurrency.
                Text(
                    text = "$studentCount",
                    style = AppUiHelpers.getLocalAppStyle().headline.medium,
                )
            }

            // Total due amount stat
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.total_due_amount),
                    style = AppUiHelpers.getLocalAppStyle().body.small ,
                )

                Text(
                    text = formatCurrency(totalDue),
                    style = AppUiHelpers.getLocalAppStyle().headline.medium,
                )
            }
        }
    }
}
