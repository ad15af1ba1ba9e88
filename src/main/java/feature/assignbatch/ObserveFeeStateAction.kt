/*
 * Mirrors every fee-category emission into the screen state, suspending in collect until the
 * calling coroutine is cancelled.
 */
package feature.assignbatch

import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun AssignBatchScreenViewModel.observeFeeCategory() {
    val repository = this.repository as FeeRepositoryImpl
    repository.dao.observeFeeCategories().collect { categories ->
        _uiState.update {
            it.copy(feeCategories = categories)
        }
    }
}
