package app.ui.screens

import addexam.ActivityLaunchJob
import exam.AddViewExamViewModel
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import auth.SignInManager
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.tuition.core.ActionDispatcher
import entries.ListEntry
import examactions.ExamListActions
import app.ui.viewmodel.ExamListScreenUiState
import app.ui.viewmodel.ExamListViewModel
import graphics.Gradient
import interaction.InterActor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compose.LauncherCallback
import model.InquiryStatus
import app.studentprofile.ProfileSaver
import profile.StatusUpdateJob
import app.studentprofile.StudentProfileUiState
import status.StatusOption
import status.StatusOptionItem
import app.enquiry2.ViewEnquiryScreenUiState

// Moved unchanged from ActionInvoker, out of the build: the kinds whose classes are not written or
// not built yet. They go back into ActionInvoker's when as those classes build. Readings so far:
// - Gradient.receiver (kind 3, back in ActionInvoker), like ActionDispatcher.receiver and
//   ExamListActions.receiver below, is a bound function reference's receiver
//   (kotlin.jvm.internal.CallableReference.boundReceiver, as kinds 3, 4 and 11 now read it).
// - 10: StatusOptionItem and StatusOption: written nowhere, and no built code calls this kind.
// - 19: StatusUpdateJob reads as app.studentprofile.ProfileSaver(viewModel, Status2), which does not
//   build yet (SyncRepository's chain).
// - 21: ExamListScreenUiState has no showDialog or selectedTemplateId (the exam list's dialogs are
//   showFilterDialog and showAddExamDialog), and no built code calls this kind.
// - 22: ListEntry: written nowhere, and no built code calls this kind.

            10 -> {
                val s = (argument as StatusOptionItem).status
                (target as ((StatusOption) -> Any?)).invoke(s)
            }

            19 -> {
                val current = (target as StudentProfileUiState).student.status
                val saver = argument as ProfileSaver
                val scope: CoroutineScope
                val job: StatusUpdateJob
                // Active flips to Close, anything else to Active. The update runs in the view
                // model's scope.
                if (current == InquiryStatus.Active) {
                    val vm = saver.viewModel
                    scope = vm.viewModelScope
                    job = StatusUpdateJob(vm, InquiryStatus.Close, null)
                } else {
                    val vm = saver.viewModel
                    scope = vm.viewModelScope
                    job = StatusUpdateJob(vm, InquiryStatus.Active, null)
                }
                scope.launch(block = job)
            }

            // Opening or closing the dialog also clears selectedTemplateId.
            21 -> {
                val newValue = !(argument as ExamListScreenUiState).showDialog
                ((target as ExamListActions).receiver as ExamListViewModel).mutableUiState.update {
                    it.copy(
                        showDialog = newValue,
                        selectedTemplateId = null
                    )
                }
            }

            22 -> {
                (target as ((ListEntry) -> Any?)).invoke(argument as ListEntry)
            }
