/*
 * Snapshot of the assistant screen: typed query, answered questions, pending-request flag.
 */
package app.aiassistant.ui

data class AiAssistantScreenUiState(
    val userQuery: String,
    val faqs: List<Faq>,
    val isThinking: Boolean,
)
