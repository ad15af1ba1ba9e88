package app.birthday

import app.student.model.BirthdayStudentDataModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.Calendar

/**
 * Takes each emission of the birthday query (students whose birthday falls from today to the end
 * of the month, by day) into the birthday list state: the ones on today's day of the month go to
 * todayBirthdays, the rest to upcomingBirthdays, in the query's order.
 */
class ViewModelCollector(val viewModel: BirthdayViewModel, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val students = value as List<BirthdayStudentDataModel>
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val (todays, upcoming) = students.partition { student ->
            Calendar.getInstance().apply { time = student.dob!! }.get(Calendar.DAY_OF_MONTH) == today
        }
        viewModel._uiState.update { it.copy(todayBirthdays = todays, upcomingBirthdays = upcoming) }
    }
}
