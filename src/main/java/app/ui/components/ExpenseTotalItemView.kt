/*
 * Draws the expense total card from TotalExpenseItemViewUiState. The left column stacks the date
 * range, the category and the count, and the total sits on the right. Nothing is stored here; a
 * tap anywhere on the card calls onClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expense2.TotalExpenseItemViewUiState
import app.theme.LocalAppColors
import app.ui.common.formatCurrency
import app.ui.screens.SelectableCard
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/**
 * The expense list's total: the filter's dates and category (all of them when none), how many
 * expenses it holds and their sum. A tap opens the filter.
 */
@Composable
fun ExpenseTotalItemView(modifier: Modifier, state: TotalExpenseItemViewUiState, onClick: () -> Unit) {
    // Read once per composition and reused for every Text below.
    val typography = LocalAppTypography.current
    SelectableCard(modifier = modifier, onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the column whatever width the total leaves, so long text wraps
            // inside it instead of pushing the amount off the card.
            Column(Modifier.weight(1f)) {
                // Both dates are shown exactly as the state holds them; no formatting happens
                // here.
                Text("${state.startDate} - ${state.endDate}", style = typography.body.medium)
                Text(
                    state.expenseCategory?.expenseCategoryName ?: stringResource(R.string.all_categories),
                    color = LocalAppColors.current.gray,
                    style = typography.label.medium,
                )
                Text(
                    "${state.count} ${stringResource(R.string.expenses)}",
                    color = LocalAppColors.current.gray,
                    style = typography.label.medium,
                )
            }
            // The start padding of 8dp keeps the amount apart from the column even when the column
            // fills its share.
            Text(
                formatCurrency(state.totalExpenses),
                modifier = Modifier.padding(start = 8.dp),
                style = typography.title.large,
            )
        }
    }
}
