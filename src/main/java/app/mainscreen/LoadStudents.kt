/*
 * Observes a Room query over the Student table, which re-runs after every change to that table,
 * and sends each result to a main-screen collector.
 */
package app.mainscreen

import app.dao.DaoQueryCallable
import androidx.room.coroutines.createFlow

internal class LoadStudents(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val flow = createFlow(
            db = viewModel.monthlyDataRepository.dao.database,
            inTransaction = false,
            tableNames = arrayOf("Student"),
            block = DaoQueryCallable(22)
        )
        flow.collect(MainScreenCollector(viewModel, 5))
    }
}
