/*
 * Routes each value emitted by the dashboard's flows into the view model, and the kind fixed at
 * construction decides how the untyped value is cast and where it lands. Most kinds copy a count,
 * list or summary into one field of uiState through update, which reads and replaces the state in
 * one atomic step so several collectors can write at once. Kinds 0 and 9 inspect a DataState and
 * may navigate away or flag an optional update. Every other kind expects a number, resets the
 * add-exam form and opens the add-exam screen.
 */
package app.mainscreen

import app.backup.DateUtils
import app.attendance.data.AttendanceData
import app.dashboard.model.EnquiryCounts
import app.entity.BatchEntity
import app.entity.ExpenseCategoryEntity
import app.exam.AddExamUiState
import app.finance.model.AttendanceChartModel
import app.finance.model.AttendanceCount
import app.finance.model.MonthlySummeryData
import app.finance.model.TotalCount
import app.navigation2.NavigateWithArgs
import app.navigation2.StringRoute
import app.model.AppVersion
import app.state2.DataState
import app.state2.ExportStatus
import com.google.gson.Gson
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.Date

// One collector for the dashboard flows; kind selects which part of the state an emission updates.
class MainScreenCollector(
    private val viewModel: MainScreenViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * The cast to List of a given entity only checks that the value is a List, so elements of
     * another type pass here and fail later where they are used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {

            // Subscription expiry check
            0 -> when ((value as DataState<*>).status) {
                // SUCCESS and FAILURE run the same check against the stored session user, so
                // expiry is judged even when the refresh fails. For example, an expiryDate of
                // yesterday is before now and opens SubscriptionScreen.
                ExportStatus.SUCCESS -> {
                    // Throws if no session user is present or its expiryDate cannot be parsed.
                    val user = viewModel.userSession.userStore.value!!
                    val endDate = DateUtils.parseIsoDate(user.expiryDate)!!
                    // before is strict, so a date equal to the current instant does not navigate.
                    if (endDate.before(Date())) {
                        viewModel.navigator.navigate(StringRoute("SubscriptionScreen", null))
                    }
                }
                ExportStatus.FAILURE -> {
                    val user = viewModel.userSession.userStore.value!!
                    val endDate = DateUtils.parseIsoDate(user.expiryDate)!!
                    if (endDate.before(Date())) {
                        viewModel.navigator.navigate(StringRoute("SubscriptionScreen", null))
                    }
                }
                ExportStatus.LOADING -> {}
            }

            1 -> {
                // Casting to Number accepts either an Int or a Long result, and toInt keeps only
                // the low 32 bits of a larger Long.
                val count = (value as Number).toInt()
                viewModel.uiState.update { it.copy(todayBirthdayCount = count) }
            }

            2 -> {
                val count = (value as Number).toInt()
                viewModel.uiState.update { it.copy(totalExamCount = count) }
            }

            3 -> viewModel.uiState.update {
                it.copy(totalStaffAttendanceCount = value as AttendanceCount)
            }

            4 -> viewModel.uiState.update {
                it.copy(totalStudentAttendanceCount = value as AttendanceCount)
            }

            5 -> viewModel.uiState.update { it.copy(totalCountStudent = value as TotalCount) }

            // Only batches is replaced inside the nested form state, and any fields the user has
            // already entered are kept.
            6 -> viewModel.uiState.update {
                it.copy(
                    addExamUiState = it.addExamUiState.copy(
                        batches = value as List<BatchEntity>
                    )
                )
            }

            7 -> viewModel.uiState.update { it.copy(totalCountStaff = value as TotalCount) }

            8 -> viewModel.uiState.update { it.copy(totalCountBatch = value as TotalCount) }

            // Version check
            9 -> {
                value as DataState<*>
                when (value.status) {
                    ExportStatus.SUCCESS -> {
                        // A stored code of 0 skips both checks. With current 5 and minVersionCode
                        // 6 the app opens UpdateAppScreen and returns before newUpdate is set.
                        // With current 7, min 6 and latest 9, newUpdate becomes "9".
                        val currentVersion = viewModel.userSession.readVersionCode()
                        val appVersion = value.data
                        if (currentVersion != 0) {
                            // appVersion!! throws if a SUCCESS state carries null data.
                            if (currentVersion < (appVersion!! as AppVersion).minVersionCode) {
                                viewModel.navigator.navigate(StringRoute("UpdateAppScreen", null))
                                return
                            }
                        }
                        if (currentVersion != 0) {
                            val latestVersion = appVersion!! as AppVersion
                            if (currentVersion < latestVersion.latestVersionCode) {

                                viewModel.uiState.update {
                                    it.copy(
                                        newUpdate = latestVersion.latestVersionCode.toString()
                                    )
                                }
                            }
                        }
                    }
                    ExportStatus.FAILURE, ExportStatus.LOADING -> {}
                }
            }

            // A null user is ignored, so the previously shown user stays in place.
            10 -> (value as GoogleUser?)?.let { user ->
                viewModel.uiState.update { it.copy(user = user) }
            }

            // Only the category list of the nested expense form changes.
            11 -> viewModel.uiState.update {
                it.copy(
                    addExpenseUiState = it.addExpenseUiState.copy(
                        expenseCategories = value as List<ExpenseCategoryEntity>
                    )
                )
            }

            12 -> viewModel.uiState.update { it.copy(attendanceChartData = value as List<AttendanceChartModel>) }

            13 -> viewModel.uiState.update { it.copy(monthlySummeryData = value as MonthlySummeryData) }

            14 -> viewModel.uiState.update {
                it.copy(
                    dueFeeCardData = value as AttendanceData
                )
            }

            15 -> viewModel.uiState.update {
                it.copy(
                    enquirySummeryData = value as EnquiryCounts
                )
            }

            // Reset the add-exam form, keeping the loaded batches, and open the add-exam screen
            else -> {
                // The value must be a Number. Its int is turned into JSON text, for example 42
                // becomes "42", and passed as the AddExamScreen argument.
                val argument = (value as Number).toInt()
                // Every other form field returns to its AddExamUiState default. The batches are
                // read from viewModel.state and not from the lambda's current value.
                viewModel.uiState.update {
                    it.copy(
                        addExamUiState = AddExamUiState(
                            batches = viewModel.state.value.addExamUiState.batches
                        )
                    )
                }
                viewModel.navigator.navigate(NavigateWithArgs("AddExamScreen", Gson().toJson(argument)))
            }
        }
    }
}
