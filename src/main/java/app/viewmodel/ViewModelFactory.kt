/*
 * Creates view models in one of three ways, picked by mode. Mode 0 builds a fresh view-model
 * component for each request and maps fully qualified class names to its providers. It returns
 * either the provider's instance or, for assisted classes, what the creation callback from the
 * extras builds from the registered factory. Mode 1 finds the Application behind an activity and
 * wraps a new activity-retained component in a RetainedComponentViewModel. Any other mode runs the
 * first matching ViewModelInitializer.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.assisted.AssistedViewModelMap
import app.builders.ViewModelBuilder
import app.checks.CollectionChecks
import app.common.ValueHolder
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentImpl
import app.entrypoints.EntryPointAccessor
import app.maps.ViewModelMapBuilder
import app.retained.RetainedComponentEntryPoint
import app.retained.RetainedComponentViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl as ViewModelRetainedLifecycle
import java.io.Closeable
import javax.inject.Provider as InstanceProvider

/**
 * What target must be depends on mode: a ViewModelBuilder for 0, a ComponentActivity for 1, and an
 * array of ViewModelInitializer otherwise; any other type fails with ClassCastException inside
 * create.
 */
class ViewModelFactory(
  private val target: Any,
  private val mode: Int,
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST", "unchecked_cast", "RedundantSuppression", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    when (mode) {
      0 -> {
        // There is one lifecycle per created view model; the closeable added before returning
        // dispatches its onCleared.
        val lifecycle = ViewModelRetainedLifecycle()
        val componentBuilder = target as ViewModelBuilder
        // The handle is built from these extras and passed into the new component.
        val savedStateHandle = extras.createSavedStateHandle()
        val component = ViewModelComponentImpl(
          componentBuilder.singletonComponent as SingletonComponentImpl,
          componentBuilder.activityRetainedComponent as ActivityRetainedComponentImpl,
          savedStateHandle
        )
        val entryPoint = EntryPointAccessor.get(ViewModelMapEntryPoint::class.java, component) as ViewModelComponentImpl
        // 47 equals the number of entries put below.
        CollectionChecks.checkNonnegative(47, "expectedSize")
        // View model providers keyed by class name
        val builder = ViewModelMapBuilder(47)
        builder.put("app.interactor.ActionsViewModel", entryPoint.actionsViewModelProvider)
        builder.put("app.batch.AddBatchViewModel", entryPoint.addBatchViewModelProvider)
        builder.put("app.enquiry.AddEnquiryViewModel", entryPoint.p8fProvider)
        builder.put("exam.AddViewExamViewModel", entryPoint.i9lProvider)
        builder.put("app.fee.ui.InstallmentViewModel", entryPoint.y8hProvider)
        builder.put("app.staff.AddStaffViewModel", entryPoint.z8hProvider)
        builder.put("app.student.ui.AddStudentViewModel", entryPoint.k9gProvider)
        builder.put("app.aiassistant.ui.AiAssistantViewModel", entryPoint.b8mProvider)
        builder.put("feature.assignbatch.AssignBatchViewModel", entryPoint.assignBatchViewModelProvider)
        builder.put("app.attendance.report.AttendanceReportViewModel", entryPoint.attendanceReportViewModelProvider)
        builder.put("app.attendance.sms.AttendanceSmsViewModel", entryPoint.attendanceSmsViewModelProvider)
        builder.put("app.attendance.AttendanceViewModel", entryPoint.attendanceViewModelProvider)
        builder.put("app.attendance3.BatchListForAttendanceViewModel", entryPoint.batchListForAttendanceViewModelProvider)
        builder.put("app.batch2.BatchShiftViewModel", entryPoint.batchShiftViewModelProvider)
        builder.put("app.batch5.BatchStudentRelationState", entryPoint.batchStudentRelationStateProvider)
        builder.put("app.birthday.BirthdayViewModel", entryPoint.t7rProvider)
        builder.put("app.fees.CollectedFeesViewModel", entryPoint.collectedFeesViewModelProvider)
        builder.put("app.zensavik.FeeCollectViewModel", entryPoint.x7hProvider)
        builder.put("app.editprofile.EditProfileViewModel", entryPoint.b8tProvider)
        builder.put("app.enquiry2.EnquiryViewModel", entryPoint.j8qProvider)
        builder.put("app.enquiry.list.EnquiryListViewModel", entryPoint.n8eProvider)
        builder.put("q8.k", entryPoint.q8kProvider)
        builder.put("app.ui.viewmodel.ExamListViewModel", entryPoint.examListViewModelProvider)
        builder.put("H8.k", entryPoint.h8kProvider)
        builder.put("expense.ui.ExpenseViewModel", entryPoint.expenseViewModelProvider)
        builder.put("app.feecategory.FeeCategorySettingsViewModel", entryPoint.a9eProvider)
        builder.put("app.attendance.interactor.InterActorViewModel", entryPoint.b9eProvider)
        builder.put("f8.F", entryPoint.f8FProvider)
        builder.put("app.mainscreen.MainScreenViewModel", entryPoint.mainScreenViewModelProvider)
        builder.put("messagesender.MessageSenderViewModel", entryPoint.w8fProvider)
        // This provider comes from the singleton component rather than from the view-model entry
        // point; it supplies the NavigationViewModel type that AddBatchViewModel and
        // ActionsViewModel inject as navigator.
        builder.put("app.navigation2.NavigationViewModel", entryPoint.singletonComponent.navigationViewModelProvider)
        builder.put("app.navigation.NavigatorViewModel", entryPoint.n8bProvider)
        builder.put("app.profile.ProfileViewModel", entryPoint.profileViewModelProvider)
        builder.put("app.salaryslip.SalarySlipViewModel", entryPoint.q8iProvider)
        builder.put("settings.SettingViewModel", entryPoint.settingViewModelProvider)
        builder.put("signin.SignInViewModel", entryPoint.signInViewModelProvider)
        builder.put("app.settings.sms.SmsSettingsViewModel", entryPoint.smsSettingsViewModelProvider)
        builder.put("g9.e", entryPoint.g9eProvider)
        builder.put("app.staff2.StaffAttendanceViewModel", entryPoint.e9rProvider)
        builder.put("app.staff.StaffListViewModel", entryPoint.staffListViewModelProvider)
        builder.put("app.studentprofile.StudentProfileViewModel", entryPoint.studentProfileViewModelProvider)
        builder.put("app.ui.screens2.StudentsViewModel", entryPoint.w9pProvider)
        builder.put("app.subscription.SubscriptionViewModel", entryPoint.p8cProvider)
        builder.put("app.theme.SettingsViewModel", entryPoint.e9mProvider)
        builder.put("u8.h", entryPoint.u8hProvider)
        builder.put("app.batch.BatchesViewModel", entryPoint.batchesViewModelProvider)
        builder.put("app.salary.AddSalaryViewModel", entryPoint.addSalaryViewModelProvider)
        // Lookup uses the Java binary name. For example, requesting AddBatchViewModel gives the
        // key "app.batch.AddBatchViewModel", which yields addBatchViewModelProvider, while a class
        // with no entry gives null.
        val provider = builder.build().get(modelClass.name) as InstanceProvider<*>?
        val creationCallback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?
        EntryPointAccessor.get(ViewModelMapEntryPoint::class.java, component)
        // Assisted view models are looked up by class in a separate map, and the creation callback
        // is present only if the caller put it into the extras; the checks below require a class
        // to be in exactly one map.
        val assistedFactory = AssistedViewModelMap.factories.get(modelClass)
        val viewModel: ViewModel
        // Non-assisted case: a callback here means the caller expected assisted injection, and a
        // missing provider means the class is not registered, so both throw instead of creating
        // anything.
        if (assistedFactory == null) {
          if (creationCallback != null) {
            throw IllegalStateException("Found creation callback but class " + modelClass.name +
              " does not have an assisted factory specified in @HiltViewModel.")
          }
          if (provider == null) {
            throw IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.name +
              " to be available in the multi-binding of @HiltViewModelMap but none was found.")
          }
          viewModel = provider.get() as ViewModel
        } else {
          // Assisted case: the instance is built by passing the factory to the caller's callback,
          // so a provider entry as well is an error, and so is a missing callback.
          if (provider != null) {
            throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name +
              " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
          }
          if (creationCallback == null) {
            throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name +
              " using @AssistedInject but no creation callback was provided in CreationExtras.")
          }
          viewModel = creationCallback.invoke(assistedFactory) as ViewModel
        }
        // ViewModel closes its closeables when it is cleared, so clearing it also dispatches
        // onCleared to the lifecycle made above.
        viewModel.addCloseable(Closeable { lifecycle.dispatchOnCleared() })
        return viewModel as T
      }
      1 -> {
        // The extras are kept in this holder, which is handed to the RetainedComponentViewModel.
        val holder = ValueHolder(12, false)
        holder.value = extras
        val applicationContext = (target as ComponentActivity).applicationContext
        val application: Application
        if (applicationContext is Application) {
          application = applicationContext
        } else {
          // Walk the wrapper chain until the application is found
          var context: Context = applicationContext
          do {
            // Reaching a context that is not a wrapper ends the search with IllegalStateException
            // naming the starting context; a wrapper whose base is the Application takes one step
            // and exits.
            if (context !is ContextWrapper) {
              throw IllegalStateException("Could not find an Application in the given context: " + applicationContext)
            }
            context = context.baseContext
          } while (context !is Application)
          application = context as Application
        }
        // The singleton component is fetched through an entry point on the application, and each
        // view model created here gets a new activity-retained component built on it.
        val singletonComponent =
          (EntryPointAccessor.get(RetainedComponentEntryPoint::class.java, application) as SingletonComponentImpl).singletonComponent
        val retainedComponent = ActivityRetainedComponentImpl(singletonComponent)
        return RetainedComponentViewModel(retainedComponent, holder) as T
      }
      else -> {
        val kClass = modelClass.kotlin
        val initializerArray = target as Array<ViewModelInitializer<*>>
        val initializers = initializerArray.copyOf()
        // Only the first initializer whose class equals the requested one runs; later duplicates
        // are ignored.
        val initializer = initializers.firstOrNull { it.clazz == kClass }
        val viewModel = initializer?.initializer?.invoke(extras) as ViewModel?
        if (viewModel == null) {
          throw IllegalArgumentException("No initializer set for given class " + kClass.qualifiedName)
        }
        return viewModel as T
      }
    }
  }

  /**
   * Convenience constructor for the initializer path: mode 2 falls to the else branch, since only
   * 0 and 1 have their own branches.
   */
  constructor(initializers: Array<ViewModelInitializer<*>>) : this(
    initializers,
    2
  )
}
