/*
 * Builds the app's dependency graph as nested components: AppComponent holds the singleton
 * providers, ActivityRetainedComponentImpl and ActivityComponent wrap it, and
 * ViewModelComponentImpl holds a provider per ViewModel. Every provider is a factory object given
 * its component and an integer index. Hilt's ViewModel factory first asks ActivityComponent for
 * the key map and a ViewModelComponentBuilder, then asks the built ViewModelComponentImpl for its
 * provider map. Keys and providers are paired only by position, so VIEW_MODEL_KEYS and the
 * provider list in getHiltViewModelMap must keep the same order and length.
 */
package app.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.hilt.ActivityComponentBuilderEntryPoint
import app.retained.RetainedComponentEntryPoint
import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelMapEntryPoint
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import app.builders.ViewModelBuilder
import javax.inject.Provider

// The app's dependency graph, written by hand as Hilt's generator writes it (GUIDE decision 3):
// one component class per scope, each binding a Provider, singletons behind DoubleCheck.

/** Holds the application context that the singleton bindings are built from. */
class ContextModule(@JvmField val context: Context)

/** The singleton component, created once by the Application at its start. */
class AppComponent(@JvmField val contextModule: ContextModule) : GeneratedComponent, RetainedComponentEntryPoint {
    /**
     * Points to this instance so that code reading singletonComponent works the same on this
     * component as on the inner ones, which store it as a constructor field.
     */
    @JvmField val singletonComponent: AppComponent = this

    /**
     * Each singleton field wraps a ProviderFactory built with this component and its own index, 0
     * for this field up to 30 for the last, with no gaps or repeats. DoubleCheck makes the
     * provider lazy: nothing is built while the component is constructed, and the first get builds
     * the object that every later get returns.
     */
    @JvmField val navigationViewModelProvider: Provider<Any> = singleton(0)
    @JvmField val batchRelationRepositoryProvider: Provider<Any> = singleton(1)
    @JvmField val feeRepositoryProvider: Provider<Any> = singleton(2)
    @JvmField val mainDatabaseProvider: Provider<Any> = singleton(3)
    @JvmField val dataRepositoryProvider: Provider<Any> = singleton(4)
    @JvmField val feeDaosProvider: Provider<Any> = singleton(5)
    @JvmField val networkRepositoryProvider: Provider<Any> = singleton(6)
    @JvmField val userApiProvider: Provider<Any> = singleton(7)
    @JvmField val userRetrofitProvider: Provider<Any> = singleton(8)
    @JvmField val okHttpClientProvider: Provider<Any> = singleton(9)
    @JvmField val gsonConverterFactoryProvider: Provider<Any> = singleton(10)
    @JvmField val assistantApiProvider: Provider<Any> = singleton(11)
    @JvmField val assistantRetrofitProvider: Provider<Any> = singleton(12)
    @JvmField val userSessionProvider: Provider<Any> = singleton(13)
    @JvmField val reportRepositoryProvider: Provider<Any> = singleton(14)
    @JvmField val studentRepositoryProvider: Provider<Any> = singleton(15)
    @JvmField val expenseRepositoryProvider: Provider<Any> = singleton(16)
    @JvmField val examRepositoryProvider: Provider<Any> = singleton(17)
    @JvmField val receiptContextProvider: Provider<Any> = singleton(18)
    @JvmField val attendanceLoaderProvider: Provider<Any> = singleton(19)
    @JvmField val studentDataStoreProvider: Provider<Any> = singleton(20)
    @JvmField val dataDaoHolderProvider: Provider<Any> = singleton(21)
    @JvmField val dataSyncDependenciesProvider: Provider<Any> = singleton(22)
    @JvmField val monthlyDataRepositoryProvider: Provider<Any> = singleton(23)
    @JvmField val attendanceRepositoryProvider: Provider<Any> = singleton(24)
    @JvmField val settingsRepositoryProvider: Provider<Any> = singleton(25)
    @JvmField val googleAuthClientProvider: Provider<Any> = singleton(26)
    @JvmField val googleSignInOptionsProvider: Provider<Any> = singleton(27)
    @JvmField val databaseBackupProvider: Provider<Any> = singleton(28)
    @JvmField val paymentApiProvider: Provider<Any> = singleton(29)
    /**
     * The last index is 30, so this component hands ProviderFactory 31 distinct indices, each
     * wrapped once.
     */
    @JvmField val paymentRetrofitProvider: Provider<Any> = singleton(30)

    /**
     * DoubleCheck.provider caches the first result under a lock, so two threads calling get for
     * the first time still receive one instance.
     */
    private fun singleton(id: Int): Provider<Any> = DoubleCheck.provider(ProviderFactory(this, id))
}

/** The name ViewModelFactory gives the singleton component. */
typealias SingletonComponentImpl = AppComponent

