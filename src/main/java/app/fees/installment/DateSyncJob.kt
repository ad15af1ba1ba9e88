/*
 * Writes a nullable date for one page through the repository's DAO.
 */
package app.fees.installment

import java.util.Date

class DateSyncJob(
    private val cache: FeeRepositoryImpl,
    private val page: Int,
    private val date: Date?
) {
    suspend operator fun invoke() {
        cache.dao.updateDate(page, date)
    }
}
