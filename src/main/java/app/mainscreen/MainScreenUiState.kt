/*
 * Holds one immutable snapshot of everything the main dashboard shows, from counts, charts and
 * summaries to dialog flags and the nested expense and exam forms. The collectors never mutate it
 * and instead build a new copy that changes one field. newUpdate carries the latest version code
 * as text, and todayBirthdayCount and totalExamCount are plain ints.
 */
package app.mainscreen

import app.attendance.data.AttendanceData
import app.dashboard.model.EnquiryCounts
import app.exam.AddExamUiState
import app.expense.AddExpenseUiState
import app.finance.model.AttendanceChartModel
import app.finance.model.AttendanceCount
import app.finance.model.MonthlySummeryData
import app.finance.model.TotalCount
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser

/**
 * No property has a default, so the initial state must supply every field, including the nested
 * form states.
 */
data class MainScreenUiState(
    val user: GoogleUser,
    val logo: String?,
    val isExpanded: Boolean,
    val showAddExpenseDialog: Boolean,
    val showAddExamDialog: Boolean,
    val addExpenseUiState: AddExpenseUiState,
    val addExamUiState: AddExamUiState,
    val totalCountStudent: TotalCount,
    val totalCountStaff: TotalCount,
    val totalCountBatch: TotalCount,
    val totalStudentAttendanceCount: AttendanceCount,
    val totalStaffAttendanceCount: AttendanceCount,
    val totalExamCount:Int,
    val todayBirthdayCount:Int,
    val attendanceChartMonth: String,
    val attendanceChartData: List<AttendanceChartModel>,
    val monthlySummeryMonth: String,
    val monthlySummeryData: MonthlySummeryData,
    val dueFeeCardData: AttendanceData,
    val enquirySummeryData: EnquiryCounts,
    val newUpdate:String,
    val isMenuDialogVisible: Boolean,
)
