/*
 * Builds the ViewModel picked by an integer id, and constructs a fresh instance on each get()
 * call. Every dependency is pulled from a provider on the ViewModel component's singletonComponent
 * and cast to the constructor's parameter type. Only component.savedStateHandle comes from the
 * ViewModel component itself. A few collaborators (EnquiryRepository, StaffRepository,
 * BirthdayRepository, AppContextHolder) are constructed inline in their branch, so each ViewModel
 * gets its own wrapper around the provided objects. The id is fixed when the factory is created,
 * so one factory instance always yields the same ViewModel class.
 */
package app.di

import app.aiassistant.ui.AiAssistantViewModel
import app.attendance.export.AppContextHolder
import app.data.DataDaoHolder
import app.fees.CollectedFeesViewModel
import app.attendance.interactor.InterActorViewModel
import app.attendance.report.AttendanceReportViewModel
import app.backup.DatabaseBackup
import app.attendance.AttendanceRepository
import app.attendance.AttendanceViewModel
import app.attendance.sms.AttendanceSmsViewModel
import app.attendance3.BatchListForAttendanceViewModel
import app.backup.ReceiptContext
import app.backup.UserSession
import app.batch.AddBatchViewModel
import app.batch.BatchesViewModel
import app.batch2.BatchShiftViewModel
import app.batch5.BatchStudentRelationState
import app.batch3.BatchRelationRepository
import app.billing.MonthlyDataRepository
import app.birthday.BirthdayRepository
import app.birthday.BirthdayViewModel
import app.dao.FeeRepository
import app.editprofile.EditProfileViewModel
import app.enquiry.AddEnquiryViewModel
import app.enquiry.list.EnquiryListViewModel
import app.enquiry.list.EnquiryRepository
import app.enquiry2.EnquiryViewModel
import app.exams.ExamRepository
import app.fee.ui.InstallmentViewModel
import app.expenses.ExpenseRepository
import app.feecategory.FeeCategorySettingsViewModel
import app.fees.installment.StudentRepository
import attendance.AttendanceLoader
import app.interactor.ActionsViewModel
import app.mainscreen.MainScreenViewModel
import app.navigation.NavigatorViewModel
import app.navigation2.NavigationViewModel
import app.network.api.PaymentApi
import app.pipeline.DataRepository
import app.pipeline.NetworkRepository
import app.pipeline.SyncRepository
import app.profile.ProfileViewModel
import app.pipeline.TuitionRepository
import app.salary.AddSalaryViewModel
import app.salaryslip.SalarySlipViewModel
import app.settings.SettingsRepository
import app.settings.sms.SmsSettingsViewModel
import app.staff.AddStaffViewModel
import app.staff.StaffListViewModel
import app.staff2.StaffAttendanceViewModel
import app.staff2.data.StaffRepository
import app.student.ui.AddStudentViewModel
import app.studentprofile.StudentProfileViewModel
import app.subscription.SubscriptionViewModel
import app.theme.SettingsViewModel
import app.ui.screens2.StudentsViewModel
import app.ui.viewmodel.ExamListViewModel
import app.zensavik.FeeCollectViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import data.sync.DataSyncDependencies
import exam.AddViewExamViewModel
import expense.ui.ExpenseViewModel
import feature.assignbatch.AssignBatchViewModel
import javax.inject.Provider
import messagesender.MessageSenderViewModel
import settings.SettingViewModel
import signin.SignInViewModel

