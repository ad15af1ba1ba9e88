/*
 * Observes a Room query over the Batch table, which re-runs after every change to that table, and
 * sends each result to a main-screen collector.
 */
package app.mainscreen

import app.dao.DaoQueryCallable
import androidx.room.coroutines.createFlow

internal class LoadBatches(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val flow = createFlow(
            db = viewModel.monthlyDataRepository.dao.database,
            inTransaction = false,
            tableNames = arrayOf("Batch"),
            block = DaoQueryCallable(23)
        )
        flow.collect(MainScreenCollector(viewModel, 8))
    }
}
