package app.billing

import app.entity.ExamContainerEntity
import app.pipeline.FlowCollectTask
import app.pipeline.SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DataEmitter(
    private val repository: MonthlyDataRepository,
   private val request: ExamContainerEntity
) {

    /**
     * Invokes the repository's flow collection logic.
     *
     * @param value The FlowCollector to emit collected data.
     */
    suspend operator fun invoke(
        value: FlowCollector<Any?>
    ) {
        // Throws ClassCastException unless dataRepository is a SyncRepository.
        val syncRepository = (repository.dataRepository as SyncRepository)

        // Create the flow collector task
        val task = FlowCollectTask(syncRepository, request)
        // Run the task's flow on the IO dispatcher
        val flow = flow<Any?> { task.collect(this) }.flowOn(Dispatchers.IO)
        // Collect the source flow
        flow.collect(RepositoryCollector(value, repository, 1))
    }
}
