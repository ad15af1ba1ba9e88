package app.billing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands what a repository task emits on to the screen's collector; kind 1 is DataEmitter's saved
 * exam, whose new id the screen opens.
 */
class RepositoryCollector(
    private val collector: FlowCollector<Any?>,
    private val repository: MonthlyDataRepository,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
