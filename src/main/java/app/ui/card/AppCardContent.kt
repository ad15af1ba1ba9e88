/*
 * Draws one of two card bodies and is passed as the content lambda of a Column, because the class
 * itself implements a composable function over ColumnScope. The kind value picks the body, and it
 * also fixes how the untyped model and payload are cast. For kind 0, model is a StudentEntry and
 * payload is the remarks callback. For any other kind, model is a month string and payload is a
 * MonthlySummary. The two shared callbacks carry different values per kind, so callers must read
 * them against the kind they passed.
 */
package app.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.j0_2
import app.R
import components.LabeledTextField
import components.MonthSelector
import components.ProfileImage
import dates.monthLabel
import designsystem.appColors
import designsystem.appTypography
import model.StudentEntry
import summary.MonthlySummary
import theme.LocalAppTypography
import util.formatAmount

/**
 * The constructor fields are fixed for the instance's lifetime, so a change of kind or data needs
 * a new instance. A new instance also triggers a recomposition that picks the new values up.
 */
class AppCardContent(
    val model: Any,
    val onPrimaryClick: (Any?) -> Unit,
    val onSecondaryClick: (Any?) -> Unit,
    val payload: Any,
    val kind: Int
) : @Composable (ColumnScope) -> Unit {

    // kind 0 renders a full-width entry card, any other kind the monthly summary card
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Kind values are not checked, so 1, 7 or -3 all draw the summary card. The model and
        // payload must already match whichever branch runs, or the cast inside throws
        // ClassCastException.
        when (kind) {
            0 -> AppCardFullWidth()
            else -> AppCard()
        }
    }

    /**
     * Emits two Rows with no wrapping container, so they stack vertically only because the caller
     * invokes this inside a Column: the header row first, then the input row.
     */
    @Composable
    private fun AppCardFullWidth() {
        // This non-null cast fails with ClassCastException if the model is a month String, as
        // happens when kind is set wrong.
        val data = model as StudentEntry

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 48dp avatar size, so the header height does not depend on the image; the last
            // argument is passed through as 0.
            ProfileImage(Modifier.size(48.dp), data.photoUrl, 0)

            // Data column
            Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
                // maxLines = 1 keeps a long name from pushing the roll number down and making the
                // row taller than the avatar.
                Text(
                    text = data.name,
                    maxLines = 1,
                    style = LocalAppTypography.current.heading.large
                )
                Text(
                    text = data.rollNumber.toString(),
                    modifier = Modifier.padding(top = 4.dp),
                    style = LocalAppTypography.current.body.medium
                )
            }
            // Receives data.isSelected and a lambda that forwards its argument to onPrimaryClick
            // unchanged, so the caller gets whatever value this call reports.
            j0_2.o(null, data.isSelected, { onPrimaryClick(it) })
        }

        // The 16dp top padding separates the inputs from the header row above.
        Row(modifier = Modifier.padding(top = 16.dp)) {
            // A null marks value shows as "0". Each edit passes the raw text to onSecondaryClick;
            // the Decimal keyboard only picks the on-screen layout, so input such as "1.2.3" can
            // still arrive and the caller must parse it.
            LabeledTextField(
                Modifier.width(96.dp),
                stringResource(R.string.marks),
                data.marks ?: "0",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                onValueChange = { onSecondaryClick(it) }
            )

            // Generic types are erased, so this cast only checks that payload is a one-argument
            // function. A lambda expecting, say, String fails only when it is called with a
            // non-String value.
            @Suppress("UNCHECKED_CAST")
            val onRemarksChange = payload as (Any?) -> Unit
            // Takes the width left over after the 96dp marks field; null remarks are shown as an
            // empty field.
            LabeledTextField(
                Modifier.fillMaxWidth().padding(start = 8.dp),
                stringResource(R.string.remarks),
                data.remarks ?: "",
                onValueChange = { onRemarksChange(it) }
            )
        }
    }

    /**
     * Draws a header with the month selector, then two tappable sections (collected fees and
     * expenses) split by a divider.
     */
    @Composable
    private fun AppCard() {
        // The same month string feeds both MonthSelector and monthLabel, so the selector and the
        // middle column labels always name the same month.
        val month = model as String
        // If payload is not a MonthlySummary, this cast throws before anything in this card is
        // drawn.
        val summary = payload as MonthlySummary

        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_chart),
                "chart",
                Modifier.size(20.dp),
                appColors().primary
            )
            Text(
                text = stringResource(R.string.monthly_summery),
                modifier = Modifier.padding(start = 4.dp),
                style = appTypography().heading.medium
            )
            // The weighted spacer takes all free width, pushing MonthSelector to the right edge.
            Spacer(Modifier.weight(1f))
            // Previous and next are sent to onPrimaryClick as deltas of -1 and 1, so the caller
            // steps the month itself and passes the new string back in. The first argument is
            // passed as null.
            MonthSelector(null, month, { onPrimaryClick(-1) }, { onPrimaryClick(1) })
        }

        // Both sections use the same layout and differ only in title, figures and the code sent to
        // onSecondaryClick (0 for fees, 1 for expenses).
        Column {
            // Collected fees section
            Column(
                modifier = Modifier
                    .clickable(onClick = { onSecondaryClick(0) })
                    .padding(8.dp)
            ) {
                // With the leading weighted spacer, the title and icon sit at the right end of the
                // row.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.collected_fees),
                        modifier = Modifier.padding(start = 8.dp),
                        style = appTypography().heading.small
                    )
                    // The icon has no click handler of its own; a tap anywhere in the clickable
                    // section above calls onSecondaryClick(0).
                    Icon(
                        painterResource(R.drawable.ic_open_in_new),
                        "open in new",
                        Modifier.size(24.dp).padding(4.dp),
                        appColors().primary
                    )
                }
                // Three equal weights give each figure one third of the width, in the order today,
                // this month, all time. This matches the label row below.
                Row(modifier = Modifier.padding(top = 12.dp)) {
                    Text(
                        text = formatAmount(summary.feesToday),
                        modifier = Modifier.weight(1f),
                        color = appColors().textPrimary,
                        textAlign = TextAlign.Center,
                        style = appTypography().heading.tiny
                    )
                    Text(
                        text = formatAmount(summary.feesThisMonth),
                        modifier = Modifier.weight(1f),
                        color = appColors().textPrimary,
                        textAlign = TextAlign.Center,
                        style = appTypography().heading.tiny
                    )
                    Text(
                        text = formatAmount(summary.feesAllTime),
                        modifier = Modifier.weight(1f),
                        color = appColors().textPrimary,
                        textAlign = TextAlign.Center,
                        style = appTypography().heading.tiny
                    )
                }
                // The label under the middle figure comes from monthLabel(month) rather than fixed
                // text, so it follows the selected month.
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    Text(
                        text = stringResource(R.string.today),
                        modifier = Modifier.weight(1f),
                        color = appColors().textSecondary,
                        textAlign = TextAlign.Center,
                        style = appTypography().body.small
                    )
                    Text(
                        text = monthLabel(month),
                        modifier = Modifier.weight(1f),
                        color = appColors().textSecondary,
                        textAlign = TextAlign.Center,
                        style = appTypography().body.small
                    )
                    Text(
                        text = stringResource(R.string.all_time),
                        modifier = Modifier.weight(1f),
                        color = appColors().textSecondary,
                        textAlign = TextAlign.Center,
                        style = appTypography().body.small
                    )
                }
            }

            // The divider is placed between the two clickable areas, so it belongs to neither tap
            // target.
            HorizontalDivider()

            // Expenses section
            Column(
                modifier = Modifier
                    .clickable(onClick = { onSecondaryClick(1) })
                    .padding(8.dp)
            ) {
                // Same header pattern as the fees section, but a tap here calls
                // onSecondaryClick(1).
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.expenses),
                        modifier = Modifier.padding(start = 8.dp),
                        style = appTypography().heading.small
                    )
                    Icon(
                        painterResource(R.drawable.ic_open_in_new),
                        "open in new",
                        Modifier.size(24.dp).padding(4.dp),
                        appColors().primary
                    )
                }
                // The expense figures keep the today, month, all-time order so they line up under
                // the fee figures above.
                Row(modifier = Modifier.padding(top = 12.dp)) {
                    Text(
                        text = formatAmount(summary.expensesToday),
                        modifier = Modifier.weight(1f),
                        color = appColors().textPrimary,
                        textAlign = TextAlign.Center,
                        style = appTypography().heading.tiny
                    )
                    Text(
                        text = formatAmount(summary.expensesThisMonth),
                        modifier = Modifier.weight(1f),
                        color = appColors().textPrimary,
                        textAlign = TextAlign.Center,
                        style = appTypography().heading.tiny
                    )
                    Text(
                        text = formatAmount(summary.expensesAllTime),
                        modifier = Modifier.weight(1f),
                        color = appColors().textPrimary,
                        textAlign = TextAlign.Center,
                        style = appTypography().heading.tiny
                    )
                }
                // The labels repeat the fee section's labels, so each column reads the same in
                // both sections.
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    Text(
                        text = stringResource(R.string.today),
                        modifier = Modifier.weight(1f),
                        color = appColors().textSecondary,
                        textAlign = TextAlign.Center,
                        style = appTypography().body.small
                    )
                    Text(
                        text = monthLabel(month),
                        modifier = Modifier.weight(1f),
                        color = appColors().textSecondary,
                        textAlign = TextAlign.Center,
                        style = appTypography().body.small
                    )
                    Text(
                        text = stringResource(R.string.all_time),
                        modifier = Modifier.weight(1f),
                        color = appColors().textSecondary,
                        textAlign = TextAlign.Center,
                        style = appTypography().body.small
                    )
                }
            }
        }
    }
}
