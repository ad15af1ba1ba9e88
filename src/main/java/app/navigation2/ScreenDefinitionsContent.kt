/*
 * Maps each navigation route to the composable that draws it, with one nullable lambda field per
 * route. Each lambda takes the route's NavBackStackEntry and gets its view model with
 * hiltViewModel(entry). That ties the instance to the entry's lifetime and lets it see the entry's
 * arguments. Most routes then read a StateFlow through collectAsState, so the screen recomposes
 * whenever the view model emits, and they pass an actions object or the view model itself for
 * callbacks. Some hand the screen the whole view model and take no state out here, and the update
 * route builds no view model at all.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.attendance.ui2.ScreenWithDialog
import app.attendance.ui2.StudentScreenContent
import app.birthday.BirthdayListScreen
import app.birthday.BirthdayViewModel
import app.student.ui.AddStudentViewModel
import app.studentprofile.StudentProfileViewModel
import app.ui.screens2.StudentsScreen
import app.ui.screens2.StudentsViewModel
import app.attendance.report.AttendanceReportViewModel
import app.attendance.report.BatchActionsScreen
import androidx.compose.runtime.remember
import app.aiassistant.ui.AiAssistantScreen
import app.aiassistant.ui.AiAssistantViewModel
import app.attendance.AttendanceViewModel
import app.attendance.interactor.InterActorContent
import app.attendance.interactor.InterActorViewModel
import app.attendance.sms.AttendanceSmsViewModel
import app.attendance3.BatchListForAttendanceViewModel
import app.ui.common.AssignBatchScreen
import feature.assignbatch.AssignBatchViewModel
import app.batch.AddBatchScreen
import app.batch2.BatchShiftScreen
import app.batch5.EnquiryScreen
import app.batch5.BatchStudentRelationState
import app.batch2.BatchShiftViewModel
import app.batch.AddBatchViewModel
import app.batch.BatchesScreen
import app.batch.BatchesViewModel
import app.compose.MessageSenderScreen
import app.db.InterActor
import app.editprofile.EditProfileViewModel
import app.feecategory.FeeCategorySettingsScreen
import app.feecategory.FeeCategorySettingsViewModel
import app.interactor.ActionsViewModel
import app.interactor.InterActorScreen
import app.mainscreen.MainScreen
import app.mainscreen.MainScreenViewModel
import app.navigation.ActorContent
import app.navigation.NavigatorViewModel
import app.profile.ProfileScreen
import app.profile.ProfileViewModel
import app.report.AttendanceSmsScreen
import app.settings.sms.MessageTemplateScreen
import app.settings.sms.SmsSettingScreen
import app.settings.sms.SmsSettingsViewModel
import app.fee.ui.AddFeeScreen
import app.fee.ui.InstallmentViewModel
import app.fees.CollectedFeeListScreen
import app.fees.CollectedFeesViewModel
import app.splash.SplashScreen
import app.salary.AddSalaryViewModel
import app.salaryslip.SalarySlipViewModel
import app.salaryslip.StaffProfileDisplayScreen
import app.staff.AddStaffScreen
import app.ui.salary.AddSalaryScreen
import app.staff.AddStaffViewModel
import app.staff.StaffListScreen
import app.staff.StaffListViewModel
import expense.ui.ExpenseViewModel
import expense.ui.ExpensesListScreen
import app.zensavik.DueFeeListScreen
import app.zensavik.FeeCollectViewModel
import app.ui.compose.UpdateAvailableCard
import app.staff2.StaffAttendanceScreen
import app.staff2.StaffAttendanceViewModel
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionViewModel
import app.theme.AppTheme
import app.theme.SettingsViewModel
import app.ui.EditProfileDialogs
import app.ui.compose2.BatchAttendanceContent
import app.ui.resources.AttendanceScreen
import messagesender.MessageSenderViewModel
import settings.SettingScreen
import settings.SettingViewModel
import signin.LoginScreen
import signin.SignInViewModel
import app.enquiry.AddEnquiryViewModel
import app.enquiry.ShowUiScreen
import app.enquiry.list.EnquiryListScreen
import app.enquiry.list.EnquiryListViewModel
import app.enquiry2.EnquiryContent
import app.enquiry2.EnquiryViewModel
import app.exam.ExamListScreen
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
    val splashScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry -> SplashScreen(hiltViewModel(entry)) }

    /**
     * The compiled route hands SettingsViewModel's locals to ProvideLocalsHelper, which stands in no
     * form: the view model holds only the session and the SMS helper, so the route provides them as
     * the theme's composition locals and shows nothing of its own.
     */
    @JvmField
    val introScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<SettingsViewModel>(entry)
        CompositionLocalProvider(
            AppTheme.LocalSharePrefHelper provides viewModel.sharePrefHelper,
            AppTheme.LocalSmsHelper provides viewModel.smsHelper,
        ) {}
    }

    /**
     * SignInViewModel comes from this entry's ViewModelStore, so it is cleared together with the
     * entry once the login route is popped.
     */
    @JvmField
    val loginScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry -> LoginScreen(hiltViewModel<SignInViewModel>(entry)) }

    /**
     * The terms route shows ProfileScreen. ProfileViewModel's screenState is the TermsActions that
     * handles the page's back arrow, so this screen receives actions only and no state flow.
     */
    @JvmField
    val termsAndConditionsScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        ProfileScreen(hiltViewModel<ProfileViewModel>(entry).screenState)
    }

    /**
     * Only the view model's interActor is passed to InterActorContent, and no state is collected
     * at this level.
     */
    @JvmField
    val privacyPolicyScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        InterActorContent(hiltViewModel<InterActorViewModel>(entry).interActor)
    }

    /**
     * ActorContent gets the NavigatorViewModel's navigationHandler rather than the view model
     * itself.
     */
    @JvmField
    val onlineAppInfoScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        ActorContent(hiltViewModel<NavigatorViewModel>(entry).navigationHandler)
    }

    /**
     * InterActorScreen receives the actor of an ActionsViewModel scoped to this entry.
     */
    @JvmField
    val aboutUsScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        InterActorScreen(hiltViewModel<ActionsViewModel>(entry).actor)
    }

    /**
     * The entry is ignored and no view model is created; UpdateAvailableCard takes no arguments.
     */
    @JvmField
    val updateAppScreen: (@Composable (NavBackStackEntry) -> Unit)? = { UpdateAvailableCard() }

    /**
     * collectAsState with no initial value exists only for StateFlow, so the first frame uses the
     * flow's current value. Reading .value here subscribes this lambda, so it recomposes on each
     * new state.
     */
    @JvmField
    val mainScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<MainScreenViewModel>(entry)
        MainScreen(viewModel.state.collectAsState().value, viewModel.actions)
    }

    /**
     * Same pattern with uiStateFlow. viewModelHolder is the callback target passed alongside the
     * state.
     */
    @JvmField
    val settingScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<SettingViewModel>(entry)
        SettingScreen(viewModel.uiStateFlow.collectAsState().value, viewModel.viewModelHolder)
    }

    /**
     * EditProfileDialogs gets the collected profile state and the view model's actions.
     */
    @JvmField
    val editAdminScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<EditProfileViewModel>(entry)
        EditProfileDialogs(viewModel.uiState.collectAsState().value, viewModel.actions)
    }

    /**
     * remember keyed on viewModel builds one InterActor per view model instance and keeps it
     * across recompositions. The screen therefore receives the same callback object each time
     * rather than a new one per recomposition.
     */
    @JvmField
    val subscriptionScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<SubscriptionViewModel>(entry)
        SubscriptionScreen(viewModel.uiState.collectAsState().value, remember(viewModel) { InterActor(viewModel) })
    }

    /**
     * This route and messageTemplateScreen both ask for SmsSettingsViewModel, but each from its
     * own entry, so they get separate instances. This one collects templates and passes the view
     * model as callbacks.
     */
    @JvmField
    val smsSettingScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<SmsSettingsViewModel>(entry)
        SmsSettingScreen(viewModel.templates.collectAsState().value, viewModel)
    }

    /**
     * Collects the message flow of this route's own SmsSettingsViewModel instance.
     */
    @JvmField
    val messageTemplateScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<SmsSettingsViewModel>(entry)
        MessageTemplateScreen(viewModel.message.collectAsState().value, viewModel)
    }

    /**
     * The by delegate reads uiState's value where it is used, which subscribes exactly as calling
     * .value directly would.
     */
    @JvmField
    val studentsScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<StudentsViewModel>(entry)
        val uiState by viewModel.uiState.collectAsState()
        StudentsScreen(uiState, viewModel.actions)
    }

    /**
     * BatchesScreen takes the view model itself as its callback argument.
     */
    @JvmField
    val batchesScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<BatchesViewModel>(entry)
        BatchesScreen(viewModel.uiState.collectAsState().value, viewModel)
    }

    /**
     * StaffListScreen is handed the whole view model, and no state is taken out of it here.
     */
    @JvmField
    val staffListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        StaffListScreen(hiltViewModel<StaffListViewModel>(entry))
    }

    /**
     * CollectedFeeListScreen likewise gets the view model with nothing collected at this level.
     */
    @JvmField
    val collectedFeeListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        CollectedFeeListScreen(hiltViewModel<CollectedFeesViewModel>(entry))
    }

    /**
     * ExpensesListScreen gets the ExpenseViewModel scoped to this entry.
     */
    @JvmField
    val expensesListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        ExpensesListScreen(hiltViewModel<ExpenseViewModel>(entry))
    }

    /**
     * The collected birthday state goes with the view model's interActor as the callback target.
     */
    @JvmField
    val birthdayListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<BirthdayViewModel>(entry)
        val uiState by viewModel.uiState.collectAsState()
        BirthdayListScreen(uiState, viewModel.interActor)
    }

    /**
     * The due fee list is driven by FeeCollectViewModel, passed whole.
     */
    @JvmField
    val dueFeeListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        DueFeeListScreen(hiltViewModel<FeeCollectViewModel>(entry))
    }

    /**
     * ExamListScreen gets ExamListViewModel's state and its interActor.
     */
    @JvmField
    val examsListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<ExamListViewModel>(entry)
        ExamListScreen(viewModel.uiState.collectAsState().value, viewModel.interActor)
    }

    /**
     * The staff profile display route is backed by SalarySlipViewModel, passed whole.
     */
    @JvmField
    val staffProfileDisplayScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        StaffProfileDisplayScreen(hiltViewModel<SalarySlipViewModel>(entry))
    }

    /**
     * AddSalaryScreen receives AddSalaryViewModel directly.
     */
    @JvmField
    val addSalaryScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        AddSalaryScreen(hiltViewModel<AddSalaryViewModel>(entry))
    }

    /**
     * StudentScreenContent is fed StudentProfileViewModel's state and actions.
     */
    @JvmField
    val studentInfoScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<StudentProfileViewModel>(entry)
        val uiState by viewModel.uiState.collectAsState()
        StudentScreenContent(uiState, viewModel.actions)
    }

    /**
     * onBatchSelected is the only callback this screen receives.
     */
    @JvmField
    val batchListForAttendanceScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<BatchListForAttendanceViewModel>(entry)
        BatchAttendanceContent(viewModel.uiState.collectAsState().value, viewModel.onBatchSelected)
    }

    /**
     * AttendanceScreen is given the value of examFlow and the view model's listener.
     */
    @JvmField
    val attendanceScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AttendanceViewModel>(entry)
        AttendanceScreen(viewModel.examFlow.collectAsState().value, viewModel.listener)
    }

    /**
     * Staff attendance state and actions come from StaffAttendanceViewModel.
     */
    @JvmField
    val staffAttendanceScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<StaffAttendanceViewModel>(entry)
        StaffAttendanceScreen(viewModel.uiState.collectAsState().value, viewModel.actions)
    }

    /**
     * ScreenWithDialog takes the form state from uiStateFlow and the holder for callbacks.
     */
    @JvmField
    val addStudentScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AddStudentViewModel>(entry)
        val uiState by viewModel.uiStateFlow.collectAsState()
        ScreenWithDialog(uiState, viewModel.holder)
    }

    /**
     * AssignBatchScreen gets the state flow's value and the view model as callbacks.
     */
    @JvmField
    val assignBatchScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AssignBatchViewModel>(entry)
        AssignBatchScreen(viewModel.state.collectAsState().value, viewModel)
    }

    /**
     * The add fee route is backed by InstallmentViewModel.
     */
    @JvmField
    val addFeeScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        AddFeeScreen(hiltViewModel<InstallmentViewModel>(entry))
    }

    /**
     * FeeCategorySettingsScreen receives its view model whole.
     */
    @JvmField
    val feeCategorySettingsScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        FeeCategorySettingsScreen(hiltViewModel<FeeCategorySettingsViewModel>(entry))
    }

    /**
     * AddStaffScreen receives its view model whole.
     */
    @JvmField
    val addStaffScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        AddStaffScreen(hiltViewModel<AddStaffViewModel>(entry))
    }

    /**
     * AddBatchScreen gets uiStateFlow's value and the actions.
     */
    @JvmField
    val addBatchScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AddBatchViewModel>(entry)
        AddBatchScreen(viewModel.uiStateFlow.collectAsState().value, viewModel.actions)
    }

    /**
     * ShowUiScreen draws the enquiry form from uiStateFlow and the holder.
     */
    @JvmField
    val addEnquiryScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AddEnquiryViewModel>(entry)
        ShowUiScreen(viewModel.uiStateFlow.collectAsState().value, viewModel.holder)
    }

    /**
     * EnquiryListScreen gets the list state and its actions.
     */
    @JvmField
    val enquiryListScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<EnquiryListViewModel>(entry)
        EnquiryListScreen(viewModel.uiState.collectAsState().value, viewModel.actions)
    }

    /**
     * EnquiryContent shows one enquiry from EnquiryViewModel's state.
     */
    @JvmField
    val enquiryDisplayScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<EnquiryViewModel>(entry)
        EnquiryContent(viewModel.uiState.collectAsState().value, viewModel.actions)
    }

    /**
     * The batch info route shows BatchActionsScreen, driven by AttendanceReportViewModel's state
     * and reportActions.
     */
    @JvmField
    val batchInfoScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AttendanceReportViewModel>(entry)
        BatchActionsScreen(viewModel.uiStateFlow.collectAsState().value, viewModel.reportActions)
    }

    /**
     * BatchShiftScreen gets state and batchActions.
     */
    @JvmField
    val batchShiftScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<BatchShiftViewModel>(entry)
        BatchShiftScreen(viewModel.state.collectAsState().value, viewModel.batchActions)
    }

    /**
     * AddExamScreen gets AddViewExamViewModel's state, with the view model as callbacks.
     */
    @JvmField
    val addExamScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AddViewExamViewModel>(entry)
        AddExamScreen(viewModel.uiState.collectAsState().value, viewModel)
    }

    /**
     * hiltViewModel obtains BatchStudentRelationState for this entry, and EnquiryScreen gets its
     * uiState and actions.
     */
    @JvmField
    val batchStudentRelationDisplayScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<BatchStudentRelationState>(entry)
        EnquiryScreen(viewModel.uiState.collectAsState().value, viewModel.actions)
    }

    /**
     * AttendanceSmsScreen casts actionHandler.target to AttendanceSmsViewModel, so the handler
     * passed here must target that view model.
     */
    @JvmField
    val attendanceSmsScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AttendanceSmsViewModel>(entry)
        AttendanceSmsScreen(viewModel.uiFlow.collectAsState().value, viewModel.actionHandler)
    }

    /**
     * MessageSenderScreen reads the mutableState flow and calls back through listener.
     */
    @JvmField
    val messageSenderScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<MessageSenderViewModel>(entry)
        MessageSenderScreen(viewModel.mutableState.collectAsState().value, viewModel.listener)
    }

    /**
     * AiAssistantScreen gets the assistant state and the actionHandler.
     */
    @JvmField
    val aiAssistantScreen: (@Composable (NavBackStackEntry) -> Unit)? = { entry ->
        val viewModel = hiltViewModel<AiAssistantViewModel>(entry)
        AiAssistantScreen(viewModel.uiState.collectAsState().value, viewModel.actionHandler)
    }
}
