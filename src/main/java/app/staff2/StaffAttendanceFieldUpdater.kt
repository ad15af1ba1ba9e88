/*
 * Acts as a (String) -> Unit callback bound to one row index and one field code, so a text field
 * can pass its new text straight in. Each branch copies the attendance list, replaces the row at
 * index with a copy that carries the new text, and stores a new state through update. update
 * reruns the lambda if state changed concurrently, so the edit is applied to the latest list.
 */
package app.staff2

import kotlinx.coroutines.flow.update

/**
 * Writes [value] into one text field of the attendance row at [index];
 * [field] selects which field is written.
 */
class StaffAttendanceFieldUpdater(
    val owner: ActionDispatcher, private val index: Int, private val field: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Field 0 writes workHours, 1 writes workRate, 2 writes the deduction, and any other value
        // writes the bonus.
        when (field) {
            0 -> owner.viewModel.state.update { current ->
                val attendanceList = current.attendances.toMutableList()
                // An index outside attendances throws IndexOutOfBoundsException inside update, and
                // state is left unchanged.
                val ownerAttendance = attendanceList[index]
                // Copying the list leaves the previous state's list untouched, so the StateFlow
                // sees a new, unequal value.
                attendanceList[index] = ownerAttendance.copy(workHours = value)
                current.copy(attendances = attendanceList)
            }

            1 -> owner.viewModel.state.update { current ->
                val attendanceList = current.attendances.toMutableList()
                val ownerAttendance = attendanceList[index]
                attendanceList[index] = ownerAttendance.copy(workRate = value)
                current.copy(attendances = attendanceList)
            }

            2 -> owner.viewModel.state.update { current ->
                val attendanceList = current.attendances.toMutableList()
                val ownerAttendance = attendanceList[index]
                attendanceList[index] = ownerAttendance.copy(attendanceDayDeductionAmount = value)
                current.copy(attendances = attendanceList)
            }

            else -> owner.viewModel.state.update { current ->
                val attendanceList = current.attendances.toMutableList()
                // For example, field 3 and field -1 both end up here.
                val ownerAttendance = attendanceList[index]
                attendanceList[index] = ownerAttendance.copy(attendanceDayBonusAmount = value)
                current.copy(attendances = attendanceList)
            }
        }
    }

}
