package app.attendance.sms

import exam.UiStateCollector
import kotlinx.coroutines.CoroutineScope

/** Collects the attendances for the screen's date and batch. */
internal fun LoadAttendanceLambda(state: AttendanceSmsViewModel): suspend CoroutineScope.() -> Unit = {
    val studentFlow = state.attendanceRepo.getAttendances(
        state.attendanceData.date,
        state.attendanceData.batchId
    )
    studentFlow.collect(UiStateCollector(state, 2))
}
