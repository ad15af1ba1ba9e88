package app.attendance.export

import android.content.Context
import android.net.Uri
import app.finance.model.ExpenseDataModel
import app.finance.model.FeeReceipt
import app.finance.model.StudentDueItem
import app.state2.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Supplies the Context whose contentResolver writes the export.
 */
class AppContextHolder(val appContext: Context) {
    /** The due-fee sheet, written when collected: LOADING, then SUCCESS with its Uri, or FAILURE. */
    fun writeZensaVikExcel(fileName: String, records: List<StudentDueItem>): Flow<DataState<Uri?>> =
        flow { ZensaVikExcel(this@AppContextHolder, fileName, records)(this) }

    /** The collected-fee sheet, written when collected, with the same states. */
    fun collectedFeeExportFile(fileName: String, fees: List<FeeReceipt>): Flow<DataState<Uri?>> =
        flow { CollectedFeesExcel(this@AppContextHolder, fileName, ArrayList(fees))(this) }

    /** Writes the expenses to the .xls file of that name, emitting how the export ended. */
    fun exportExpenses(fileName: String, expenses: List<ExpenseDataModel>): Flow<DataState<Uri?>> = flow {
        ExpenseExportCollector(this@AppContextHolder, fileName, ArrayList(expenses)).collect(this)
    }
}
