/*
 * Wraps one UI action in a no-argument function: the integer kind picks a branch, and that branch
 * casts target and argument to the types it expects before acting. The branches run callbacks,
 * toggle sort or view flags in view-model state, start sign-in or exam saving, pop a navigation
 * entry, forward selected items, or build a billing client. Kind 20 returns the BillingClient it
 * builds, and every other branch returns Unit. If the kind and the objects passed don't match, the
 * cast throws ClassCastException.
 */
package app.ui.screens

import exam.AddViewExamUiState
import exam.AddViewExamViewModel
import exam.SaveExamLauncher
import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import app.zensavik.DueFeeScreenUiState
import app.events.MessageSenderListener
import messagesender.MessageSenderScreenUiState
import app.zensavik.FeeCollectViewModel
import app.enquiry.list.EnquiryFilter
import app.enquiry.list.EnquiryListViewModel
import exam.model.ExamListItemDataModel
import app.finance.model.ExpenseDataModel
import kotlin.jvm.internal.CallableReference
import kotlinx.coroutines.flow.update
import app.entity.EnquiryEntity
import app.entity.ExpenseEntity
import app.entity.Status2
import app.enquiry2.ViewEnquiryScreenUiState
import app.interactor.InterActor
import app.entity.Gender
import app.students.filter.RollNumberType
import app.subscription.PurchaseUpdateHandler
import app.subscription.SubscriptionViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import signin.SignInViewModel
import stubs.billing.UnpaidBillingClient

/**
 * target and argument have no fixed type, and their meaning depends on kind, so each kind must be
 * built with the exact pair its branch casts to.
 */
