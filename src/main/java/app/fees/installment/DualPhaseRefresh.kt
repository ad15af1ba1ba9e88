/*
 * Runs two SQL query runners for one page, code 17 and then code 18, each through its own
 * runWithTransaction call.
 */
package app.fees.installment

import app.dao.SqlQueryRunner
import app.util2.AppUtils.runWithTransaction

class DualPhaseRefresh(private val cache: FeeRepositoryImpl, private val page: Int) {
    suspend operator fun invoke() {
        val dao = cache.dao
        runWithTransaction(SqlQueryRunner(page, 17), dao.database, false, true)
        runWithTransaction(SqlQueryRunner(page, 18), dao.database, false, true)
    }
}
