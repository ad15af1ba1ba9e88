package app.navigation2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.splash.SplashScreen
import app.staff.AddStaffScreen
import app.staff.AddStaffViewModel
import app.staff.StaffListScreen
import app.staff.StaffListViewModel
import expense.ui.ExpenseViewModel
import expense.ui.ExpensesListScreen

/**
 * The screens of ScreenRegistry's routes in plain Compose: the built twin of the compiled-form
 * ScreenDefinitionsContent.java, which stays out of the build (GUIDE decision 5). Each field shows
 * its route's screen with its ViewModel; a route not joined yet holds null.
 */
object ScreenDefinitionsContent {
    @JvmField
    val splashScreen: (@Composable (NavBackStackEntry) -> Unit)? = { SplashScreen() }

    @JvmField
    val introScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val loginScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val termsAndConditionsScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val privacyPolicyScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val onlineAppInfoScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val aboutUsScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val updateAppScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val mainScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val settingScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val editAdminScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val subscriptionScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val smsSettingScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val messageTemplateScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val studentsScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val batchesScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val staffListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        StaffListScreen(hiltViewModel<StaffListViewModel>(entry))
    }

    @JvmField
    val collectedFeeListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val expensesListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        ExpensesListScreen(hiltViewModel<ExpenseViewModel>(entry))
    }

    @JvmField
    val birthdayListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val dueFeeListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val examsListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val staffProfileDisplayScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val addSalaryScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val studentInfoScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val batchListForAttendanceScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val attendanceScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val staffAttendanceScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val addStudentScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val assignBatchScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val addFeeScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val feeCategorySettingsScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val addStaffScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        AddStaffScreen(hiltViewModel<AddStaffViewModel>(entry))
    }

    @JvmField
    val addBatchScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val addEnquiryScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val enquiryListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val enquiryDisplayScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val batchInfoScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val batchShiftScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val addExamScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val batchStudentRelationDisplayScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val attendanceSmsScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val messageSenderScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val aiAssistantScreen: (@Composable (NavBackStackEntry) -> Unit)? = null
}
