package app.ui.screens2

import app.attendance.export.StudentExcelExport
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ExportStudentsToExcelJob(private val viewModel: StudentsViewModel) {

    suspend fun run() {
        val ids = ArrayList<Int>()
        // Only the currently shown list is exported, and it is re-read by id from the repository.
        for (student in viewModel.uiState.value.studentsList) {
            ids.add(student.id)
        }
        val repo = viewModel.studentRepository
        val list =
            (repo as FeeRepositoryImpl).getStudentsByIds(ids)
        // The millisecond timestamp gives each export its own file name.
        val name = "Students_" + System.currentTimeMillis() + ".xls"
        val sourceFlow = StudentExcelExport(
            viewModel.exportHelper, name, list
        ).flow.flowOn(Dispatchers.IO)
        sourceFlow.collect(SelectionState(viewModel, 4))
    }
}
