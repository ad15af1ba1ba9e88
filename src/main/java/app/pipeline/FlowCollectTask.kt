/*
 * Runs TaskDispatcher code 4 for one ExamContainerEntity inside a Room write transaction, then
 * hands the result to a flow collector.
 */
package app.pipeline

import app.entity.ExamContainerEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectTask(
    private val repository: SyncRepository,
    private val request: ExamContainerEntity,
) {
    suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        val result = performSuspending(repository.crudDao.database, false, true, TaskDispatcher(4, repository.crudDao, request))
        // Reached only if the transaction returns without throwing, so at most one value is
        // emitted per call.
        collector.emit(result)
    }
}
