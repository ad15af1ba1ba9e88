package app.ui.screens2

import app.dao.FeeRepository
import app.fees.installment.FeeRepositoryImpl

class LoadSettingsJob(private val viewModel: StudentsViewModel) {
    suspend fun run() {
        val repo = viewModel.studentRepository
        // The cast is needed to reach dao, and throws ClassCastException for any other repository
        // type.
        val dao = (repo as FeeRepositoryImpl).dao
        val sourceFlow = FeeRepository.observeSettings(dao)
        sourceFlow.collect(SelectionState(viewModel, 1))
    }
}
