package app.attendance

import app.backup.DateUtils
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import app.tuition.core.JsonSerializer
import com.syst.tuitionapp2.ui.main.attendance.attendanceSms.model.AttendanceSmsData
import kotlinx.coroutines.flow.update
import java.util.Date

/** The attendance screen's actions: its top bar's back and SMS buttons and the day picker. */
class ExamStateListener(val viewModel: AttendanceViewModel) {
    fun back() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }

    /** Opens the attendance SMS screen for the batch and the day shown. */
    fun navigateToAttendanceSmsScreen() {
        val data = AttendanceSmsData(viewModel.examFlow.value.examDate, viewModel.examId)
        viewModel.navigator.navigate(NavigateWithArgs("AttendanceSmsScreen", JsonSerializer().serialize(data)))
    }

    /** Marks attendance for another day: the picked date at midnight, as the roster query keys it. */
    fun selectDate(date: Date) {
        val day = DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy", date), "dd/MM/yyyy")
        viewModel.examState.update { it.copy(examDate = day, selectedRelationId = null) }
    }
}
