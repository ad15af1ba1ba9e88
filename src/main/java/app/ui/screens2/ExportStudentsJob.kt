/*
 * Collects a SampleFileCopier flow built on the export helper into the view model through
 * SelectionState code 3.
 */
package app.ui.screens2

import app.attendance.export.SampleFileCopier

class ExportStudentsJob(private val viewModel: StudentsViewModel) {
    suspend fun run() {
        val sourceFlow = SampleFileCopier(viewModel.exportHelper)
        sourceFlow.collect(SelectionState(viewModel, 3))
    }
}
