/*
 * Turns one upstream value into a stream for transformLatest. Type 0 casts the value to a month
 * string and streams that month's attendance for the batch from Room. Any other type casts it to a
 * student and streams their fees in the batch.
 */
package app.batch5

import androidx.room.coroutines.createFlow
import app.dao.AttendanceQuery
import app.entity.StudentEntity
import app.fees.installment.FeeRepositoryImpl
import app.fees.installment.StudentFeeFlowBlock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class StateFlowTransformer(private val type: Int, private val viewModel: BatchStudentRelationState) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Any?) {
        if (type==0){
            val month = p2 as String
            val dao = (viewModel.repository as FeeRepositoryImpl).dao
            p1.emitAll(createFlow(dao.database, false, arrayOf("Attendance"), AttendanceQuery(viewModel.batchId, month, 1)))

        }else{
            val student = p2 as StudentEntity
            val repository = viewModel.repository as FeeRepositoryImpl
            // A student without an id throws here, and so does a value of the wrong type at either
            // cast.
            val studentId = student.studentId!!
            p1.emitAll(flow(StudentFeeFlowBlock(repository, studentId, viewModel.batchId)))

        }
    }

}
