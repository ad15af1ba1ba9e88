/*
 * Keeps the screen's batch list current and, when editing, preselects the existing relation's
 * batch. The relation is read once, then each batch emission is merged in, and collect suspends
 * until cancellation.
 */
package feature.assignbatch

import app.dao.FeeRepository
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun AssignBatchScreenViewModel.loadBatchRelation() {
    val repository = this.repository as FeeRepositoryImpl
    val batchStudentRelationId = args.batchStudentRelationId
    val oldRelation = batchStudentRelationId?.let {
        repository.getBatchRelationById(it)
    }

    FeeRepository.observeBatchFlow(
        repository.dao,
    ).collect { batches ->
        _uiState.update {
            // For example, an old batch at index 2 yields 3, and if it is absent, 0 stays.
            it.copy(
                batches = batches,
                oldBatchStudentRelation = oldRelation,
                // An edited relation starts on its batch, as long as none is chosen yet.
                selectedBatchIndex = if (it.selectedBatchIndex == 0 && oldRelation != null) batches.indexOfFirst { b -> b.batchId == oldRelation.batchId } + 1 else it.selectedBatchIndex,
            )
        }
    }
}
