/*
 * Truncates today's date to the day and runs two StudentRelationUpdate statements for the same id,
 * each in its own transaction call, with codes 3 and then 5.
 */
package app.fees.installment

import app.backup.DateUtils
import app.dao.StudentRelationUpdate
import app.util2.AppUtils
import java.util.Date

class DailyCountLoader(private val repository: FeeRepositoryImpl, private val id: Int) {
    suspend operator fun invoke() {
        // Today's date truncated to the day by formatting and parsing it again
        val formattedToday = DateUtils.formatDate("dd/MM/yyyy", Date())
        val today = DateUtils.parseDate(formattedToday, "dd/MM/yyyy")
        AppUtils.runWithTransaction(StudentRelationUpdate(today, id, 3), repository.dao.database, false, true)
        
        // Today's date is worked out again rather than reused, so a run that crosses midnight
        // passes the later date to the second update.
        val formattedTodayAgain = DateUtils.formatDate("dd/MM/yyyy", Date())
        val todayAgain = DateUtils.parseDate(formattedTodayAgain, "dd/MM/yyyy")
        AppUtils.runWithTransaction(StudentRelationUpdate(todayAgain, id, 5), repository.dao.database, false, true)
    }
}
