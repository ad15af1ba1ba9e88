package app.attendance

import app.finance.model.AssignedBatchStudentSearchItem
import app.finance.model.StudentDataWithBatchRelationObject
import app.finance.model.StudentSearchItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emission before passing it on to downstream; kind selects the mapping. Kind 13 turns
 * the rows of the students-with-batches query (one per student and batch relation) into one
 * StudentSearchItem per student, in the order the students first appear, each with its batches.
 */
class CollectorAdapter(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            13 -> {
                val rows = value as List<StudentDataWithBatchRelationObject>
                val students = rows.groupBy { it.studentId }.values.map { studentRows ->
                    val first = studentRows.first()
                    // A student without a batch comes as one row whose relation columns are null;
                    // it gets no batch.
                    val batches = ArrayList<AssignedBatchStudentSearchItem>()
                    for (row in studentRows) {
                        if (row.batchId == null || row.batchStudentRelationId == null || row.joinDate == null) continue
                        batches.add(
                            AssignedBatchStudentSearchItem(
                                row.batchId, row.batchStudentRelationId, row.batchName ?: "", row.joinDate, row.endDate
                            )
                        )
                    }
                    StudentSearchItem(
                        first.studentId, first.status, first.pic, first.name, first.father, first.address,
                        first.rollNumber, first.mobileT, first.mobileW, batches
                    )
                }
                downstream.emit(students)
            }
            else -> throw IllegalArgumentException("No collector mapping of kind $kind")
        }
    }
}
