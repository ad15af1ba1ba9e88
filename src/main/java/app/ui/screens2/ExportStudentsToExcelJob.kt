/*
 * Exports the students now held in the UI state's studentsList. It collects their ids, loads the
 * matching entities from the repository, then runs exportStudents inside a flow that flowOn moves
 * to the IO dispatcher. SelectionState code 4 collects that flow on the caller's context.
 */
package app.ui.screens2

import app.attendance.export.exportStudents
import app.entity.StudentEntity
import app.fees.installment.FeeRepositoryImpl
import app.state2.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ExportStudentsToExcelJob(private val viewModel: StudentsViewModel) {

    suspend fun run() {
        val ids = ArrayList<Int>()
        for (student in viewModel.uiState.value.studentsList) {
            ids.add(student.studentId)
        }
        val repo = viewModel.studentRepository
        // The repository must be a FeeRepositoryImpl, or this cast throws ClassCastException
        // before anything is exported.
        @Suppress("UNCHECKED_CAST")
        val list =
            (repo as FeeRepositoryImpl).getStudentsByIds(ids) as List<StudentEntity>
        // The current epoch milliseconds in the name give each export its own file name.
        val name = "Students_" + System.currentTimeMillis() + ".xls"
        val sourceFlow = flow<DataState<*>> {
            exportStudents(viewModel.exportHelper, name, list)
        }.flowOn(Dispatchers.IO)
        sourceFlow.collect(SelectionState(viewModel, 4))
    }
}
