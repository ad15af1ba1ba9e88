/*
 * Feeds the dashboard's birthday count by running DashboardQuery method 1 for the current date as
 * a Room flow and passing each result to collector kind 1.
 */
package app.mainscreen

import androidx.room.coroutines.createFlow
import app.dao.DashboardQuery
import java.util.Date

class MainScreenInitializer (
    private val viewModel: MainScreenViewModel
) {

    /**
     * collect suspends for as long as Room keeps emitting on Student table changes, so invoke does
     * not return until the caller's coroutine is cancelled. The date is captured once and does not
     * move past midnight.
     */
    suspend operator fun invoke() {
        val formattedDateToday = Date()
        createFlow(
            db = viewModel.monthlyDataRepository.dao.database,
            inTransaction = false,
            tableNames = arrayOf("Student"),
            block = DashboardQuery(
                date = formattedDateToday,
                method = 1
            )
        ).collect(

            MainScreenCollector(
                viewModel = viewModel,
                kind = 1
            )
        )
    }
}
