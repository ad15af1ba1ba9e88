package app.mainscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.attendance.data.AttendanceData
import app.backup.DatabaseBackup
import app.backup.DateUtils
import app.backup.UserSession
import app.billing.MonthlyDataRepository
import app.dao.DaoQueryCallable
import app.dashboard.model.EnquiryCounts
import app.exam.AddExamUiState
import app.expense.AddExpenseUiState
import app.finance.model.AttendanceCount
import app.finance.model.MonthlySummeryData
import app.finance.model.TotalCount
import app.navigation2.NavigationViewModel
import app.pipeline.TuitionRepository
import app.zensavik.getZensaVik
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import data.sync.DataSyncDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The dashboard. Each loader below watches one source and hands what it emits to
 * MainScreenCollector, which writes it into uiState; the cards start at zero until then.
 */
class MainScreenViewModel(
    val userSession: UserSession,
    val monthlyDataRepository: MonthlyDataRepository,
    val tuitionRepository: TuitionRepository,
    val autoBackup: DatabaseBackup,
    val navigator: NavigationViewModel,
) : ViewModel() {
    /**
     * Seeded from the stored user; with none stored, LoadLoggedInUserData sends the user to the
     * sign-in, and the dashboard shows no account until then.
     */
    val uiState = MutableStateFlow(
        MainScreenUiState(
            user = userSession.userStore.value ?: GoogleUser("", "", "", "", "", "", null, "", "", ""),
            logo = userSession.getPreference("UserPhotoPath", null),
            isExpanded = false,
            showAddExpenseDialog = false,
            showAddExamDialog = false,
            addExpenseUiState = AddExpenseUiState(),
            addExamUiState = AddExamUiState(),
            totalCountStudent = TotalCount(0, 0),
            totalCountStaff = TotalCount(0, 0),
            totalCountBatch = TotalCount(0, 0),
            totalStudentAttendanceCount = AttendanceCount(0, 0),
            totalStaffAttendanceCount = AttendanceCount(0, 0),
            totalExamCount = 0,
            todayBirthdayCount = 0,
            attendanceChartMonth = DateUtils.formatDate("MM-yyyy", Date()),
            attendanceChartData = emptyList(),
            monthlySummeryMonth = DateUtils.formatDate("MM-yyyy", Date()),
            monthlySummeryData = MonthlySummeryData(0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
            dueFeeCardData = AttendanceData(),
            enquirySummeryData = EnquiryCounts(0, 0, 0, 0),
            newUpdate = "",
            isMenuDialogVisible = false,
        )
    )
    val state: StateFlow<MainScreenUiState> = uiState.asStateFlow()
    val actions = MainScreenActions(this)

    init {
        viewModelScope.launch { LoadLoggedInUserData(this@MainScreenViewModel)() }
        viewModelScope.launch { CollectUserFlow(this@MainScreenViewModel)() }
        viewModelScope.launch { MainScreenInitializer(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadExamContainer(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadStaffAttendance(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadBatchAttendance(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadStudents(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadStaff(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadBatches(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadPendingChanges(this@MainScreenViewModel)() }
        viewModelScope.launch { LoadExpenseCategories(this@MainScreenViewModel)() }
        viewModelScope.launch { CombineStaffFlow(this@MainScreenViewModel)() }
        viewModelScope.launch { CombineBatchFlow(this@MainScreenViewModel)() }
        viewModelScope.launch { WatchAppVersion(this@MainScreenViewModel)() }
        // The check reads the stored user; with none, LoadLoggedInUserData sends to the sign-in.
        if (userSession.userStore.value != null) viewModelScope.launch { AutoBackupCheck(this@MainScreenViewModel)() }
        // The due-fee card's figures (kind 14), from the due-fee list's flow, which no loader of the
        // first commit collects: the students who owe fees and what they owe together.
        viewModelScope.launch {
            DataSyncDependencies(monthlyDataRepository.dao, userSession).getZensaVik()
                .map { students -> students.filter { it.totalDueAmount > 0 }.let { AttendanceData(it.size, it.sumOf { s -> s.totalDueAmount }) } }
                .collect(MainScreenCollector(this@MainScreenViewModel, 14))
        }
        // The enquiry card's counts (query 16), which no loader of the first commit collects.
        viewModelScope.launch {
            createFlow(monthlyDataRepository.dao.database, false, arrayOf("Enquiry"), DaoQueryCallable(16))
                .collect(MainScreenCollector(this@MainScreenViewModel, 15))
        }
    }
}
