package app.fees.installment

import kotlinx.coroutines.flow.FlowCollector

/** Emits the fee items of a student in one batch-student relation, with their installments. */
class StudentFeeFlowBlock(private val repository: FeeRepositoryImpl, private val studentId: Int, private val batchStudentRelationId: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(repository.getStudentInstallments(studentId, batchStudentRelationId))
    }
}
