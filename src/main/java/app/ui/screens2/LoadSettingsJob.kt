/*
 * Collects a Room query flow over the repository's DAO database into the view model through
 * SelectionState code 1. The flow emits again each time the Batch table is invalidated.
 */
package app.ui.screens2

import androidx.room.coroutines.createFlow
import app.dao.DaoQueryCallable
import app.fees.installment.FeeRepositoryImpl

class LoadSettingsJob(private val viewModel: StudentsViewModel) {
    suspend fun run() {
        val repo = viewModel.studentRepository
        val dao = (repo as FeeRepositoryImpl).dao
        // Every batch, again whenever the Batch table changes
        val sourceFlow = createFlow(dao.database, false, arrayOf("Batch"), DaoQueryCallable(17))
        sourceFlow.collect(SelectionState(viewModel, 1))
    }
}