// The ViewModel component's bindings; the id selects which ViewModel this provider builds.
class ViewModelProviderFactory(@JvmField val component: ViewModelComponentImpl, @JvmField val id: Int) : Provider<Any> {
    /** Builds a new ViewModel on every call; its dependencies come from the singleton component. */
    override fun get(): Any {
        // Read once per call, because every branch pulls its providers from this object.
        val singleton = component.singletonComponent
        // Branch order does not matter because ids are matched by value. A duplicated id would
        // make the later branch unreachable, since when takes the first match. An id that is not
        // listed, such as 21, falls to the else branch and throws an AssertionError carrying that
        // id.
        return when (id) {
            // Each provider result is cast with as, which is checked only at run time. If a
            // provider hands back another type, this throws ClassCastException when the ViewModel
            // is requested, not when the code is compiled.
            0 -> ActionsViewModel(singleton.navigationViewModelProvider.get() as NavigationViewModel)
            // This branch and the other branches that take component.savedStateHandle receive the
            // handle of the ViewModel component that owns this factory, not one held by the
            // singleton component.
            1 -> AddBatchViewModel(
                component.savedStateHandle,
                singleton.batchRelationRepositoryProvider.get() as BatchRelationRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // A new EnquiryRepository is made for this ViewModel from the fee repository, used as
            // its enquiryDao, and from the data repository. EnquiryRepository's writes cast that
            // data repository to SyncRepository, so the object from dataRepositoryProvider must be
            // both a DataRepository and a SyncRepository. Branches 19 and 20 build their
            // EnquiryRepository the same way.
            2 -> AddEnquiryViewModel(component.savedStateHandle, EnquiryRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as DataRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel)
            // examRepositoryProvider feeds this branch and ExamListViewModel (22), so both exam
            // screens read from the same provider.
            3 -> AddViewExamViewModel(
                component.savedStateHandle,
                singleton.examRepositoryProvider.get() as ExamRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
                singleton.userSessionProvider.get() as UserSession,
                singleton.receiptContextProvider.get() as ReceiptContext,
            )
            // InstallmentViewModel takes the user session before the handle, as do
            // AddStudentViewModel (6) and StudentProfileViewModel (39). Arguments are positional,
            // so their order must follow each constructor's parameter list.
            4 -> InstallmentViewModel(singleton.userSessionProvider.get() as UserSession, component.savedStateHandle, singleton.studentRepositoryProvider.get() as StudentRepository, singleton.navigationViewModelProvider.get() as NavigationViewModel)
            // Here the same dataRepositoryProvider result is cast to SyncRepository, the type
            // StaffRepository takes. The staff branches 5, 32, 37, 38 and 45 each build their own
            // StaffRepository this way.
            5 -> AddStaffViewModel(component.savedStateHandle, StaffRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as SyncRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel, singleton.userSessionProvider.get() as UserSession)
            6 -> AddStudentViewModel(
                singleton.userSessionProvider.get() as UserSession,
                component.savedStateHandle,
                singleton.studentRepositoryProvider.get() as StudentRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // networkRepositoryProvider is cast to NetworkRepository here and in branches 18, 34
            // and 41, but to TuitionRepository in branch 28, so its object has to pass both casts.
            7 -> AiAssistantViewModel(singleton.userSessionProvider.get() as UserSession, singleton.networkRepositoryProvider.get() as NetworkRepository, singleton.navigationViewModelProvider.get() as NavigationViewModel)
            8 -> AssignBatchViewModel(
                component.savedStateHandle,
                singleton.studentRepositoryProvider.get() as StudentRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // AppContextHolder is constructed fresh around contextModule.context on each call, as
            // in branches 16, 17, 20, 24 and 40. SubscriptionViewModel (41) receives the bare
            // context instead.
            9 -> AttendanceReportViewModel(
                component.savedStateHandle,
                singleton.batchRelationRepositoryProvider.get() as BatchRelationRepository,
                AppContextHolder(singleton.contextModule.context),
                singleton.userSessionProvider.get() as UserSession,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // This is the only branch that uses attendanceRepositoryProvider. The attendance
            // branches 11 and 12 take the AttendanceLoader instead.
            10 -> AttendanceSmsViewModel(
                component.savedStateHandle,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
                singleton.receiptContextProvider.get() as ReceiptContext,
                singleton.attendanceRepositoryProvider.get() as AttendanceRepository,
            )
            11 -> AttendanceViewModel(component.savedStateHandle, singleton.attendanceLoaderProvider.get() as AttendanceLoader, singleton.navigationViewModelProvider.get() as NavigationViewModel)
            12 -> BatchListForAttendanceViewModel(singleton.navigationViewModelProvider.get() as NavigationViewModel, singleton.attendanceLoaderProvider.get() as AttendanceLoader)
            13 -> BatchShiftViewModel(
                component.savedStateHandle,
                singleton.batchRelationRepositoryProvider.get() as BatchRelationRepository,
                singleton.userSessionProvider.get() as UserSession,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // BatchStudentRelationState is built like the ViewModels here. It casts
            // dataRepositoryProvider to DataRepository, the same provider that the staff branches
            // cast to SyncRepository.
            14 -> BatchStudentRelationState(
                component.savedStateHandle,
                singleton.studentRepositoryProvider.get() as StudentRepository,
                singleton.dataRepositoryProvider.get() as DataRepository,
                singleton.userSessionProvider.get() as UserSession,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // BirthdayRepository wraps only the fee repository and is new for each
            // BirthdayViewModel.
            15 -> BirthdayViewModel(BirthdayRepository(singleton.feeRepositoryProvider.get() as FeeRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel, singleton.receiptContextProvider.get() as ReceiptContext, singleton.userSessionProvider.get() as UserSession)
            // CollectedFeesViewModel is the only branch given dataDaoHolderProvider, and
            // FeeCollectViewModel (17) the only one given dataSyncDependenciesProvider.
            16 -> CollectedFeesViewModel(
                component.savedStateHandle,
                singleton.dataDaoHolderProvider.get() as DataDaoHolder,
                AppContextHolder(singleton.contextModule.context),
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
                singleton.userSessionProvider.get() as UserSession,
                singleton.receiptContextProvider.get() as ReceiptContext,
            )
            17 -> FeeCollectViewModel(
                component.savedStateHandle,
                singleton.dataSyncDependenciesProvider.get() as DataSyncDependencies,
                AppContextHolder(singleton.contextModule.context),
                singleton.userSessionProvider.get() as UserSession,
                singleton.receiptContextProvider.get() as ReceiptContext,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            18 -> EditProfileViewModel(singleton.userSessionProvider.get() as UserSession, singleton.networkRepositoryProvider.get() as NetworkRepository, singleton.navigationViewModelProvider.get() as NavigationViewModel)
            19 -> EnquiryViewModel(component.savedStateHandle, EnquiryRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as DataRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel, singleton.receiptContextProvider.get() as ReceiptContext)
            20 -> EnquiryListViewModel(EnquiryRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as DataRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel, singleton.userSessionProvider.get() as UserSession, AppContextHolder(singleton.contextModule.context))
            // ExamListViewModel and MainScreenViewModel (28) are the two branches given
            // monthlyDataRepositoryProvider.
            22 -> ExamListViewModel(
                singleton.examRepositoryProvider.get() as ExamRepository,
                singleton.monthlyDataRepositoryProvider.get() as MonthlyDataRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            24 -> ExpenseViewModel(
                singleton.expenseRepositoryProvider.get() as ExpenseRepository,
                AppContextHolder(singleton.contextModule.context),
                singleton.userSessionProvider.get() as UserSession,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // settingsRepositoryProvider is used only by this branch.
            25 -> FeeCategorySettingsViewModel(singleton.navigationViewModelProvider.get() as NavigationViewModel, singleton.settingsRepositoryProvider.get() as SettingsRepository, singleton.userSessionProvider.get() as UserSession)
            26 -> InterActorViewModel(singleton.navigationViewModelProvider.get() as NavigationViewModel)
            // MainScreenViewModel and SettingViewModel (33) are the two branches that receive
            // databaseBackupProvider.
            28 -> MainScreenViewModel(
                singleton.userSessionProvider.get() as UserSession,
                singleton.monthlyDataRepositoryProvider.get() as MonthlyDataRepository,
                singleton.networkRepositoryProvider.get() as TuitionRepository,
                singleton.databaseBackupProvider.get() as DatabaseBackup,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            29 -> MessageSenderViewModel(singleton.userSessionProvider.get() as UserSession, singleton.receiptContextProvider.get() as ReceiptContext, singleton.navigationViewModelProvider.get() as NavigationViewModel)
            // This branch, ProfileViewModel (31), InterActorViewModel (26) and ActionsViewModel
            // (0) take only the navigation ViewModel.
            30 -> NavigatorViewModel(singleton.navigationViewModelProvider.get() as NavigationViewModel)
            31 -> ProfileViewModel(singleton.navigationViewModelProvider.get() as NavigationViewModel)
            32 -> SalarySlipViewModel(component.savedStateHandle, StaffRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as SyncRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel, singleton.userSessionProvider.get() as UserSession, singleton.receiptContextProvider.get() as ReceiptContext)
            // SettingViewModel from package settings is a different class from SettingsViewModel
            // from app.theme (id 42). googleAuthClientProvider feeds this branch, SignInViewModel
            // (34) and SubscriptionViewModel (41).
            33 -> SettingViewModel(
                singleton.userSessionProvider.get() as UserSession,
                singleton.googleAuthClientProvider.get() as GoogleSignInClient,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
                singleton.databaseBackupProvider.get() as DatabaseBackup,
            )
            34 -> SignInViewModel(
                singleton.networkRepositoryProvider.get() as NetworkRepository,
                singleton.googleAuthClientProvider.get() as GoogleSignInClient,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            35 -> SmsSettingsViewModel(component.savedStateHandle, singleton.userSessionProvider.get() as UserSession, singleton.navigationViewModelProvider.get() as NavigationViewModel)
            // Id 39 is listed ahead of 37 and 38. That is harmless, because when matches ids by
            // value and not by position.
            39 -> StudentProfileViewModel(
                singleton.userSessionProvider.get() as UserSession,
                singleton.receiptContextProvider.get() as ReceiptContext,
                component.savedStateHandle,
                singleton.studentRepositoryProvider.get() as StudentRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            37 -> StaffAttendanceViewModel(StaffRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as SyncRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel)
            38 -> StaffListViewModel(StaffRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as SyncRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel)
            40 -> StudentsViewModel(
                component.savedStateHandle,
                singleton.studentRepositoryProvider.get() as StudentRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
                AppContextHolder(singleton.contextModule.context),
                singleton.userSessionProvider.get() as UserSession,
                singleton.receiptContextProvider.get() as ReceiptContext,
            )
            // This is the only branch given paymentApiProvider, and the only one given the raw
            // context rather than an AppContextHolder.
            41 -> SubscriptionViewModel(
                singleton.contextModule.context,
                singleton.googleAuthClientProvider.get() as GoogleSignInClient,
                singleton.userSessionProvider.get() as UserSession,
                singleton.networkRepositoryProvider.get() as NetworkRepository,
                singleton.paymentApiProvider.get() as PaymentApi,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
                singleton.receiptContextProvider.get() as ReceiptContext,
            )
            // This is the only branch built without navigationViewModelProvider. It takes just the
            // session and the receipt context.
            42 -> SettingsViewModel(
                singleton.userSessionProvider.get() as UserSession,
                singleton.receiptContextProvider.get() as ReceiptContext,
            )
            44 -> BatchesViewModel(
                singleton.batchRelationRepositoryProvider.get() as BatchRelationRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            // Like the other staff branches, AddSalaryViewModel gets its own StaffRepository over
            // the fee and sync repositories.
            45 -> AddSalaryViewModel(component.savedStateHandle, StaffRepository(singleton.feeRepositoryProvider.get() as FeeRepository, singleton.dataRepositoryProvider.get() as SyncRepository), singleton.navigationViewModelProvider.get() as NavigationViewModel)
            // An id whose ViewModel is not built yet, or no id at all.
            else -> throw AssertionError(id)
        }
    }
}
