/*
 * Runs three ConnectionQuery statements for the same id, with codes 12, 10 and 14, each in its own
 * transaction call and each only after the previous one returns.
 */
package app.fees.installment

import app.dao.ConnectionQuery
import app.util2.AppUtils

class SummaryLoader(private val repository: FeeRepositoryImpl, private val id: Int) {
    suspend operator fun invoke() {
        AppUtils.runWithTransaction(ConnectionQuery(id, 12), repository.dao.database, false, true)
        AppUtils.runWithTransaction(ConnectionQuery(id, 10), repository.dao.database, false, true)
        AppUtils.runWithTransaction(ConnectionQuery(id, 14), repository.dao.database, false, true)
    }
}
