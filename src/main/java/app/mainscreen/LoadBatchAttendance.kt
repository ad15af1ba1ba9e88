/*
 * Observes a Room query over the BatchStudentRelation and Attendance tables, built with today's
 * date, and sends each result to a main-screen collector. Room re-runs the query whenever either
 * table changes.
 */
package app.mainscreen

import app.dao.DashboardQuery
import androidx.room.coroutines.createFlow
import java.util.Date

internal class LoadBatchAttendance(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val currentMonth = Date()
        val flow = createFlow(
            db = viewModel.monthlyDataRepository.dao.database,
            inTransaction = false,
            tableNames = arrayOf("BatchStudentRelation", "Attendance"),
            block = DashboardQuery(currentMonth, 4)
        )
        flow.collect(MainScreenCollector(viewModel, 4))
    }
}
