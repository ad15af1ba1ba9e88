package app.attendance.export

import android.content.Context
import android.net.Uri
import app.finance.model.ExpenseDataModel
import app.state2.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Supplies the Context whose contentResolver writes the export.
 */
class AppContextHolder(val appContext: Context) {

    /** Writes the expenses to the .xls file of that name, emitting how the export ended. */
    fun exportExpenses(fileName: String, expenses: List<ExpenseDataModel>): Flow<DataState<Uri?>> = flow {
        ExpenseExportCollector(this@AppContextHolder, fileName, ArrayList(expenses)).collect(this)
    }
}
