/*
 * Reloads the existing batch relation and its formatted join date into the screen state.
 */
package feature.assignbatch

import app.backup.DateUtils
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun AssignBatchScreenViewModel.refreshFeeState() {
    val repository = this.repository as FeeRepositoryImpl
    val batchStudentRelationId = args.batchStudentRelationId ?: return
    val relation = repository.getBatchRelationById(batchStudentRelationId)
    _uiState.update {
        // A missing relation clears oldBatchStudentRelation but keeps the join date already typed.
        it.copy(oldBatchStudentRelation = relation, joinDate = relation?.let { r -> DateUtils.formatDate("dd/MM/yyyy", r.joinDate) } ?: it.joinDate)
    }

}
