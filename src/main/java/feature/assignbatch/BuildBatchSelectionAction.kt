/*
 * Rebuilds the editable fee items of an existing batch relation from storage. Each fee-student
 * relation becomes a FeeItemState carrying its installments, with amounts passed through the same
 * two formatting calls and dates written as dd/MM/yyyy text. A new assignment has no relation id
 * and leaves the state untouched.
 */
package feature.assignbatch

import app.backup.DateUtils
import app.fees.dto.InstallmentDto as FeeItemState
import app.fees.dto.InstallmentState
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun AssignBatchScreenViewModel.buildBatchSelect() {
    // The cast throws ClassCastException unless the view model holds a FeeRepositoryImpl.
    val repository = this.repository as FeeRepositoryImpl
    val batchStudentRelationId = args.batchStudentRelationId ?: return
    val feeRelations = repository.getFeeStudentRelations(batchStudentRelationId)
    // Categories are read once, so every fee item's position is measured against the same list.
    val categories = repository.getActiveFeeCategories()
    // Installments are fetched per relation inside the update, and a relation whose id is null
    // throws at the !! assertion.
    _uiState.update { state ->
        state.copy(
            feeItems = feeRelations.map { relation ->
                val installments = repository.getInstallments(relation.feeStudentRelationId!!)
                FeeItemState(
                    relation.feeStudentRelationId,
                    // 1-based position of the fee category, 0 when it is not in the list
                    categories.indexOfFirst { it.feeCategoryId == relation.feeCategoryId } + 1,
                    "",
                    relation.feeCategoryId,
                    relation.description,
                    Sb.AmountText.plainNumber(Sb.AmountText.format(relation.feeAmount)),
                    "",
                    installments.map { installment ->
                        InstallmentState(
                            installment.installmentId,
                            Sb.AmountText.plainNumber(Sb.AmountText.format(installment.installmentAmount)),
                            "",
                            DateUtils.formatDate("dd/MM/yyyy", installment.installmentDueDate),
                            "",
                        )
                    },
                    DateUtils.formatDate("dd/MM/yyyy", relation.feeStartFromDate),
                    relation.feeEndOnDate?.let { DateUtils.formatDate("dd/MM/yyyy", it) },
                    relation.isAdvance,
                    relation.partialFeeSupport,
                    relation.feeType,
                )
            },
        )
    }
}
