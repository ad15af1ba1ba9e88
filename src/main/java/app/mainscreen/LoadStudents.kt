package app.mainscreen

import app.dao.DaoQueryCallable
import app.util.AppUtils

internal class LoadStudents(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        // Only Student is watched, so changes in related tables do not refresh this list.
        val flow = AppUtils.createTableFlow(
            db = viewModel.monthlyDataRepository.dao.database,
            inTransaction = false,
            tableNames = arrayOf("Student"),
            onQuery = DaoQueryCallable(22)
        )
        flow.collect(MainScreenCollector(viewModel, 5))
    }
}
