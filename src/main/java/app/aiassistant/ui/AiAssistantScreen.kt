/*
 * Renders the assistant chat from uiState alone and sends every user action to the ActionHandler:
 * back and reset in the top bar, query edits and Send. The screen keeps no state of its own. Each
 * entry of uiState.faqs becomes a question bubble followed by its answer bubble. While isThinking
 * is true, the input is disabled and the Send chip shows an ellipsis and ignores taps.
 */
package app.aiassistant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.Strings
import app.theme.LocalAppColors
import app.ui.screens.ActionChip
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar

/**
 * The assistant in plain Compose, after the compiled-form FaqScreen (GUIDE decision 5): the top
 * bar with back and reset, each question and its answer as bubbles, and the message input.
 */
@Composable
fun AiAssistantScreen(uiState: AiAssistantScreenUiState, actionHandler: AiAssistantViewModel.ActionHandler) {
    ThreeSlotColumn(
        first = {
            TopAppBar(title = stringResource(Strings.ai_assistant), backPress = actionHandler::navigateUp) {
                // The padding is applied after clickable, so the 8dp around the text is part of
                // the tap area.
                Text("Reset", Modifier.clickable(onClick = actionHandler::doReset).padding(8.dp), color = LocalAppColors.current.primary)
            }
        },
        third = {
            Column(Modifier.padding(8.dp)) {
                // weight(1f) gives the list all the height left over by the input row, which keeps
                // that row at the bottom however many bubbles there are.
                LazyColumn(Modifier.weight(1f)) {
                    // Each item emits two bubbles, question then answer. There is no key, so items
                    // are identified by their position in faqs.
                    items(uiState.faqs) { faq ->
                        QuestionRow(faq.question, true)
                        QuestionRow(faq.answer, false)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(uiState.userQuery, actionHandler::onQueryChange, Modifier.weight(1f), enabled = !uiState.isThinking, label = { Text("Ask a question") })
                    // The click is guarded as well as the field disabled, so a tap on the chip
                    // while an answer is pending does not send the query again.
                    ActionChip(Modifier.padding(start = 8.dp), text = if (uiState.isThinking) "…" else "Send", onClick = { if (!uiState.isThinking) actionHandler.askQuestion() })
                }
            }
        }
    )
}

/** One bubble: the question (highlighted, at the end) or the answer (at the start). */
@Composable
private fun QuestionRow(text: String, highlighted: Boolean) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
        // Only the weighted Spacer moves a question bubble to the right by taking the free width.
        // Answers get no spacer, so the Row leaves them at the start.
        if (highlighted) Spacer(Modifier.weight(1f))
        Text(
            text,
            Modifier.background(if (highlighted) colors.primaryContainer else colors.surface, RoundedCornerShape(16.dp)).padding(12.dp)
        )
    }
}
