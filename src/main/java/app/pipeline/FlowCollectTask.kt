package app.pipeline

import app.entity.ExamContainerEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectTask(
    private val repository: SyncRepository,
    private val request: ExamContainerEntity,
) {
    /**
     * Emits exactly one value per call, and that value may be null.
     */
    suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        val result = AppUtils.executeWithGuard(TaskDispatcher(4, repository.crudDao, request), repository.crudDao.db, false, true)
        // Emitted only after the code 4 call has returned.
        collector.emit(result)
    }
}
