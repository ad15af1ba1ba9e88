/*
 * Drives the screen that picks which students get an attendance message. The constructor parses
 * AttendanceSmsData from the saved "json" argument and then launches LoadAttendanceLambda, which
 * reads that data to collect the batch's attendances for the date. Selection lives in uiState as a
 * list of student ids, changed by single toggles or by the per-status check boxes. The screen
 * reads the state through uiFlow.
 */
package app.attendance.sms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entity.AttendanceStatus
import app.attendance.AttendanceRepository
import com.syst.tuitionapp2.ui.main.attendance.attendanceSms.model.AttendanceSmsData
import app.tuition.core.ActionDispatcher as ActionHandler
import app.backup.ReceiptContext as SmsHelper
import json.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.NavigationViewModel as Navigator

class AttendanceSmsViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: Navigator,
    val smsHelper: SmsHelper,
    val attendanceRepo: AttendanceRepository
) : ViewModel() {
    /**
     * Only this module writes the state, and everything else reads it through uiFlow.
     */
    internal val uiState = MutableStateFlow(
        AttendanceSmsSendUiState(emptyList(), emptyList(), false, false, false, false)
    )
    val uiFlow: StateFlow<AttendanceSmsSendUiState> = uiState.asStateFlow()

    /**
     * A missing or unparsable argument throws during construction. Kotlin runs initializers in
     * textual order, so this property must stay above the init block that reads it.
     */
    val attendanceData: AttendanceSmsData =
        JsonParser().fromJson(AttendanceSmsData::class.java, savedStateHandle.get<String>("json"))
            ?: throw IllegalArgumentException("ID is required")

    init {
        viewModelScope.launch(block = LoadAttendanceLambda(this))
    }

    val actionHandler: ActionHandler = ActionHandler(this, 7)

    /** Selects the student's message, or leaves it out when it is selected already. */
    fun toggleAttendance(studentId: Int) {
        // MutableStateFlow.update may rerun this block on concurrent changes, so the block only
        // derives a copy. For example, with [3, 7] selected, toggling 7 gives [3] and toggling 9
        // gives [3, 7, 9].
        uiState.update {
            val selected = it.selectedAttendances
            it.copy(selectedAttendances = if (studentId in selected) selected - studentId else selected + studentId)
        }
    }

    /** Ticking a mark selects every student who has it; clearing it leaves them all out. */
    fun checkStatus(status: AttendanceStatus, checked: Boolean) {
        uiState.update { state ->
            val ids = state.attendances.filter { it.status == status }.map { it.studentId }
            // Checking a status merges its ids without duplicates, and unchecking removes them
            // all, including ids selected by toggle. For example, with [2] selected and Absent ids
            // [2, 4], checking gives [2, 4] and unchecking gives [].
            val selected = if (checked) (state.selectedAttendances + ids).distinct() else state.selectedAttendances - ids.toSet()
            // The when is the update's result, so it must cover every AttendanceStatus value.
            when (status) {
                AttendanceStatus.Present -> state.copy(presentCheck = checked, selectedAttendances = selected)
                AttendanceStatus.Absent -> state.copy(absentCheck = checked, selectedAttendances = selected)
                AttendanceStatus.Leave -> state.copy(leaveCheck = checked, selectedAttendances = selected)
                AttendanceStatus.Holiday -> state.copy(holidayCheck = checked, selectedAttendances = selected)
            }
        }
    }
}
