/*
 * Draws one of two parts of the expense screen, chosen by kind: the top app bar with back
 * navigation and extra actions, or the body with the period total and then a category summary, an
 * empty message or date-grouped expenses. Both public constructors take the same two values and
 * differ only in argument order, and that order alone fixes kind, so a caller picks the part by
 * how it orders the arguments. Nothing here changes state; user input reaches ExpenseActions
 * through handlers built from it.
 */
package expense.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import theme.LocalAppTypography
import app.ui.common.applyBorder
import app.ui.common.paddingHorizontalLarge
import app.ui.common.paddingHorizontalSmall
import app.ui.common.paddingTopLarge
import app.ui.components.ExpenseTotalItemView
import app.ui.screens.EmptyState
import app.ui.screens.TopAppBar

// kind 0 draws the top bar, kind 1 draws the expense list body.
class ExpenseScreenContent private constructor(

    private val kind: Int,
    private val uiState: ExpenseListUIState,
    private val actions: ExpenseActions
) {

    /**
     * Actions first gives kind 0, the top bar.
     */
    constructor(actions: ExpenseActions, uiState: ExpenseListUIState) : this(0, uiState, actions)

    /**
     * State first gives kind 1, the body.
     */
    constructor(uiState: ExpenseListUIState, actions: ExpenseActions) : this(1, uiState, actions)

    @Composable
    operator fun invoke() {
        // Any kind other than 0 draws the body.
        if (kind == 0) {

            // remember keyed on actions keeps one handler across recompositions and builds a new
            // one only when actions changes.
            TopAppBar(
                title = stringResource(R.string.expenses),
                backPress = remember(actions) { ExpenseActionHandler(actions, 1) },
                actions = { ExpenseTopBarActions(actions, uiState) },
            )

        } else {

            Column(modifier = Modifier.fillMaxSize()) {
                ExpenseTotalItemView(
                    Modifier.paddingHorizontalLarge().fillMaxWidth().paddingHorizontalLarge(),
                    uiState.totalExpenseItemViewUiState,
                    remember(actions) { ExpenseActionHandler(actions, 0) }
                )
                // The summary view wins over the empty check, so with no expenses it shows the
                // heading and an empty bordered list, not EmptyState.
                if (uiState.isSummaryView) {
                    Column {
                        Text(
                            text = stringResource(R.string.category_wise_summery),
                            modifier = Modifier.paddingHorizontalSmall(),
                            style = LocalAppTypography.current.body.medium
                        )
                        LazyColumn(modifier = Modifier.paddingHorizontalSmall().applyBorder()) {
                            items(uiState.expenseSummery) { summary ->
                                CategoryWiseExpenseItem(summary)
                            }
                        }
                    }
                } else if (uiState.expenses.isEmpty()) {
                    EmptyState(modifier = Modifier.fillMaxSize(), text = "There is no expense found ")
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize().paddingTopLarge()) {
                        items(uiState.expenses) { expensesData ->
                            ExpenseListForDateRangeContainer(expensesData, actions)
                        }
                    }
                }
            }

        }
    }
}
