package app.staff2

import app.staff.StaffAttendanceDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Puts each list of the day's staff attendances into the screen state. */
class StaffAttendanceCollector(private val viewModel: StaffAttendanceViewModel) :
    FlowCollector<List<StaffAttendanceDetail>> {
    override suspend fun emit(value: List<StaffAttendanceDetail>) {
        viewModel.state.update { it.copy(attendances = value) }
    }
}
