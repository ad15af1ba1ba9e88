/*
 * Lists the batches in the state under a searchable top bar. The single TaggedHolder is both the
 * event sink and, through wrapped, the view model. Search text goes through LambdaDispatcher kind
 * 13, a row tap through AttendanceActionHandler kind 0 with that batch, and back navigates
 * directly with the view model's navigator. Only the state passed in is read.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance3.AttendanceActionHandler
import app.attendance3.BatchListForAttendanceScreenUiState
import app.navigation2.NavigationEvent
import app.theme.LocalAppColors
import app.tuition.reports.TaggedHolder
import app.ui.screens.TopAppBar
import app.util.LambdaDispatcher
import app.attendance3.BatchListForAttendanceViewModel
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/** The active batches with today's marks, searched by name; tapping one opens its attendance for the day. */
@Composable
fun BatchAttendanceContent(state: BatchListForAttendanceScreenUiState, onBatchSelected: TaggedHolder) {
    // Precondition: wrapped must be a BatchListForAttendanceViewModel, or this cast throws
    // ClassCastException during composition.
    val viewModel = onBatchSelected.wrapped as BatchListForAttendanceViewModel
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = stringResource(R.string.select_batch),
            searchQuery = state.searchQuery,
            onSearch = { LambdaDispatcher(onBatchSelected, 13)(it) },
            backPress = { viewModel.navigator.navigate(NavigationEvent.Back) }
        )
        // weight(1f) lets the list take the height under the top bar and scroll within it.
        LazyColumn(Modifier.weight(1f)) {
            // No key is given, so rows are tracked by position when the filtered list changes.
            items(state.batches) { batch ->
                Column(
                    Modifier.fillMaxWidth()
                        .clickable(onClick = AttendanceActionHandler(0, onBatchSelected, batch))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(batch.batchName, style = LocalAppTypography.current.title.medium)
                    Text(
                        stringResource(R.string.batch_attendance_counts, batch.presentCount, batch.absentCount, batch.totalAttendees),
                        style = LocalAppTypography.current.body.small
                    )
                }
                // A divider follows every row, including the last.
                HorizontalDivider(color = LocalAppColors.current.divider)
            }
        }
    }
}
