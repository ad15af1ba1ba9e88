/*
 * Packs several unrelated callbacks behind one function type. For each branch, first, second and
 * third hold the captured values and input is the runtime argument. Branch 0 starts a
 * DatabaseRestore on a new IO scope. Branches 3 and 5 mark a view model as generating a document
 * and, when an activity is present, launch receipt work in its viewModelScope; in both branches
 * the selection is cleared afterwards. Branch 8 binds a date and a list of ids to a prepared
 * statement and runs it once. Any other branch throws IllegalArgumentException.
 */
package app.backup

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.fees.CollectedFeeScreenUiState
import app.fees.FeeActions
import app.fees.FeeReceiptLaunchJob
import app.image.dispatch.ActionDispatcher
import app.restore.DispatchTarget
import app.ui.UiUtils
import app.zensavik.DueFeeScreenUiState
import app.zensavik.FeeCollectViewModel
import app.zensavik.shareReceiptLauncher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.Date

// Several unrelated callbacks share this class; [branch] selects which one runs.
class LazyColumnContent(
    val branch: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (branch) {
            0 -> {
                // third is the DispatchTarget handed to the restore through an ActionDispatcher;
                // first is the DatabaseBackup and second the file to restore.
                val dispatchTarget = third as DispatchTarget
                val actionDispatcher = ActionDispatcher(dispatchTarget, 4)
                val databaseBackup = first as DatabaseBackup
                // The scope is created for this call and not kept, so nothing here can cancel the
                // restore job later.
                val scope = CoroutineScope(Dispatchers.IO)
                val file = second as File
                val context = databaseBackup.context
                scope.launch(block = DatabaseRestore(context, file, databaseBackup, actionDispatcher))
                Unit
            }

            // input is the number string passed to FeeReceiptLaunchJob. When activity is null
            // nothing is launched, but the selected fee is still cleared.
            3 -> {
                val number = input as String
                val activity = first as Activity?
                val actions = second as FeeActions
                if (activity != null) {
                    // detailedFee is asserted non-null, so calling this with no selected fee
                    // throws before isGeneratingDoc is set.
                    val fee = (third as CollectedFeeScreenUiState).detailedFee!!
                    val viewModel = actions.viewModel
                    viewModel.state.update { it.copy(isGeneratingDoc = true) }
                    val scope = viewModel.viewModelScope
                    val viewModelForJob = actions.viewModel
                    scope.launch { FeeReceiptLaunchJob(fee, viewModelForJob, activity, number)() }
                }
                actions.setSelectedFee(null)
                Unit
            }

            // Follows branch 3's flow for due fees. Both the actions cast and the cast of its
            // target to FeeCollectViewModel throw on any other type.
            5 -> {
                val number = input as String
                val activity = first as Activity?
                val actions = second as app.tuition.core.ActionDispatcher
                if (activity != null) {
                    val studentDueItem = (third as DueFeeScreenUiState).dueFeeDetail!!
                    val viewModel = actions.target as FeeCollectViewModel
                    viewModel.uiState.update { it.copy(isGeneratingDoc = true) }
                    val scope = viewModel.viewModelScope
                    val viewModelForJob = actions.target as FeeCollectViewModel
                    scope.launch { shareReceiptLauncher(studentDueItem, viewModelForJob, activity, number) }
                }
                actions.setSelectedDueItem(null)
                Unit
            }

            // first is the SQL text. Parameter 1 takes the start date and parameters 2 onward take
            // the ids in list order. For example, ids [7, 9] bind 1 to the millis, 2 to 7 and 3 to
            // 9.
            8 -> {
                val startDate = second as Date
                val filteredIds = third as ArrayList<*>
                val connection = input as SQLiteConnection
                val statement = connection.prepare(first as String)
                try {
                    val millis = UiUtils.dateToMillis(startDate)
                    // When dateToMillis returns null, parameter 1 is bound to SQL NULL rather than
                    // a number.
                    if (millis == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, millis)
                    }
                    val iterator = filteredIds.iterator()
                    var index = 2
                    while (iterator.hasNext()) {
                        // Any Number is accepted through toInt, so 5L and 5.0 both bind as 5.
                        statement.bindLong(index, (iterator.next() as Number).toInt().toLong())
                        index++
                    }
                    // The statement is stepped once and any result row is ignored.
                    statement.step()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
                Unit
            }

            // Branches 1 and 6 stand in LazyColumnContentPending.kt and the list contents (2, 4, 7,
            // 9, 10 and the subscription list) in LazyColumnContentCompiled.kt, out of the build.
            else -> throw IllegalArgumentException("LazyColumnContent branch $branch is not built yet")
        }
}
