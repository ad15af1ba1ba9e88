package app.attendance3

/**
 * Screen state holding the batches to show and the current search text.
 */
data class BatchListForAttendanceScreenUiState(
    val batches: List<BatchAttendanceItem>,
    val searchQuery: String
)
