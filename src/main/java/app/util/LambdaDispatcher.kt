/*
 * Packs many small callbacks into one function object: the kind number picks a branch, and that
 * branch casts the stored receiver and the single argument to the types it expects. Most branches
 * update a view model's MutableStateFlow with a compareAndSet retry loop and return Unit. Others
 * build display strings or return a Boolean. A receiver or argument of the wrong type fails with
 * ClassCastException, and a kind with no branch throws IllegalArgumentException.
 */
package app.util

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.attendance3.BatchListForAttendanceScreenUiState
import app.attendance3.BatchListForAttendanceViewModel
import app.backup.DateUtils
import app.batch.BatchSummary
import app.editprofile.EditProfileUiState
import app.editprofile.EditProfileViewModel
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt
import app.finance.model.StudentDueItem
import app.salaryslip.StaffProfileActions
import app.salaryslip.StaffProfileDisplayScreenUiState
import app.staff.AddStaffScreenUiState as AddStaffUiState
import app.staff.AddStaffViewModel
import app.student.ui.AddStudentScreenUiState
import app.student.ui.AddStudentViewModel
import app.mainscreen.MainScreenViewModel
import app.tuition.core.ActionDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import expense.ui.ExpenseActions as ExpenseViewModelHolder
import expense.ui.ExpenseListUIState
import kotlinx.coroutines.launch
import signin.LoadUserDataJob
import signin.SignInViewModel
import app.staff2.StaffAttendanceScreenUiState
import app.staff2.StaffAttendanceViewModel
import app.tuition.reports.TaggedHolder
import settings.SettingScreenUiState
import settings.SettingViewModel
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The receiver is fixed at construction and reused on every call, while kinds 3 and 22 ignore the
 * argument p1 entirely.
 */
