/*
 * Holds the student list screen's state in a MutableStateFlow and exposes it read-only as uiState.
 * The jobs in this package read the repository, export helper and session from this view model,
 * and some of them write back to uiStateFlow. On creation, the view model builds the initial state
 * from the saved "json" argument and launches StudentsInitJob in viewModelScope. The filter and
 * sort helpers are pure. Each one returns a new list, or the input list itself when there is
 * nothing to filter.
 */
package app.ui.screens2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.export.AppContextHolder
import app.backup.ReceiptContext
import app.backup.UserSession
import app.comparators.ExamComparator
import app.fees.installment.StudentRepository
import app.navigation2.NavigationViewModel
import app.students.filter.BatchStudentStatus
import app.students.filter.RollNumberType
import app.students.filter.StudentStatus
import app.finance.model.AssignedBatchStudentSearchItem
import app.finance.model.StudentSearchItem
import app.entity.Status2
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StudentsViewModel(
    savedStateHandle: SavedStateHandle,
    val studentRepository: StudentRepository,
    val navigator: NavigationViewModel,
    val exportHelper: AppContextHolder,
    val sharePrefHelper: UserSession,
    val smsHelper: ReceiptContext
) : ViewModel() {

    /**
     * Public and mutable, because jobs such as GenerateIdCardsJob update it directly. uiState is a
     * read-only view of this same flow.
     */
    val uiStateFlow: MutableStateFlow<StudentListScreenUiState>
    val uiState: StateFlow<StudentListScreenUiState>
    val actions: RelationController

    init {
        // The "json" argument holds the id of the batch to filter by, as text. If it is missing or
        // not a number, the list is not filtered by batch.
        val argInstituteId = savedStateHandle.get<String>("json")
        val instituteId = if (argInstituteId != null) argInstituteId.toIntOrNull() else null
        // A single List<Nothing> serves as all three starting lists, because a read-only List is
        // covariant and List<Nothing> fits any List<T>.
        val emptyList = emptyList<Nothing>()
        val initialState = StudentListScreenUiState(
            searchQuery = "",
            studentsList = emptyList,
            allStudents = emptyList,
            batches = emptyList,
            filterBatchId = instituteId,
            studentStatus = StudentStatus.Active,
            shortBy = RollNumberType.Name,
            batchStudentStatus = BatchStudentStatus.Running,
            showFilter = false,
            showSmsDialog = false,
            idCardSelectionDialog = false,
            isGeneratingDoc = false
        )
        uiStateFlow = MutableStateFlow(initialState)
        uiState = uiStateFlow.asStateFlow()
        actions = RelationController(this)

        // The launch comes last, so the job already sees uiStateFlow, uiState and actions assigned
        // when it reads this view model.
        viewModelScope.launch {
            StudentsInitJob(this@StudentsViewModel).run()
        }
    }

    fun filterByBatch(
        students: List<StudentSearchItem>,
        batchId: Int?,
        batchStatus: BatchStudentStatus
    ): List<StudentSearchItem> {
        // The time is taken once, so every student is compared against the same instant.
        val currentTimeMillisOrNow = Date()
        // A null batch id returns the same list instance, unfiltered.
        if (batchId == null) return students
        val filtered = ArrayList<StudentSearchItem>()
        for (student in students) {
            val batches = student.assignedBatchStudentSearchItem
            if (batches.isEmpty()) continue
            for (batch in batches) {
                // Each entry is cast to AssignedBatchStudentSearchItem. Only entries for the
                // requested batch are tested.
                if ((batch as AssignedBatchStudentSearchItem).batchId == batchId) {
                    val batchEndDate = batch.endDate
                    // 0: batch still running, 1: batch already ended
                    val matches = when (batchStatus.ordinal) {
                        // Example: an entry with no end date, or one ending later today, counts as
                        // running.
                        0 -> batchEndDate == null || currentTimeMillisOrNow.compareTo(batchEndDate) <= 0

                        // An entry with an end date in the past counts as ended. An entry with no
                        // end date never does.
                        1 -> batchEndDate != null && currentTimeMillisOrNow.compareTo(batchEndDate) >= 0

                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (matches) {
                        filtered.add(student)
                        // The break adds a student at most once, even when several entries for the
                        // same batch match.
                        break
                    }
                }
            }
        }
        return filtered
    }

    fun filterByName(
        students: List<StudentSearchItem>,
        query: String
    ): List<StudentSearchItem> {
        // An empty query returns the input list unchanged.
        if (query.length == 0) return students
        val filtered = ArrayList<StudentSearchItem>()
        for (item in students) {
            // The match ignores case, so the query "an" keeps "Anita", and the list order is kept.
            if (item.name.contains(query, true)) {
                filtered.add(item)
            }
        }
        return filtered
    }

    fun sortStudents(
        students: List<StudentSearchItem>,
        shortBy: RollNumberType
    ): List<StudentSearchItem> {
        // The ordinal selects the comparator code. sortedWith returns a new list, and its sort is
        // stable, so students that compare equal keep their order.
        val sorted = when (shortBy.ordinal) {
            0 -> students.sortedWith(ExamComparator(28))
            1 -> students.sortedWith(ExamComparator(29))
            else -> throw NoWhenBranchMatchedException()
        }
        return sorted
    }

    fun filterByStatus(
        students: List<StudentSearchItem>,
        status: StudentStatus
    ): List<StudentSearchItem> {
        when (status.ordinal) {
            // Ordinal 0 applies no status filter and returns the input list itself.
            0 -> return students

            1 -> {
                val filtered = ArrayList<StudentSearchItem>()
                for (student in students) {
                    if (student.status == Status2.Active) {
                        filtered.add(student)
                    }
                }
                return filtered
            }

            2 -> {
                val filtered = ArrayList<StudentSearchItem>()
                for (student in students) {
                    if (student.status == Status2.Close) {
                        filtered.add(student)
                    }
                }
                return filtered
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
