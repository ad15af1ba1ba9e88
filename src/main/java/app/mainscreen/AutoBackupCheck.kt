/*
 * Decides whether to start an automatic database backup: it goes ahead only when unsynced records
 * exist, no backup is recorded for today, and the user's expiry date lies more than seven days
 * ahead. Each failed condition returns early.
 */
package app.mainscreen

import app.backup.DateUtils
import app.backup.DateUtils.addDays
import app.util.LambdaDispatcher
import java.util.Date

internal class AutoBackupCheck(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val hasUnsyncedRecords = viewModel.monthlyDataRepository.hasUnsyncedRecords()

        // Only auto backup if there are unsynced records
        if (!hasUnsyncedRecords) {
            return
        }

        // A missing preference defaults to yesterday's date, so the first run counts as overdue.
        val lastAutoBackupDate = viewModel.userSession
            .getPreference(
                "lastAutoBackUpDate",
                DateUtils.formatDate("dd/MM/yyyy", Date().addDays(-1))
            )?.let {
                DateUtils.parseDate(it, "dd/MM/yyyy")
            }

        // Today is formatted and parsed again to drop the time of day, so a date stored today is
        // not before it and the check stops here.
        val lastAutoBackupDatePassed = lastAutoBackupDate?.before(
            DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy")
        )
        if (lastAutoBackupDatePassed != true) {
            return
        }

        val autoBackupSubExpiryDate = viewModel.userSession.userStore.value!!
            .let { user2 ->
                DateUtils.parseIsoDate(user2.expiryDate)
            }!!

        if (!autoBackupSubExpiryDate.after(
                Date().addDays(7)
            )
        ) {
            return
        }

        // Trigger auto-backup
        val userId = viewModel.userSession.userStore.value!!.authGmail
        viewModel.autoBackup.backUpDatabase(userId, LambdaDispatcher(viewModel, 22))
    }
}
