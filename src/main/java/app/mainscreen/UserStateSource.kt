package app.mainscreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The month a dashboard card shows, read from each main-screen state: kind 0 the attendance
 * chart's month, any other kind the monthly summary's.
 */
internal class UserStateSource(
    private val source: Flow<MainScreenUiState>,
    private val kind: Int,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { state ->
            collector.emit(if (kind == 0) state.attendanceChartMonth else state.monthlySummeryMonth)
        }
    }
}
