package exam

import android.widget.Toast
import app.state2.DataState
import app.state2.ExportStatus
import expense.ui.ExpenseViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a request's progress and result on the screen that made it; kind picks the screen. Kind 3
 * is the expense export: when it ends, its message (where the file went, or why it failed).
 */
class StateEventCollector(private val viewModel: Any, private val kind: Int = 0) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (kind) {
            3 -> if (value.status != ExportStatus.LOADING) {
                (viewModel as ExpenseViewModel).sharePrefHelper.showToast(Toast.LENGTH_LONG, value.message)
            }
        }
    }
}
