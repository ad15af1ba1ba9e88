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
// yet (the staff, batch, expense and enquiry-list areas' holders and view models). Out of
// the build; each returns to the class's when once its classes build.

            18 -> {
                val value = (receiver as AddStaffViewModel).mutableState
                var it: AddStaffUiState
                // Retries until no concurrent update slipped in between read and write; copying
                // from the freshest value keeps other fields that changed meanwhile.
                do {
                    it = value.value
                } while (!value.compareAndSet(
                        it,
                        it.copy(name = p1 as String)
                    )
                )
                Unit
            }

            21 -> {
                // Positive or negative month offset handed to shiftMonthString.
                val intValue = p1 as Int
                val value5 = (receiver as StaffProfileActions).viewModel.uiStateFlow
                var value6: StaffProfileDisplayScreenUiState
                do {
                    // The month is read from value6 inside the loop, so a retry shifts the latest
                    // month instead of a stale one.
                    value6 = value5.value
                } while (!value5.compareAndSet(
                        value6,
                        value6.copy(
                            staffAttendanceMonth = DateUtils.shiftMonthString(
                                intValue,
                                value6.staffAttendanceMonth
                            )
                        )
                    )
                )
                Unit
            }

            5 -> {
                val p114 = p1 as String
                val value9 = (receiver as AiAssistantHolder).viewModel.uiState
                var value10: AiAssistantScreenUiState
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
                val date = p1 as Date?
                val b4 = receiver as BatchStudentRelationState
                // The picker is hidden before the update starts; date may be null and is passed on
                // as is.
                b4.setDatePickerVisible(false)
                val state2 = b4.state
                state2.viewModelScope.launch(block = ReminderDateCoroutine(state2, date))
                Unit
            }

            14 -> {
                val p18 = p1 as String
                (receiver as TaggedHolder).applySearchFilter(p18)
                Unit
            }

            10 -> {
                val p19 = p1 as String
                val viewModel = (receiver as ExpenseViewModelHolder).viewModel
                val mutableState = viewModel.mutableState
                var value2: ExpenseListUIState
                // Typing a new category name also clears any previous name error.
                do {
                    value2 = mutableState.value
                } while (!mutableState.compareAndSet(
                        value2,
                        value2.copy(
                            addExpenseCategoryDialogUiState =
                                viewModel.stateHolder.value.addExpenseCategoryDialogUiState
                                    .copy(
                                        categoryName = p19,
                                        categoryNameError = ""
                                    )
                        )
                    )
                )
                Unit
            }

            else -> {
                // Every kind not matched above lands here and expects an EnquiryListHolder.
                val p5 = p1 as String
                val d5 = (receiver as EnquiryListHolder).viewModel.uiState
                var s5: EnquiryListScreenUiState
                do {
                    s5 = d5.value
                } while (!d5.compareAndSet(
                        s5,
                        s5.copy(searchQuery = p5)
                    )
                )
                Unit
            }