class ActionInvoker(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // The target callback runs first and the option's own onClick second, so whatever
            // target does happens before the option's action.
            0 -> {
                (target as () -> Any?).invoke()
                (argument as MenuDialogOption).onClick.invoke()
            }

            1 -> {
                (target as (Gender) -> Any?).invoke(argument as Gender)
            }

            // The target runs first, and the boolean state is then cleared, which recomposes any
            // UI that reads it.
            2 -> {
                (target as () -> Any?).invoke()
                (argument as MutableState<Boolean>).value = false
            }

            3 -> {
                // A null activity makes this branch do nothing.
                val activity = target as Activity?
                if (activity != null) {
                    // argument is a bound callable reference, and its receiver is taken as the
                    // view model that owns the save.
                    val vm = (argument as CallableReference).boundReceiver as AddViewExamViewModel
                    // Launching in viewModelScope ties the save to the view model's lifetime.
                    vm.viewModelScope.launch { SaveExamLauncher(vm, activity)() }
                }
            }

            // Sorted list and shortBy are written in one update so they always agree.
            4 -> {
                // Switch between sorting by name and by roll number
                val current = (argument as AddViewExamUiState).shortBy
                // Only Name maps to RollNumber, so RollNumber, or any other value, maps to Name.
                val next = if (current == RollNumberType.Name) RollNumberType.RollNumber else RollNumberType.Name
                val vm = (target as CallableReference).boundReceiver as AddViewExamViewModel
                vm.mutableUiState.update { state ->
                    val list = when (next) {
                        // sortedBy is stable, so students with equal keys keep their current
                        // relative order.
                        RollNumberType.Name -> vm.uiState.value.examStudentList.sortedBy { it.name }
                        RollNumberType.RollNumber -> vm.uiState.value.examStudentList.sortedBy { it.rollNumber }
                    }
                    state.copy(
                        examStudentList = list,
                        shortBy = next
                    )
                }
            }

            // The sign-in screen's button: argument is the screen's bound result handler
            // (SignInViewModel.signInResultHandler), target the launcher that hands the result to it.
            5 -> {
                // The sign-in intent comes from the client held by the view model bound to
                // argument.
                val client = ((argument as CallableReference).boundReceiver as SignInViewModel).googleSignInClient
                (target as ActivityResultLauncher<Intent>).launch(client.signInIntent)
            }

            6 -> {
                val current = argument as RollNumberType
                // This is the same toggle as kind 4, but the new value goes to the target callback
                // instead of into view-model state.
                val next = if (current == RollNumberType.Name) RollNumberType.RollNumber else RollNumberType.Name
                (target as (RollNumberType) -> Any?).invoke(next)
            }

            7 -> {
                (target as NavigatorState).popWithTransition(argument as NavBackStackEntry, false)
            }

            8 -> {
                val data = argument as ExpenseDataModel
                // Fields are copied in the order of ExpenseEntity's constructor, and the sixth one
                // is always the empty string here.
                val newExpense = ExpenseEntity(
                    data.expenseId,
                    data.expenseCategoryId,
                    data.date,
                    data.name,
                    data.amount,
                    ""
                )
                (target as ((ExpenseEntity) -> Any?)).invoke(newExpense)
            }

            // isSendProcessRunning is set before the first item is sent. Stopping also resets the
            // countdown to 0 and cancels a pending timer, if any.
            9 -> {
                // Starts sending with the first item, or stops the pending countdown
                val running = (argument as MessageSenderScreenUiState).isSendProcessRunning
                // running comes from the state passed in, while the list checks and updates below
                // read the view model's live state.
                val vm = (target as MessageSenderListener).viewModel
                if (!running) {
                    // An empty list never sets the running flag.
                    if (!vm.state.value.messageList.isEmpty()) {
                        vm.mutableState.update {
                            it.copy(isSendProcessRunning = true)
                        }
                        // Only the first message is sent from here.
                        vm.launchSend(vm.state.value.messageList.first())
                    } else {
                        vm.sharePrefHelper.showToast(0, "List is empty")
                    }
                } else {
                    vm.mutableState.update {
                        it.copy(
                            isSendProcessRunning = false,
                            nextMessageIn = 0
                        )
                    }
                    // The safe call skips the cancel when no timer exists.
                    vm.timer?.cancel()
                }
            }

            // Toggles isSummeryView relative to the state passed in, not the view model's current
            // value.
            11 -> {
                val newSelected = !(argument as DueFeeScreenUiState).isSummeryView
                ((target as CallableReference).boundReceiver as FeeCollectViewModel).uiState.update {
                    it.copy(isSummeryView = newSelected)
                }
            }

            16 -> {
                // copy swaps only selectedFilter, so every other field of the list state is kept.
                val vm = target as EnquiryListViewModel
                val newFilter = argument as EnquiryFilter
                vm.uiStateFlow.update {
                    it.copy(selectedFilter = newFilter)
                }
            }

            17 -> {
                val enquiry = argument as EnquiryEntity
                // The !! throws NullPointerException for an enquiry without an id, even though the
                // target accepts Int?.
                val id = enquiry.enquiryId!!
                (target as ((Int?) -> Any?)).invoke(id)
            }

            18 -> {
                val state = target as ViewEnquiryScreenUiState
                // A null enquiry or status is not Active, so it becomes Active. Only Active
                // becomes Close.
                val current = state.enquiry?.enquiryStatus
                val newStatus =
                    if (current == Status2.Active) Status2.Close else Status2.Active
                (argument as InterActor).onStatusChange(newStatus)
            }

            20 -> {
                // Builds the billing client for the given context and subscription view model
                val context = target as Context?
                val vm = argument as SubscriptionViewModel
                // The listener is built before the null check, so a null context still throws
                // after it is created.
                val listener = PurchaseUpdateHandler(vm)
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                // Play Billing can't be had here: the client is its stand-in (README, "Stand-ins"),
                // which answers unpaid.
                val billingClient: BillingClient = UnpaidBillingClient(listener)
                // This is the only branch whose result is not Unit.
                return billingClient
            }

            // The selected product details are forwarded unchanged to the target callback.
            23 -> {
                (target as ((ProductDetails) -> Any?)).invoke(argument as ProductDetails)
            }

            else -> {
                // Reached for every kind not listed above, including out-of-range values (and,
                // until they build, the kinds in ActionInvokerPending.kt and ActionInvokerLibrary.kt).
                val examContainerId = (argument as ExamListItemDataModel).examContainerId
                (target as ((Int?) -> Any?)).invoke(examContainerId)
            }
        }
        // Every branch except kind 20 ends here.
        return Unit
    }
}
