/*
 * Runs a ConnectionQuery and then a SqlQueryRunner for the same id, each in its own transaction
 * call, the second only after the first returns.
 */
package app.fees.installment

import app.dao.ConnectionQuery
import app.dao.SqlQueryRunner
import app.util2.AppUtils

class DailyTotalsLoader(private val repository: FeeRepositoryImpl, private val id: Int) {
    suspend operator fun invoke() {
        AppUtils.runWithTransaction(ConnectionQuery(id, 7), repository.dao.database, false, true)
        AppUtils.runWithTransaction(SqlQueryRunner(id, 6), repository.dao.database, false, true)
    }
}
