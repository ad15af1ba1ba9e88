package app.util

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt
import app.finance.model.StudentDueItem
import app.student.ui.AddStudentScreenUiState
import app.student.ui.AddStudentViewModel
import app.tuition.core.ActionDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import signin.LoadUserDataJob
import signin.SignInViewModel
import app.mainscreen.MainScreenViewModel
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * One function object whose behaviour is chosen by kind; each branch casts receiver and p1 to the
 * types that kind expects, so a mismatched pair throws ClassCastException.
 */
class LambdaDispatcher(val receiver: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The identity check keeps a collection that contains itself from recursing forever
            // while being printed.
            0 -> if (p1 === receiver) "(this Collection)" else p1.toString()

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

            1 -> {
                // Renders an entry as key=value, guarding both sides against the map containing
                // itself.
                val p13 = p1 as Map.Entry<*, *>
                val key = p13.key
                val builder = StringBuilder()
                    .append(if (key === receiver) "(this Map)" else key.toString())
                    .append('=')
                val value7 = p13.value
                builder.append(if (value7 !== receiver) value7.toString() else "(this Map)").toString()
            }

            3 -> {
                val value5 = receiver as SignInViewModel
                // Launched in viewModelScope, so the job is cancelled when the view model is
                // cleared.
                value5.viewModelScope.launch(block = LoadUserDataJob(value5))
                Unit
            }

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
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; any other code gets the
                // generic failure message.
                if (resultCode != -1) {
                    if (resultCode != 0) {
                        dispatcher.showError("Google Sign-In failed")
                    } else {
                        dispatcher.showError("Google Sign-In failed: Result Canceled")
                    }
                } else {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)

                    try {
                        // getResult rethrows a failed sign-in as ApiException; its message can be
                        // null, hence the fallback text.
                        dispatcher.handleGoogleSignIn(task.getResult(ApiException::class.java))
                    } catch (e: ApiException) {
                        dispatcher.showError(e.message ?: "api exception")
                    }
                }
                Unit
            }

            8 -> {
                val key = p1 as String
                val saved = (receiver as Ref.ObjectRef<*>).element
                // True when nothing was saved or the saved bundle lacks this key.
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
                // With exactly one single-day payment the label is just the range; otherwise the
                // category name is prefixed, as in "Tuition - <range>".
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
                // With exactly one item still due the batch name is dropped: "[<range>]" instead
                // of "[<batch>-<range>]".
                if (dueCount == 1) {
                    "[$list73]"
                } else {
                    "[" + p_1.batchName + "-" + list73 + "]"
                }
            }

            // The other kinds, this when's else among them, wait in LambdaDispatcherPending.kt
            // until their classes build; no built code passes them.
            else -> Unit
        }
    }
}
