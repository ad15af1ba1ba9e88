package exam

import app.attendance.sms.AttendanceSmsViewModel
import app.attendance.sms.SmsAttendanceUiState
import app.attendance2.StudentAttendanceItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Puts what a screen's query emits into its state; kind 2 is the attendance SMS screen's roster
 * (a list of StudentAttendanceItem): each student with the day's mark and both numbers.
 */
class UiStateCollector(private val viewModel: AttendanceSmsViewModel, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                val attendances = (value as List<StudentAttendanceItem>).map {
                    SmsAttendanceUiState(it.studentId, it.name, it.pic, it.mobileT, it.mobileW, it.batchName, it.date!!, it.attendanceStatus)
                }
                viewModel.uiState.update { it.copy(attendances = attendances) }
            }
        }
    }
}
