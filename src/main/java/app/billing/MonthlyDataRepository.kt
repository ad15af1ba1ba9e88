/*
 * Holds the DAO and the sync repository used for monthly data, and exposes Room-backed reads.
 * There are two observable flows keyed by a month and a one-shot check for pending records.
 * createFlow re-runs its query whenever a listed table changes, so each flow's table array decides
 * which writes refresh it.
 */
package app.billing

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.dao.FeeRepository
import app.dao.SchoolQueries
import app.backup.UserSession
import app.query.MonthQuery
import app.pipeline.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MonthlyDataRepository(
   newDataDao: FeeRepository,
   val dataRepository: DataRepository,
   val sharePrefHelper: UserSession
)
{
    val dao : FeeRepository

    /**
     * Init blocks run in declaration order; the second one, which starts RefreshJob, waits in
     * MonthlyDataRepositoryPending.kt (RefreshJob is not written yet).
     */
    init {
        dao  = newDataDao
    }


    fun attendanceFlow(month: String): Flow<Any>
    {
        val tableName = "Attendance"
        // Only writes to Attendance make this flow emit again; MonthQuery carries the month into
        // the query.
        val flow = createFlow(dao.database, false, arrayOf(tableName), MonthQuery(month, 2))
        return flow
    }
    fun feePaymentFlow(month: String): Flow<Any>
    {
      // Because all three tables are listed, a write to any one of them re-runs the fee payment
      // query.
      val tables = arrayOf("FeePayment", "FeeReceipt", "Expense")
      val flow = createFlow(dao.database, false, tables, MonthQuery(month, 1))
      return flow
    }



    suspend fun hasUnsyncedRecords(): Boolean
    {
     // Casting the result to Number accepts any numeric count type. A count of 0 gives false and
     // any positive count gives true.
     val count = (performSuspending(dao.database, true, false, SchoolQueries(6)) as Number).toInt()
     return count > 0
    }

}
