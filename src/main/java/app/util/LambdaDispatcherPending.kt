/*
 * Further branches of the same kind-keyed when, each casting receiver and p1 for its kind. Kind 5
 * and the else branch write a new query string into a screen's UI state. Kind 28 hides a date
 * picker and starts a coroutine with the picked date in the view model's scope. Kind 14 hands a
 * search string to its holder. Any kind not matched above lands in the else branch.
 */
package app.util
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.aiassistant.ui.AiAssistantHolder
import app.aiassistant.ui.AiAssistantScreenUiState
import app.attendance3.BatchListForAttendanceScreenUiState
import app.attendance3.BatchListForAttendanceViewModel
import app.backup.DateUtils
import app.batch5.BatchStudentRelationState
import app.batch5.ReminderDateCoroutine
import app.editprofile.EditProfileUiState
import app.editprofile.EditProfileViewModel
import app.enquiry.list.EnquiryListHolder
import app.enquiry.list.EnquiryListScreenUiState
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt
import app.finance.model.StudentDueItem
import app.salaryslip.StaffProfileActions
import app.salaryslip.StaffProfileDisplayScreenUiState
import app.staff.AddStaffUiState
import app.staff.AddStaffViewModel
import app.staff2.StaffAttendanceUiState
import app.staff2.StaffAttendanceViewModel
import app.student.ui.AddStudentScreenUiState
import app.student.ui.AddStudentViewModel
import app.tuition.core.ActionDispatcher
import app.tuition.reports.TaggedHolder
import batch.BatchRecord
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import expense.ui.ExpenseListUIState
import expense.ui.ExpenseViewModelHolder
import kotlinx.coroutines.launch
import settings.SettingScreenUiState
import settings.SettingViewModel
import signin.LoadUserDataJob
import signin.SignInViewModel
import app.mainscreen.ExamStore
import java.util.Date
import kotlin.jvm.internal.Ref

// LambdaDispatcher's kinds moved out unchanged: they read classes that are not written or built
// yet (the batch and enquiry-list areas' holders and view models). Out of the build; each returns
// to the class's when once its classes build.

            5 -> {
                val p114 = p1 as String
                val value9 = (receiver as AiAssistantHolder).viewModel.uiState
                var value10: AiAssistantScreenUiState
                // Retries until compareAndSet succeeds against the value just read, so a change
                // made between the read and the write is not lost. Only userQuery is replaced; the
                // rest of the state is copied.
                do {
                    value10 = value9.value
                } while (!value9.compareAndSet(
                        value10,
                        value10.copy(userQuery = p114)
                    )
                )
                Unit
            }

            28 -> {
                // The date may be null and is passed on to the coroutine as it is.
                val date = p1 as Date?
                val b4 = receiver as BatchStudentRelationState
                // The picker is hidden before the coroutine starts, so it closes even while that
                // work is still running.
                b4.setDatePickerVisible(false)
                val state2 = b4.state
                // Launched in the view model's scope, so the work is cancelled with the view model
                // rather than with the screen.
                state2.viewModelScope.launch(block = ReminderDateCoroutine(state2, date))
                Unit
            }

            14 -> {
                val p18 = p1 as String
                (receiver as TaggedHolder).applySearchFilter(p18)
                Unit
            }

            else -> {
                // Every kind not matched above ends here, so p1 must be a String and the receiver
                // an EnquiryListHolder.
                val p5 = p1 as String
                val d5 = (receiver as EnquiryListHolder).viewModel.uiState
                var s5: EnquiryListScreenUiState
                // Uses the same compare-and-set loop as kind 5, replacing only searchQuery.
                do {
                    s5 = d5.value
                } while (!d5.compareAndSet(
                        s5,
                        s5.copy(searchQuery = p5)
                    )
                )
                Unit
            }
