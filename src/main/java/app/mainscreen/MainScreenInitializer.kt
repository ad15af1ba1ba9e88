package app.mainscreen

import app.dao.DashboardQuery
import java.util.Date

class MainScreenInitializer (
    private val viewModel: MainScreenViewModel
) {

    suspend operator fun invoke() {
        val formattedDateToday = Date()
        // Only the birthday count (kind 1) is collected here, and collect suspends for as long as
        // the table flow keeps emitting.
        createTableFlow(
            database = viewModel.monthlyDataRepository.dao.database,
            singleTable = false,
            tableNames = arrayOf("Student"),
            query = DashboardQuery(
                referenceDate = formattedDateToday,
                queryIndex = 1
            )
        ).collect(

            MainScreenCollector(
                viewModel = viewModel,
                kind = 1
            )
        )
    }
}
