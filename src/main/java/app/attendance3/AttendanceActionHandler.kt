package app.attendance3

import com.google.gson.Gson
import app.finance.model.StaffListItem
import app.navigation2.NavigateWithArgs
import app.staff.StaffListActions

/**
 * Runs one of several UI actions chosen by actionKind. target and argument are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException. The kinds whose classes are not
 * built yet wait in AttendanceActionHandlerPending.kt.
 */
internal class AttendanceActionHandler(
    private val actionKind: Int,
    private val target: Any,
    private val argument: Any
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            5 -> {
                val staffId = (argument as StaffListItem).staffId
                (target as StaffListActions).viewModel.navigator.navigate(
                    NavigateWithArgs("StaffProfileDisplayScreen", Gson().toJson(staffId))
                )
            }
        }
    }
}