class LambdaDispatcher(val receiver: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Returns the marker for an element that is the collection itself, so printing a
            // collection that contains itself does not recurse forever; a null element prints as
            // "null".
            0 -> if (p1 === receiver) "(this Collection)" else p1.toString()

            13 -> {
                val p16 = p1 as String
                val target = (receiver as TaggedHolder).wrapped as BatchListForAttendanceViewModel
                val value11 = target.mutableUiState
                var current: BatchListForAttendanceScreenUiState
                var batches: List<BatchSummary>
                // The filter is redone inside the loop, so a retry after a lost compareAndSet race
                // stores a list that matches the query written with it; a blank query keeps every
                // batch, and "math" matches "Mathematics A" regardless of case.
                do {
                    current = value11.value
                    batches = if (p16.isBlank()) {
                        target.batches
                    } else {
                        target.batches.filter { it.batchName.contains(p16, ignoreCase = true) }
                    }
                } while (!value11.compareAndSet(
                        current,
                        BatchListForAttendanceScreenUiState(batches, p16)
                    )
                )
                Unit
            }

            20 -> {
                val date = p1 as Date
                val a2 = receiver as ActionDispatcher
                val value5 = a2.target as StaffAttendanceViewModel
                val d = value5.state
                var value6: StaffAttendanceScreenUiState
                // Copies the current state with only the date replaced, stored as day/month/year
                // text, and retries if another writer changed the flow between the read and
                // compareAndSet.
                do {
                    value6 = d.value
                } while (!d.compareAndSet(
                        value6,
                        value6.copy(
                            attendanceDate = DateUtils.formatDate(
                                "dd/MM/yyyy",
                                date
                            )
                        )
                    )
                )
                Unit
            }

            27 -> {
                p1 as String
                val b2 = receiver as EditProfileViewModel
                val value = b2.editableState.value.isProfileImage
                val value2 = b2.uiState
                val sharePrefHelper = b2.sharePrefHelper
                // The isProfileImage flag from the editable state decides whether the path becomes
                // the profile picture or the signature, and which preference key stores it after
                // the state is updated.
                if (value) {
                    var value3: EditProfileUiState
                    do {
                        value3 = value2.value
                    } while (!value2.compareAndSet(
                            value3,
                            value3.copy(adminProfilePic = p1)
                        )
                    )
                    sharePrefHelper.setPreference("UserPhotoPath", p1)
                } else {
                    var value4: EditProfileUiState
                    do {
                        value4 = value2.value
                    } while (!value2.compareAndSet(
                            value4,
                            value4.copy(adminSignature = p1)
                        )
                    )
                    sharePrefHelper.setPreference("UserSignPath", p1)
                }
                Unit
            }

            // Replaces only the mobile number and keeps every other field of the add-student form
            // state.
            24 -> {
                val p1_24 = p1 as String
                val value5 = receiver as AddStudentViewModel
                val d = value5.uiState
                var value6: AddStudentScreenUiState
                do {
                    value6 = d.value
                } while (!d.compareAndSet(
                        value6,
                        value6.copy(mobileNumber = p1_24)
                    )
                )
                Unit
            }

            // Formats a map entry as key=value and swaps either side for the marker when it is the
            // map itself, so an entry whose value is the map prints as "k=(this Map)".
            1 -> {
                val p13 = p1 as Map.Entry<*, *>
                val key = p13.key
                val builder = StringBuilder()
                    .append(if (key === receiver) "(this Map)" else key.toString())
                    .append('=')
                val value7 = p13.value
                builder.append(if (value7 !== receiver) value7.toString() else "(this Map)").toString()
            }

            8 -> {
                val key = p1 as String
                val saved = (receiver as Ref.ObjectRef<*>).element
                // True when nothing was saved or the saved bundle lacks the key; false only when a
                // bundle exists and contains it.
                saved == null || !(saved as Bundle).containsKey(key)
            }

            6 -> {
                val p1_6 = p1 as FeePayment
                val str = DateUtils.formatDateRangeOrDefault(
                    p1_6.fromDate,
                    p1_6.toDate
                )
                // Number of payments that cover a single day
                val b5 = (receiver as FeeReceipt).feePayments.count { it.fromDate == it.toDate }
                // Exactly one single-day payment in the receipt gives the bare date range, while
                // zero, two or more add the category in front, so two single-day payments give
                // "<category> - <range>".
                if (b5 == 1) {
                    DateUtils.formatDateRangeOrDefault(
                        p1_6.fromDate,
                        p1_6.toDate
                    )
                } else {
                    "${p1_6.feeCategoryName} - $str"
                }
            }

            7 -> {
                val p_1 = p1 as FeeData
                val list73 = DateUtils.formatDateRangeOrDefault(
                    p_1.dueFromDate,
                    p_1.dueTillDate
                )
                // Number of items that still have an amount due
                val dueCount = (receiver as StudentDueItem).dueFeeItemDataList.count { it.dueFeeAmount > 0.0 }
                // With exactly one outstanding item the batch name is left out, and with none or
                // several it is added, so three items due give "[<batch>-<range>]".
                if (dueCount == 1) {
                    "[$list73]"
                } else {
                    "[" + p_1.batchName + "-" + list73 + "]"
                }
            }

            16 -> {
                val p17 = p1 as String
                val settingViewModel = receiver as SettingViewModel
                // The message is shown first and the loading flag is cleared afterwards; the state
                // flow is read again on each retry.
                settingViewModel.sharePrefHelper.showToast(0, p17)
                var sc: SettingScreenUiState
                do {
                    val mutableState2 = settingViewModel.uiState
                    sc = mutableState2.value
                } while (!mutableState2.compareAndSet(
                        sc,
                        sc.copy(isLoading = false)
                    )
                )
                Unit
            }


            // Kinds 2, 3, 5, 10, 13, 14, 18, 20, 21, 22, 28 and the fallback (the enquiry list's search)
            // stand in LambdaDispatcherPending.kt, out of the build: their classes are not written or
            // built yet.
            3 -> {
                val value5 = receiver as SignInViewModel
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared, and this call returns at once without waiting for it.
                value5.viewModelScope.launch(block = LoadUserDataJob(value5))
                Unit
            }

            // Records today's date, formatted day/month/year, under the lastAutoBackUpDate
            // preference.
            22 -> {
                (receiver as MainScreenViewModel).userSession.setPreference(
                    "lastAutoBackUpDate",
                    DateUtils.formatDate("dd/MM/yyyy", Date())
                )
                Unit
            }

            2 -> {
                val activityResult = p1 as ActivityResult
                val dispatcher = receiver as ActionDispatcher
                val resultCode = activityResult.resultCode
                // -1 is the platform's RESULT_OK value; 0 (RESULT_CANCELED) gets its own message,
                // and any other code gets a generic one.
                if (resultCode != -1) {
                    if (resultCode != 0) {
                        dispatcher.showError("Google Sign-In failed")
                    } else {
                        dispatcher.showError("Google Sign-In failed: Result Canceled")
                    }
                } else {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)

                    try {
                        // getResult throws the ApiException carried by a failed task, and that
                        // exception is reported through showError with a fallback text when it has
                        // no message.
                        dispatcher.handleGoogleSignIn(task.getResult(ApiException::class.java))
                    } catch (e: ApiException) {
                        dispatcher.showError(e.message ?: "api exception")
                    }
                }
                Unit
            }

            18 -> {
                val value = (receiver as AddStaffViewModel).mutableState
                var it: AddStaffUiState
                // Sets only the staff name. The cast of p1 sits inside the loop, so an argument
                // that is not a String fails on the first attempt before any write.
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
                val intValue = p1 as Int
                val value5 = (receiver as StaffProfileActions).viewModel.state
                var value6: StaffProfileDisplayScreenUiState
                // The month shift is computed from the state read in this attempt, so a retry
                // applies the offset to the newest month rather than a stale one.
                do {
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

            10 -> {
                val p19 = p1 as String
                val viewModel = (receiver as ExpenseViewModelHolder).viewModel
                val mutableState = viewModel.mutableState
                var value2: ExpenseListUIState
                // The dialog state is taken from viewModel.stateHolder rather than from value2,
                // then given the new category name with its error cleared.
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

            else -> throw IllegalArgumentException("LambdaDispatcher kind $kind is not built yet")
        }
    }
}
