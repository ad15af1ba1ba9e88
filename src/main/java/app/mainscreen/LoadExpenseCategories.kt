/*
 * Observes a Room query over the ExpenseCategory table, which re-runs after every change to that
 * table, and sends each result to a main-screen collector.
 */
package app.mainscreen

import app.dao.DaoQueryCallable
import androidx.room.coroutines.createFlow

internal class LoadExpenseCategories(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val flow = createFlow(
            db = viewModel.monthlyDataRepository.dao.database,
            inTransaction = false,
            tableNames = arrayOf("ExpenseCategory"),
            block = DaoQueryCallable(19)
        )
        flow.collect(MainScreenCollector(viewModel, 11))
    }
}
