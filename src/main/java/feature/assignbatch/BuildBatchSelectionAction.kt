package feature.assignbatch

import app.backup.DateUtils
import app.feeitem.FeeItemState
import app.feeitem.InstallmentState
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun AssignBatchScreenViewModel.buildBatchSelect() {
    val repository = this.repository as FeeRepositoryImpl
    // Only an existing relation has fee items to load, so a new assignment keeps the current
    // feeItems.
    val batchStudentRelationId = args.batchStudentRelationId ?: return
    val feeRelations = repository.getFeeStudentRelations(batchStudentRelationId)
    val categories = repository.getActiveFeeCategories()
    // update may rerun its lambda when another write races it, which repeats the installment reads
    // inside.
    _uiState.update { state ->
        state.copy(
            feeItems = feeRelations.map { relation ->
                val installments = repository.getInstallments(relation.id!!)
                // Dates use dd/MM/yyyy, the pattern saving parses joinDate with, and a null
                // endDate stays null.
                FeeItemState(
                    relation.id,
                    // 1-based position of the fee category, 0 when it is not in the list
                    categories.indexOfFirst { it.id == relation.feeCategoryId } + 1,
                    "",
                    relation.feeCategoryId,
                    relation.description,
                    Sb.e_2.T(Sb.e_2.A(relation.amount)),
                    "",
                    installments.map { installment ->
                        InstallmentState(
                            installment.id,
                            Sb.e_2.T(Sb.e_2.A(installment.amount)),
                            "",
                            DateUtils.formatDate("dd/MM/yyyy", installment.dueDate),
                            "",
                        )
                    },
                    DateUtils.formatDate("dd/MM/yyyy", relation.startDate),
                    relation.endDate?.let { DateUtils.formatDate("dd/MM/yyyy", it) },
                    relation.isRecurring,
                    relation.isActive,
                )
            },
        )
    }
}
