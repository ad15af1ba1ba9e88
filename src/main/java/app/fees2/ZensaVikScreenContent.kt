/*
 * Renders one student's due-fee entry as a composable value: a fee card, then two phone action
 * rows separated by a divider. Both rows reuse the same four callbacks. Each button wraps its
 * callback in a SelectAction together with the student item and an integer that differs per
 * button. Each wrapper is remembered against its callback and the item, so it is rebuilt only when
 * either of them changes.
 */
package app.fees2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.CardAction
import app.fees.installment.PhoneActionRow
import app.fees.installment.StudentDueFeeContent
import app.finance.model.StudentDueItem
import app.theme.LocalAppColors

/**
 * Content for the due fees screen
 */
class ZensaVikScreenContent(
    val uiState: StudentDueItem,
    val onSelectFirst: (StudentDueItem) -> Unit,
    val onSelectSecond: (StudentDueItem) -> Unit,
    val onSelectThird: (StudentDueItem) -> Unit,
    val onSelectFourth: (StudentDueItem) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
        ) {
            // Student info card
            val backgroundColor = remember { CardAction(1) }
            // The CardAction above is remembered without keys, so the same instance is kept at
            // this position across recompositions, even when uiState changes.
            StudentDueFeeContent(uiState, backgroundColor)
            val mobile = uiState.mobileW
            // The first row is built from mobileW, and its buttons pass 8, 0, 1 and 2 in that
            // order.
            val onFirst = remember (onSelectFirst, uiState) { SelectAction(onSelectFirst, uiState, 8) }
            val onSecond = remember (onSelectSecond, uiState) { SelectAction(onSelectSecond, uiState, 0) }
            val onThird = remember (onSelectThird, uiState) { SelectAction(onSelectThird, uiState, 1) }
            val onFourth = remember (onSelectFourth, uiState) { SelectAction(onSelectFourth, uiState, 2) }
            PhoneActionRow(mobile, onFirst, onSecond, onThird, onFourth)
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 4.dp),
                color = LocalAppColors.current.dividerColor
            )
            // The second row is built from mobileT and calls the same callbacks in the same order
            // as the first row, but passes 3, 4, 5 and 6, so a handler gets a different integer
            // depending on which row was tapped.
            val onFifth = remember (onSelectFirst, uiState) { SelectAction(onSelectFirst, uiState, 3) }
            val onSixth = remember (onSelectSecond, uiState) { SelectAction(onSelectSecond, uiState, 4) }
            val onSeventh = remember (onSelectThird, uiState) { SelectAction(onSelectThird, uiState, 5) }
            val onEighth = remember (onSelectFourth, uiState) { SelectAction(onSelectFourth, uiState, 6) }
            PhoneActionRow(uiState.mobileT, onFifth, onSixth, onSeventh, onEighth)
        }
    }
}
