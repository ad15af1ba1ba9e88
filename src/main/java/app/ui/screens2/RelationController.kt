package app.ui.screens2

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import app.students.filter.BatchStudentStatus
import app.students.filter.RollNumberType
import app.students.filter.StudentStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The student list screen's actions, on its ViewModel. */
class RelationController(val holder: StudentsViewModel) {
    /** Opens or closes the ID-card design dialog. */
    fun setProcessing(show: Boolean) {
        holder.uiStateFlow.update { it.copy(idCardSelectionDialog = show) }
    }

    /** Opens or closes the message dialog of the bulk SMS and WhatsApp senders. */
    fun setLoading(show: Boolean) {
        holder.uiStateFlow.update { it.copy(showSmsDialog = show) }
    }

    /** Opens or closes the filter dialog. */
    fun showFilter(show: Boolean) {
        holder.uiStateFlow.update { it.copy(showFilter = show) }
    }

    /** The filter dialog's choices; the shown list follows them. */
    fun applyFilter(batchId: Int?, status: StudentStatus, sort: RollNumberType, batchStatus: BatchStudentStatus) {
        holder.uiStateFlow.update {
            it.copy(filterBatchId = batchId, studentStatus = status, shortBy = sort, batchStudentStatus = batchStatus, showFilter = false)
        }
    }

    fun backPress() {
        holder.navigator.navigate(NavigationEvent.Back)
    }

    fun addStudent() {
        holder.navigator.navigate(NavigateWithArgs("AddStudentScreen", null))
    }

    fun openStudent(studentId: Int) {
        holder.navigator.navigate(NavigateWithArgs("StudentInfoScreen", studentId.toString()))
    }

    /** Writes the shown students to an Excel sheet. */
    fun exportStudents() {
        holder.viewModelScope.launch { ExportStudentsToExcelJob(holder).run() }
    }

    /** Saves the sample sheet that an import fills in. */
    fun saveSampleFile() {
        holder.viewModelScope.launch { ExportStudentsJob(holder).run() }
    }
}