/** The component that outlives an activity's configuration changes. */
class ActivityRetainedComponentImpl(@JvmField val singletonComponent: AppComponent) :
    GeneratedComponent, ActivityComponentBuilderEntryPoint {
    /**
     * Self-reference, as in AppComponent, so activityRetainedComponent reads the same from this
     * component as from those that take it as a constructor field.
     */
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl = this
}

/** The name HiltActivityComponentProvider gives the activity-retained component. */
typealias ActivityRetainedComponent = ActivityRetainedComponentImpl

/**
 * The component of one activity instance. Hilt's ViewModel factories (hiltViewModel, the
 * navigation entries' factory) ask it which ViewModels the graph builds and for the builder of a
 * ViewModel's component.
 */
class ActivityComponent(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
) : GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /**
     * Every listed class name maps to true; LazyClassKeyMap.of keys by class name strings and
     * matches them against the Class used in a lookup.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = LazyClassKeyMap.of(VIEW_MODEL_KEYS.associateWith { true })

    /**
     * A new builder is made on each call; it carries the singleton and retained components into
     * the ViewModel component it builds.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelBuilder(singletonComponent, activityRetainedComponent)
}

/** The ViewModel map's keys, in ViewModelFactory's order: the class name of each ViewModel. */
internal val VIEW_MODEL_KEYS = listOf(
    "app.interactor.ActionsViewModel",
    "app.batch.AddBatchViewModel",
    "app.enquiry.AddEnquiryViewModel",
    "exam.AddViewExamViewModel",
    "app.fee.ui.InstallmentViewModel",
    "app.staff.AddStaffViewModel",
    "app.student.ui.AddStudentViewModel",
    "app.aiassistant.ui.AiAssistantViewModel",
    "feature.assignbatch.AssignBatchViewModel",
    "app.attendance.report.AttendanceReportViewModel",
    "app.attendance.sms.AttendanceSmsViewModel",
    "app.attendance.AttendanceViewModel",
    "app.attendance3.BatchListForAttendanceViewModel",
    "app.batch2.BatchShiftViewModel",
    "app.batch5.BatchStudentRelationState",
    "app.birthday.BirthdayViewModel",
    "app.fees.CollectedFeesViewModel",
    "app.zensavik.FeeCollectViewModel",
    "app.editprofile.EditProfileViewModel",
    "app.enquiry2.EnquiryViewModel",
    "app.enquiry.list.EnquiryListViewModel",
    "q8.k",
    "app.ui.viewmodel.ExamListViewModel",
    "H8.k",
    "expense.ui.ExpenseViewModel",
    "app.feecategory.FeeCategorySettingsViewModel",
    "app.attendance.interactor.InterActorViewModel",
    "f8.F",
    "app.mainscreen.MainScreenViewModel",
    "messagesender.MessageSenderViewModel",
    "app.navigation2.NavigationViewModel",
    "app.navigation.NavigatorViewModel",
    "app.profile.ProfileViewModel",
    "app.salaryslip.SalarySlipViewModel",
    "settings.SettingViewModel",
    "signin.SignInViewModel",
    "app.settings.sms.SmsSettingsViewModel",
    "g9.e",
    "app.staff2.StaffAttendanceViewModel",
    "app.staff.StaffListViewModel",
    "app.studentprofile.StudentProfileViewModel",
    "app.ui.screens2.StudentsViewModel",
    "app.subscription.SubscriptionViewModel",
    "app.theme.SettingsViewModel",
    "u8.h",
    "app.batch.BatchesViewModel",
    "app.salary.AddSalaryViewModel",
)

