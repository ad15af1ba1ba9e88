/*
 * Invokes a StudentBatchLoader built on the repository directly, passing SelectionState code 0 as
 * its argument.
 */
package app.ui.screens2

import app.fees.installment.FeeRepositoryImpl
import app.fees.installment.StudentBatchLoader

class RefreshStudentsJob(private val viewModel: StudentsViewModel) {

    suspend fun run() {
        val sourceFlow = StudentBatchLoader(viewModel.studentRepository as FeeRepositoryImpl)
        sourceFlow(SelectionState(viewModel, 0))
    }
}
