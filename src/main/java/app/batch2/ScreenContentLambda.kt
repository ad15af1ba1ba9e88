/*
 * Draws one of two parts of the batch shift screen from a state snapshot, chosen by caseId. A
 * caseId of 0 draws the top bar with the batch name, status and item count. Any other value draws
 * the body, a selectable field above a coloured card that holds the fee section. Both parts read
 * state.batch, and the body is drawn only when it is present.
 */
package app.batch2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.attendance.ui2.SelectableField
import app.theme.LocalAppColors
import app.ui.common.blendColors
import app.ui.screens.ColoredCard
import app.ui.screens.ScreenCallbackLambda
import app.ui.screens.TopAppBar

class ScreenContentLambda(
    val state: BatchShiftScreenUiState,
    val viewModel: BatchViewModel,
    val caseId: Int
) {

    @Composable
    operator fun invoke() {
        when (caseId) {
            0 -> {
                // Missing batch data falls back to empty strings for the two title texts, while
                // the item count is passed on as null.
                val name = state.batch?.batchName ?: ""
                val timing = state.batch?.batchStatus?.name ?: ""
                val shift = state.batch?.itemCount
                // The bound reference to backPress is remembered per view model, so the top bar
                // gets the same callback across recompositions.
                TopAppBar(
                    subTitle = timing,
                    heading = name,
                    itemCount = shift,
                    onBackClick = remember(viewModel) { viewModel::backPress }
                )
            }

            else -> {
                if (state.batch != null) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // weight(1f) makes the field take the vertical space that the card leaves
                        // in the column.
                        SelectableField(
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = 8.dp),
                            onClick = remember(state, viewModel) {
                                // This callback is also keyed on state, so a new one is built
                                // whenever the state key is no longer equal to the previous one.
                                ScreenCallbackLambda(16, state, viewModel)
                            }
                        )
                        ColoredCard(
                            background = blendColors(
                                LocalAppColors.current.gradientStart,
                                LocalAppColors.current.gradientEnd
                            ),
                            content = { FeeSectionContent(viewModel, 1)() }
                        )
                    }
                }
            }
        }
    }
}
