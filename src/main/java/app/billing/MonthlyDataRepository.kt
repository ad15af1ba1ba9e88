package app.billing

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
     * Init blocks run in declaration order, so dao is already set when the second block starts
     * RefreshJob.
     */
    init {
        dao  = newDataDao
    }


    fun attendanceFlow(month: String): Flow<List<Long>>
    {
        val tableName = "Attendance"
        val flow = Aa.z_2.r(dao._database, false, arrayOf(tableName), MonthQuery(month, 2))
        return flow
    }
    fun feePaymentFlow(month: String): Flow<List<Long>>
    {
      val tables = arrayOf("FeePayment", "FeeReceipt", "Expense")
      val flow = Aa.z_2.r(dao._database, false, tables, MonthQuery(month, 1))
      return flow
    }



    suspend fun hasUnsyncedRecords(): Boolean
    {
     // Any count above zero means at least one record is still unsynced.
     val count = (ua.c_2.x(SchoolQueries(6), dao._database, true, false) as Number).toInt()
     return count > 0
    }

    init
    {
        // Runs on construction without waiting. The launched job receives this repository and its
        // own scope.
        CoroutineScope(Dispatchers.IO).launch { RefreshJob(this@MonthlyDataRepository)(this) }
    }

}
