package app.ui.screens

import addexam.ActivityLaunchJob
import exam.AddViewExamUiState
import exam.AddViewExamViewModel
import addexam.StudentComparator
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import auth.SignInManager
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import app.tuition.core.ActionDispatcher
import app.zensavik.DueFeeScreenUiState
import duefee.DueFeeViewModel
import enquiry.EnquiryFilter
import enquiry.EnquiryListViewModel
import entries.ListEntry
import examactions.ExamListActions
import exam.model.ExamListItemDataModel
import app.ui.viewmodel.ExamListScreenUiState
import app.ui.viewmodel.ExamListViewModel
import app.finance.model.ExpenseDataModel
import graphics.Gradient
import interaction.InterActor
import java.io.Closeable
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compose.LauncherCallback
import messagesender.MessageSenderScreenUiState
import messagesender.MessageSenderViewModel
import app.entity.EnquiryEntity
import app.entity.ExpenseEntity
import app.entity.Gender
import model.InquiryStatus
import okhttp3.internal._UtilCommonKt
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import okhttp3.internal.ws.RealWebSocket
import app.studentprofile.ProfileSaver
import profile.StatusUpdateJob
import app.studentprofile.StudentProfileUiState
import app.students.filter.RollNumberType
import status.StatusOption
import status.StatusOptionItem
import app.subscription.PurchaseUpdateHandler
import app.subscription.SubscriptionViewModel
import app.enquiry2.ViewEnquiryScreenUiState

/**
 * Single callable that switches on kind and casts target and argument to the types that kind
 * expects. A mismatched pair fails with ClassCastException only when invoked, not at construction.
 */
