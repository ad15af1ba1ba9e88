/*
 * Stores the repository's result for args.studentId as the state's student, replacing the previous
 * value.
 */
package feature.assignbatch

import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun AssignBatchScreenViewModel.reloadBatchState() {
    val repository = this.repository as FeeRepositoryImpl

    _uiState.update {
        it.copy(student = repository.getInstallmentCount(args.studentId))
    }
}
