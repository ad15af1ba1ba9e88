package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.exam.ExamListScreen
import app.splash.SplashScreen
import app.ui.viewmodel.ExamListViewModel
import exam.AddExamScreen
import exam.AddViewExamViewModel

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
    val staffListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val collectedFeeListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val expensesListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val birthdayListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val dueFeeListScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val examsListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<ExamListViewModel>(entry)
        ExamListScreen(viewModel.uiState.collectAsState().value, viewModel.interActor)
    }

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
    val addStaffScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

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
    val addExamScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AddViewExamViewModel>(entry)
        AddExamScreen(viewModel.uiState.collectAsState().value, viewModel)
    }

    @JvmField
    val batchStudentRelationDisplayScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val attendanceSmsScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val messageSenderScreen: (@Composable (NavBackStackEntry) -> Unit)? = null

    @JvmField
    val aiAssistantScreen: (@Composable (NavBackStackEntry) -> Unit)? = null
}
