/*
 * Saves the chosen batch, join date and fee items for the student, then navigates to the primary
 * screen.
 */
package feature.assignbatch

import app.backup.DateUtils
import app.fees.installment.FeeRepositoryImpl
import app.navigation2.AltScreenDefinitions

internal suspend fun AssignBatchScreenViewModel.saveBatchAssignment() {
    val repository = this.repository as FeeRepositoryImpl

    // selectedBatchIndex must be at least 1: with 3 it reads batches[2], and with 0 it throws.
    repository.saveFeeStudent(
        studentId = uiState.value.studentId,
        batchStudentRelationId = uiState.value.batchStudentRelationId,
        expectedBatchId = uiState.value.oldBatchStudentRelation?.batchId,
        // the selected batch index is 1-based
        selectedBatchId = uiState.value.batches[uiState.value.selectedBatchIndex - 1].batchId,
        startDate = DateUtils.parseDate(uiState.value.joinDate, "dd/MM/yyyy"),
        feeCategoryDto = uiState.value.feeItems
    )
    // Reached only if saving returns normally.
    navigator.navigate(AltScreenDefinitions.primary)
}
