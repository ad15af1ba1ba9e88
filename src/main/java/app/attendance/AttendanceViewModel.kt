/*
 * Holds an exam's attendance selection in a state flow exposed read-only, seeded with today's date
 * and month, no batches or students and roll-number order; construction wires a listener and a
 * load job to this view model.
 */
package app.attendance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.attendance.ExamStateListener
import app.students.filter.RollNumberType
import app.exam.state.SelectionState
import app.navigation2.NavigationViewModel
import attendance.AttendanceLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

class AttendanceViewModel(
    savedStateHandle: SavedStateHandle,
    val attendanceRepo: AttendanceLoader,
    val navigator: NavigationViewModel
) : ViewModel() {
    /**
     * A missing "json" key throws IllegalArgumentException, and non-numeric text fails in toInt.
     */
    val examId: Int =
        savedStateHandle.get<String>("json")?.toInt()?: throw IllegalArgumentException("ID is required")
    val examState = MutableStateFlow(
        SelectionState(
            batch = emptyList<Int>(),
            examDate = DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy",Date()), "dd/MM/yyyy"),
            rollType = RollNumberType.RollNumber,
            examSort = null,
            monthFilter = DateUtils.formatDate("MM-yyyy",Date()),
            allStudentData = emptyList()
        )
    )
    val examFlow = examState.asStateFlow()
    val listener = ExamStateListener(this)

    init {
    // Runs after every property above is set, and viewModelScope cancels it when the view model is
    // cleared.
    viewModelScope.launch { LoadExamJob(this@AttendanceViewModel) }
    }
}
