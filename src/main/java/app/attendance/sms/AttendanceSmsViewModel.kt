package app.attendance.sms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attendance.AttendanceRepository
import com.syst.tuitionapp2.ui.main.attendance.attendanceSms.model.AttendanceSmsData
import handlers.ActionHandler
import helpers.SmsHelper
import json.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator

class AttendanceSmsViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val smsHelper: SmsHelper,
    val attendanceRepo: AttendanceRepository
) : ViewModel() {
    private val uiState = MutableStateFlow(
        AttendanceSmsSendUiState(emptyList(), emptyList(), false, false, false, false)
    )
    val uiFlow: StateFlow<AttendanceSmsSendUiState> = uiState.asStateFlow()

    /**
     * Parsed once at construction. A null result throws, so the view model can't be built without
     * the "json" argument.
     */
    val attendanceData: AttendanceSmsData =
        JsonParser().fromJson(AttendanceSmsData::class.java, savedStateHandle.get<String>("json"))
            ?: throw IllegalArgumentException("ID is required")

    /**
     * This runs after attendanceData is set, because init blocks and property initializers run in
     * declaration order and the load reads it.
     */
    init {
        viewModelScope.launch(block = LoadAttendanceLambda(this))
    }

    val actionHandler: ActionHandler = ActionHandler(this, 7)
}
