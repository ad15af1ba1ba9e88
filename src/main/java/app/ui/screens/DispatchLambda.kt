/*
 * Bundles unrelated actions into one function object whose three untyped slots are cast per kind
 * inside invoke. Kind 0 opens the image picker, kinds 1 and 6 start coroutines, kind 2 toggles a
 * whole attendance status in the SMS selection, kind 3 toggles the status filter, and the fallback
 * parses a date range for a callback. A slot holding the wrong type for its kind fails only when
 * the action runs.
 */
package app.ui.screens

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.R
import app.entity.AttendanceStatus
import app.data.StatusType
import app.data.attendance.Attendance
import app.domain.ActionItem
import app.ui.actions.CoroutineAction
import app.ui.batch.AttendanceMonthLoad
import app.batch5.BatchStudentRelationViewModel
import app.ui.batch.MonthSummary
import app.ui.events.AttendanceSmsEvents
import app.ui.filter.FilterOptions
import app.ui.sms.AttendanceSmsUiState
import app.backup.DateUtils
import app.backup.UriUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

// Action selected by `kind`; kinds 4 and 5 return the certificate list, the others return Unit.
@OptIn(ExperimentalPermissionsApi::class)
class DispatchLambda(
    private val kind: Int,
    private val host: Any?,
    private val source: Any?,
    private val extra: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val permission = this.host as PermissionState
                val launcher = this.source as ManagedActivityResultLauncher<String, Uri?>
                // From API level 29 the picker opens whether or not the permission is granted.
                // Below that, a missing permission produces a toast and a request instead, and the
                // picker stays closed on that tap.
                if (permission.status.isGranted ||
                    Build.VERSION.SDK_INT >= 29
                ) {
                    launcher.launch("image/*")
                } else {
                    val message = R.string.storage_permission_required
                    UriUtils.showToast(this.extra as Context, message)
                    permission.launchPermissionRequest()
                }
            }
            // The coroutine is started without waiting, so this branch returns Unit right away.
            1 -> {
                (this.host as CoroutineScope).launch(
                    block = CoroutineAction(this.source as M.d_2, this.extra as ActionItem, null),
                )
            }
            2 -> {
                val info = (this.source as AttendanceSmsUiState).attendances
                val events = this.host as AttendanceSmsEvents
                val columnMapping = this.extra as AttendanceStatus
                val viewModel = events.viewModel
                // Toggle the check of this status and read back its new value.
                val isChecked = when (columnMapping.ordinal) {
                    // Ordinals 0 to 3 select presentCheck, absentCheck, leaveCheck and
                    // holidayCheck; any other status ordinal throws.
                    0 -> {
                        viewModel.uiState.update {
                            it.copy(presentCheck = !viewModel.uiState.value.presentCheck)
                        }
                        viewModel.uiState.value.presentCheck
                    }
                    1 -> {
                        viewModel.uiState.update {
                            it.copy(absentCheck = !viewModel.uiState.value.absentCheck)
                        }
                        viewModel.uiState.value.absentCheck
                    }
                    2 -> {
                        viewModel.uiState.update {
                            it.copy(leaveCheck = !viewModel.uiState.value.leaveCheck)
                        }
                        viewModel.uiState.value.leaveCheck
                    }
                    3 -> {
                        viewModel.uiState.update {
                            it.copy(holidayCheck = !viewModel.uiState.value.holidayCheck)
                        }
                        viewModel.uiState.value.holidayCheck
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The current selection is read from viewModel.selectedAttendances but written
                // back through uiState.
                val selected = viewModel.selectedAttendances.value.selectedAttendances.toMutableList()
                // When checked, every attendance in the list with this status that isn't already
                // selected is appended. For example, a selection of [a] with both a and b of this
                // status gives [a, b], with no duplicate a.
                if (isChecked) {
                    val result = ArrayList<Attendance>()
                    for (item in info) {
                        if (item.status == columnMapping && !selected.contains(item)) {
                            result.add(item)
                        }
                    }
                    viewModel.uiState.update {
                        selected.addAll(result)
                        it.copy(selectedAttendances = selected)
                    }
                } else {
                    // When unchecked, every selected item with this status is dropped, even ones
                    // picked one by one, while items of other statuses stay.
                    viewModel.uiState.update {
                        val result = ArrayList<Attendance>()
                        for (item in selected) {
                            if (item.status != columnMapping) {
                                result.add(item)
                            }
                        }
                        it.copy(selectedAttendances = result)
                    }
                }
            }
            // Picking the status that is already active clears the filter to null, and any other
            // pick replaces it. With A active, choosing A gives null and choosing B gives B.
            3 -> {
                val filter = this.source as FilterOptions
                val current = filter.status
                val value = (this.extra as Triple<*, *, *>).third
                (this.host as (Any) -> Unit).invoke(
                    filter.copy(
                        status = if (current != value) value as StatusType? else null,
                    ),
                )
            }
            // This branch hands back the call's value instead of Unit.
            4 -> {
                return CertificatePinner.a(
                    this.host as CertificatePinner,
                    this.source as List<*>,
                    this.extra as String,
                )
            }
            5 -> {
                ConnectPlan.j3
                // The cleaner is asserted non-null, and the call receives the host of the address
                // URL together with the handshake's peer certificates.
                val cleaner = (this.host as CertificatePinner).certificateChainCleaner!!
                val certificates = (this.source as Handshake).peerCertificates
                return cleaner.a((this.extra as Address).url.host, certificates)
            }
            6 -> {
                // A null activity skips the load. Otherwise AttendanceMonthLoad runs in the state
                // model's viewModelScope, so it is cancelled when that view model is cleared.
                val activity = this.host as Activity?
                if (activity != null) {
                    val month = (this.extra as MonthSummary).attendanceMonth
                    val relation = this.source as BatchStudentRelationViewModel
                    val stateModel = relation.state
                    stateModel.viewModelScope.launch(
                        block = AttendanceMonthLoad(stateModel, month, activity, null),
                    )
                }
            }
            else -> {
                // Both field texts are parsed with the same dd/MM/yyyy pattern and handed on as a
                // from and to pair. The callback accepts null for either end.
                val fromDate = DateUtils.parseDate(
                    (this.source as MutableState<*>).value as String?,
                    "dd/MM/yyyy",
                )
                val toDate = DateUtils.parseDate(
                    (this.extra as MutableState<*>).value as String?,
                    "dd/MM/yyyy",
                )
                (this.host as (Date?, Date?) -> Unit).invoke(fromDate, toDate)
            }
        }
        // Every branch except 4 and 5 ends here, so those callers get Unit.
        return Unit
    }
}
