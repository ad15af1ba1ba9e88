/*
 * Holds the batches listed for attendance and the current search query.
 */
package app.attendance3

import app.batch.BatchSummary

data class BatchListForAttendanceScreenUiState(
    val batches: List<BatchSummary>,
    val searchQuery: String
)
