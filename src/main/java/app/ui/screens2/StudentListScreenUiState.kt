/*
 * Holds one immutable snapshot of the student list screen: the search text, the full and the shown
 * student lists, the batches, the chosen filters and sort, and the flags for open dialogs and
 * document generation. Callers change it through copy.
 */
package app.ui.screens2

import app.entity.BatchEntity
import app.finance.model.StudentSearchItem
import app.students.filter.BatchStudentStatus
import app.students.filter.RollNumberType
import app.students.filter.StudentStatus

data class StudentListScreenUiState(
    val searchQuery:String,
    val allStudents:List<StudentSearchItem>,
    val studentsList:List<StudentSearchItem> ,
    val batches:List<BatchEntity>,
    val filterBatchId: Int?,
    val studentStatus: StudentStatus,
    val shortBy: RollNumberType,
    val batchStudentStatus:BatchStudentStatus ,
    val showFilter:Boolean,
    val showSmsDialog:Boolean,
    val idCardSelectionDialog:Boolean,
    val isGeneratingDoc:Boolean
)
