package app.attendance

import app.attendance2.StudentAttendanceItem
import app.students.filter.RollNumberType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Keeps the attendance screen's roster: the batch's students on the chosen day with that day's
 * marks, loaded again when the day changes or the tables change.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
internal suspend fun LoadExamJob(viewModel: AttendanceViewModel) {
    viewModel.examFlow
        .map { it.examDate }
        .distinctUntilChanged()
        .flatMapLatest { date -> viewModel.attendanceRepo.loadAttendance(date, viewModel.examId) }
        .collect { rows ->
            viewModel.examState.update { state ->
                val students = rows as List<StudentAttendanceItem>
                state.copy(
                    allStudentData = if (state.rollType == RollNumberType.Name) students.sortedBy { it.name }
                    else students.sortedBy { it.rollNumber }
                )
            }
        }
}
