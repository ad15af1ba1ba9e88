/*
 * Observes a Room query over the Staff table, which re-runs after every change to that table, and
 * sends each result to a main-screen collector.
 */
package app.mainscreen

import app.dao.SchoolQueries
import androidx.room.coroutines.createFlow

internal class LoadStaff(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val flow = createFlow(
            db = viewModel.monthlyDataRepository.dao.database,
            inTransaction = false,
            tableNames = arrayOf("Staff"),
            block = SchoolQueries(0)
        )
        flow.collect(MainScreenCollector(viewModel, 7))
    }
}