class ActionInvoker(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // The target callback runs before the option's own onClick.
            0 -> {
                (target as () -> Any?).invoke()
                (argument as MenuDialogOption).onClick.invoke()
            }

            1 -> {
                (target as (Gender) -> Any?).invoke(argument as Gender)
            }

            // The callback runs before the flag is cleared.
            2 -> {
                (target as () -> Any?).invoke()
                (argument as MutableState<Boolean>).value = false
            }

            3 -> {
                // A null activity makes this a no-op.
                val activity = target as Activity?
                if (activity != null) {
                    val vm = (argument as Gradient).receiver as AddViewExamViewModel
                    vm.viewModelScope.launch(block = ActivityLaunchJob(vm, activity, null))
                }
            }

            // Sorted list and rollNumberType are written in one update so they always agree.
            4 -> {
                // Switch between sorting by name and by roll number
                val current = (argument as AddViewExamUiState).rollNumberType
                val next = if (current == RollNumberType.Name) RollNumberType.RollNumber else RollNumberType.Name
                val vm = (target as Gradient).receiver as AddViewExamViewModel
                vm.mutableUiState.update { state ->
                    val list = when (next) {
                        // The list is read from vm.uiState.value, not from the state passed to
                        // update.
                        RollNumberType.Name -> Aa.o_2.Q0(StudentComparator(3), vm.uiState.value.item)
                        RollNumberType.RollNumber -> Aa.o_2.Q0(StudentComparator(4), vm.uiState.value.item)
                    }
                    state.copy(
                        item = list,
                        rollNumberType = next
                    )
                }
            }

            5 -> {
                // Builds the Google sign-in intent for the client's implementation type and launches it
                val client = ((argument as ActionDispatcher).receiver as SignInManager).signInClient
                val applicationContext = client.applicationContext
                // Branches 3 and else set an explicit intent action. Branch 4 launches the intent
                // as built.
                val intent: Intent = when (client.c()) {
                    3 -> {
                        val options = client.apiOptions as GoogleSignInOptions
                        q4.h_2.a.a("getFallbackSignInIntent()")
                        q4.h_2.a(applicationContext, options)
                            .also { it.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN" }
                    }

                    4 -> q4.h_2.a(
                        applicationContext,
                        client.apiOptions as GoogleSignInOptions
                    )

                    else -> {
                        val options = client.apiOptions as GoogleSignInOptions
                        q4.h_2.a.a("getNoImplementationSignInIntent()")
                        q4.h_2.a(applicationContext, options)
                            .also { it.action = "com.google.android.gms.auth.NO_IMPL" }
                    }
                }
                (target as LauncherCallback).launch(intent)
            }

            6 -> {
                // Name flips to RollNumber; any other value becomes Name.
                val current = argument as RollNumberType
                val next = if (current == RollNumberType.Name) RollNumberType.RollNumber else RollNumberType.Name
                (target as (RollNumberType) -> Any?).invoke(next)
            }

            7 -> {
                (target as H2.q_2).e(argument as G2.j_2, false)
            }

            8 -> {
                val data = argument as ExpenseDataModel
                val newExpense = ExpenseEntity(
                    data.id,
                    data.typeId,
                    data.date,
                    data.note,
                    data.amount,
                    ""
                )
                (target as ((ExpenseEntity) -> Any?)).invoke(newExpense)
            }

            // isRunning is set before the first item is sent. Stopping also resets error to 0 and
            // cancels a pending timer, if any.
            9 -> {
                // Starts sending with the first item, or stops the pending countdown
                val running = (argument as MessageSenderScreenUiState).isRunning
                val vm = (target as q4.i_2).a_3 as MessageSenderViewModel
                if (!running) {
                    // An empty list never starts a run; it only shows the message.
                    if (!vm.uiState.value.items.isEmpty()) {
                        vm.mutableUiState.update {
                            it.copy(isRunning = true)
                        }
                        MessageSenderViewModel.launchSend(vm, Aa.o_2.x0(vm.uiState.value.items) as MessageItem)
                    } else {
                        vm.messenger.show(0, "List is empty")
                    }
                } else {
                    vm.mutableUiState.update {
                        it.copy(
                            isRunning = false,
                            error = 0
                        )
                    }
                    vm.timer?.cancel()
                }
            }

            10 -> {
                val s = (argument as StatusOptionItem).status
                (target as ((StatusOption) -> Any?)).invoke(s)
            }

            // Toggles isChecked relative to the state passed in, not the view model's current
            // value.
            11 -> {
                val newSelected = !(argument as DueFeeScreenUiState).isChecked
                ((target as ActionDispatcher).receiver as DueFeeViewModel).mutableUiState.update {
                    it.copy(isChecked = newSelected)
                }
            }

            // A listener IOException is logged and the stream is reset with PROTOCOL_ERROR. An
            // IOException from that reset is swallowed so this task does not throw.
            12 -> {
                val connection = target as Http2Connection
                val stream = argument as Http2Stream
                try {
                    connection.a.c(stream)
                } catch (e: IOException) {
                    Platform.b.j(
                        "Http2Connection.Listener failure for " + connection.c,
                        4,
                        e
                    )
                    try {
                        stream.c(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }

            // Lock order is connection.i3 first, then connection. Anything taking both locks must
            // keep that order.
            13 -> {
                // Merges the new peer settings and wakes streams when the initial window size changes
                val reader = target as Http2Connection.ReaderRunnable
                val settings = argument as Settings
                val merged = Ref.ObjectRef<Settings>()
                val connection = reader.`this$0`
                var delta = 0L
                var streamsArr: Array<Http2Stream>? = null
                synchronized(connection.i3) {
                    synchronized(connection) {
                        val old = connection.d3
                        val n = Settings().also {
                            it.b(old)
                            it.b(settings)
                        }
                        merged.element = n
                        // Worked example: old a() 100 and merged a() 150 give delta 50. Merged 80
                        // gives delta -20.
                        delta = n.a().toLong() - old.a()
                        // Streams are copied only when delta is non-zero and the map is non-empty.
                        // Otherwise the loop below is skipped.
                        if (delta != 0L && !connection.b.isEmpty()) {
                            streamsArr = connection.b.values.toTypedArray()
                        }
                        connection.d3 = merged.element
                        // The listener callback is queued as kind 14 while the connection lock is
                        // held, so d3 already holds the merged settings when the task is
                        // scheduled.
                        TaskQueue.c(
                            connection.U2,
                            connection.c + " onSettings",
                            0L,
                            ActionInvoker(14, connection, merged),
                            6
                        )
                    }
                    // Called after the connection lock is released but still under i3. A failure
                    // here closes the connection with PROTOCOL_ERROR for both codes.
                    try {
                        connection.i3.f(merged.element)
                    } catch (e: IOException) {
                        val errorCode = ErrorCode.PROTOCOL_ERROR
                        connection.f(errorCode, errorCode, e)
                    }
                }
                val streams = streamsArr
                if (streams != null) {
                    // Streams are adjusted outside the connection locks, each under its own
                    // monitor. Waiters are woken only when delta is positive.
                    for (stream in streams) {
                        synchronized(stream) {
                            stream.e = stream.e + delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
            }

            14 -> {
                val connection = target as Http2Connection
                connection.a.a(connection, (argument as Ref.ObjectRef<*>).element as Settings)
            }

            // The reader is always passed to close. The streams are closed only when present.
            15 -> {
                val reader = (target as Ref.ObjectRef<*>).element as Closeable?
                _UtilCommonKt.b(reader)
                val streams = (argument as Ref.ObjectRef<*>).element as RealWebSocket.Streams?
                if (streams != null) {
                    _UtilCommonKt.b(streams)
                }
            }

            16 -> {
                val vm = target as EnquiryListViewModel
                val newFilter = argument as EnquiryFilter
                vm.delegate.mutableUiState.update {
                    it.copy(filter = newFilter)
                }
            }

            17 -> {
                val enquiry = argument as EnquiryEntity
                // Throws NullPointerException for an enquiry with no id.
                val id = enquiry.id!!
                (target as ((Int?) -> Any?)).invoke(id)
            }

            // Only Active becomes Close. Close, any other status, or a null enquiry becomes
            // Active.
            18 -> {
                val state = target as ViewEnquiryScreenUiState
                val current = state.enquiry?.status
                val newStatus =
                    if (current == InquiryStatus.Active) InquiryStatus.Close else InquiryStatus.Active
                (argument as InterActor).onStatusChange(newStatus)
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

            // Q3.b_2 receives the context before the null check below.
            20 -> {
                // Builds the billing client for the given context and subscription view model
                val context = target as Context?
                val vm = argument as SubscriptionViewModel
                val builder = Q3.b_2(context)
                builder.b = PurchaseUpdateHandler(vm)
                builder.a = N4.A_2(17)
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                if ((builder.b as PurchaseUpdateHandler?) == null) {
                    throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                }
                if ((builder.a as N4.A_2?) == null) {
                    throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                }
                val billingClient: Q3.c_2
                if ((builder.b as PurchaseUpdateHandler?) != null) {
                    val pending = builder.a as N4.A_2
                    val listener = builder.b as PurchaseUpdateHandler
                    billingClient = if (builder.a()) Q3.t_2(pending, context, listener) else Q3.c_2(pending, context, listener)
                } else {
                    val pending = builder.a as N4.A_2
                    billingClient = if (builder.a()) Q3.t_2(pending, context) else Q3.c_2(pending, context)
                }
                // This is the only kind that returns a value; every other kind returns Unit.
                return billingClient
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

            23 -> {
                (target as ((Q3.j_2) -> Any?)).invoke(argument as Q3.j_2)
            }

            else -> {
                // Reached for every kind not listed above, including out-of-range values.
                val templateId = (argument as ExamListItemDataModel).templateId
                (target as ((Int?) -> Any?)).invoke(templateId)
            }
        }
        return Unit
    }
}
