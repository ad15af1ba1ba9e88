package app.di

import app.backup.ReceiptContext
import app.backup.UserSession
import app.batch.AddBatchViewModel
import app.batch3.BatchRelationRepository
import app.fees.installment.StudentRepository
import app.interactor.ActionsViewModel
import app.navigation2.NavigationViewModel
import app.student.ui.AddStudentViewModel
import app.theme.SettingsViewModel
import javax.inject.Provider

// The ViewModel component's bindings; the id selects which ViewModel this provider builds.
class ViewModelProviderFactory(@JvmField val component: ViewModelComponentImpl, @JvmField val id: Int) : Provider<Any> {
    /** Builds a new ViewModel on every call; its dependencies come from the singleton component. */
    override fun get(): Any {
        val singleton = component.singletonComponent
        return when (id) {
            0 -> ActionsViewModel(singleton.navigationViewModelProvider.get() as NavigationViewModel)
            1 -> AddBatchViewModel(
                component.savedStateHandle,
                singleton.batchRelationRepositoryProvider.get() as BatchRelationRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            6 -> AddStudentViewModel(
                singleton.userSessionProvider.get() as UserSession,
                component.savedStateHandle,
                singleton.studentRepositoryProvider.get() as StudentRepository,
                singleton.navigationViewModelProvider.get() as NavigationViewModel,
            )
            42 -> SettingsViewModel(
                singleton.userSessionProvider.get() as UserSession,
                singleton.receiptContextProvider.get() as ReceiptContext,
            )
            // An id whose ViewModel is not built yet, or no id at all.
            else -> throw AssertionError(id)
        }
    }
}