/**
 * The component of one ViewModel, built by ViewModelFactory with the ViewModel's SavedStateHandle;
 * each provider builds a new ViewModel of its class.
 */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
) : GeneratedComponent, ViewModelMapEntryPoint, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    // These factories are not wrapped in DoubleCheck, so no instance is cached here. Indices run 0
    // to 45, one per field in declaration order.
    @JvmField val actionsViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 0)
    @JvmField val addBatchViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 1)
    @JvmField val p8fProvider: Provider<Any> = ViewModelProviderFactory(this, 2)
    @JvmField val i9lProvider: Provider<Any> = ViewModelProviderFactory(this, 3)
    @JvmField val y8hProvider: Provider<Any> = ViewModelProviderFactory(this, 4)
    @JvmField val z8hProvider: Provider<Any> = ViewModelProviderFactory(this, 5)
    @JvmField val k9gProvider: Provider<Any> = ViewModelProviderFactory(this, 6)
    @JvmField val b8mProvider: Provider<Any> = ViewModelProviderFactory(this, 7)
    @JvmField val assignBatchViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 8)
    @JvmField val attendanceReportViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 9)
    @JvmField val attendanceSmsViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 10)
    @JvmField val attendanceViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 11)
    @JvmField val batchListForAttendanceViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 12)
    @JvmField val batchShiftViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 13)
    @JvmField val batchStudentRelationStateProvider: Provider<Any> = ViewModelProviderFactory(this, 14)
    @JvmField val t7rProvider: Provider<Any> = ViewModelProviderFactory(this, 15)
    @JvmField val collectedFeesViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 16)
    @JvmField val x7hProvider: Provider<Any> = ViewModelProviderFactory(this, 17)
    @JvmField val b8tProvider: Provider<Any> = ViewModelProviderFactory(this, 18)
    @JvmField val j8qProvider: Provider<Any> = ViewModelProviderFactory(this, 19)
    @JvmField val n8eProvider: Provider<Any> = ViewModelProviderFactory(this, 20)
    @JvmField val q8kProvider: Provider<Any> = ViewModelProviderFactory(this, 21)
    @JvmField val examListViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 22)
    @JvmField val h8kProvider: Provider<Any> = ViewModelProviderFactory(this, 23)
    @JvmField val expenseViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 24)
    @JvmField val a9eProvider: Provider<Any> = ViewModelProviderFactory(this, 25)
    @JvmField val b9eProvider: Provider<Any> = ViewModelProviderFactory(this, 26)
    @JvmField val f8FProvider: Provider<Any> = ViewModelProviderFactory(this, 27)
    @JvmField val mainScreenViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 28)
    @JvmField val w8fProvider: Provider<Any> = ViewModelProviderFactory(this, 29)
    // NavigationViewModel takes position 30 of VIEW_MODEL_KEYS from the singleton graph, so from
    // here on each factory index is one below its key's position: profileViewModelProvider has
    // index 31 and pairs with "app.profile.ProfileViewModel" at position 32.
    @JvmField val n8bProvider: Provider<Any> = ViewModelProviderFactory(this, 30)
    @JvmField val profileViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 31)
    @JvmField val q8iProvider: Provider<Any> = ViewModelProviderFactory(this, 32)
    @JvmField val settingViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 33)
    @JvmField val signInViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 34)
    @JvmField val smsSettingsViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 35)
    @JvmField val g9eProvider: Provider<Any> = ViewModelProviderFactory(this, 36)
    @JvmField val e9rProvider: Provider<Any> = ViewModelProviderFactory(this, 37)
    @JvmField val staffListViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 38)
    @JvmField val studentProfileViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 39)
    @JvmField val w9pProvider: Provider<Any> = ViewModelProviderFactory(this, 40)
    @JvmField val p8cProvider: Provider<Any> = ViewModelProviderFactory(this, 41)
    @JvmField val e9mProvider: Provider<Any> = ViewModelProviderFactory(this, 42)
    @JvmField val u8hProvider: Provider<Any> = ViewModelProviderFactory(this, 43)
    @JvmField val batchesViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 44)
    // These 46 local providers plus the singleton navigation provider make the 47 entries that
    // VIEW_MODEL_KEYS lists.
    @JvmField val addSalaryViewModelProvider: Provider<Any> = ViewModelProviderFactory(this, 45)

    /** The same map as ViewModelFactory's, for Hilt's own factory: a provider per ViewModel class. */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        // The order must match VIEW_MODEL_KEYS entry by entry. navigationViewModelProvider comes
        // from AppComponent, so every ViewModel component hands out the same NavigationViewModel,
        // while every other entry builds a new instance per get.
        val providers = listOf(
            actionsViewModelProvider,
            addBatchViewModelProvider,
            p8fProvider,
            i9lProvider,
            y8hProvider,
            z8hProvider,
            k9gProvider,
            b8mProvider,
            assignBatchViewModelProvider,
            attendanceReportViewModelProvider,
            attendanceSmsViewModelProvider,
            attendanceViewModelProvider,
            batchListForAttendanceViewModelProvider,
            batchShiftViewModelProvider,
            batchStudentRelationStateProvider,
            t7rProvider,
            collectedFeesViewModelProvider,
            x7hProvider,
            b8tProvider,
            j8qProvider,
            n8eProvider,
            q8kProvider,
            examListViewModelProvider,
            h8kProvider,
            expenseViewModelProvider,
            a9eProvider,
            b9eProvider,
            f8FProvider,
            mainScreenViewModelProvider,
            w8fProvider,
            singletonComponent.navigationViewModelProvider,
            n8bProvider,
            profileViewModelProvider,
            q8iProvider,
            settingViewModelProvider,
            signInViewModelProvider,
            smsSettingsViewModelProvider,
            g9eProvider,
            e9rProvider,
            staffListViewModelProvider,
            studentProfileViewModelProvider,
            w9pProvider,
            p8cProvider,
            e9mProvider,
            u8hProvider,
            batchesViewModelProvider,
            addSalaryViewModelProvider,
        )
        // zip pairs by position and stops at the shorter list, so a missing or extra provider
        // would leave a class without an entry or give providers to the wrong classes without any
        // error; both lists have 47 entries here. The cast is unchecked.
        return LazyClassKeyMap.of(VIEW_MODEL_KEYS.zip(providers).toMap()) as Map<Class<*>, Provider<ViewModel>>
    }

    /** No ViewModel of the app uses assisted injection (AssistedViewModelMap). */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
