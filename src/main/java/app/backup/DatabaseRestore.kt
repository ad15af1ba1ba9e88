package app.backup

import android.content.Context
import app.dao.DaoQueryCallable
import app.dao.FeeWriteTask
import app.db.DatabaseQueryFunction
import app.image.dispatch.ActionDispatcher
import com.syst.tuitionapp2.data.local.MainDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Restores data from a backup file into the live database.
 * The backup file is copied over a temporary database, whose tables are
 * then read through DAO queries and written into the live database.
 */
class DatabaseRestore(
    private val context: Context,
    private val backupFile: File,
    private val holder: DatabaseBackup,
    private val scope: ActionDispatcher
) {
    suspend fun restore() {
        val ts = System.currentTimeMillis()
        // The millisecond timestamp gives each restore its own temporary database name, so two
        // restores normally never share a file.
        val tempName = "Temp_${ts}"
        val tempDb = q7.f_2.u(
            context,
            tempName,
        )
            .a(
                MainDatabase.MIGRATION_1_2,
                MainDatabase.MIGRATION_2_3,
                MainDatabase.MIGRATION_3_4,
                MainDatabase.MIGRATION_4_5,
                MainDatabase.MIGRATION_5_6,
                MainDatabase.MIGRATION_6_7,
                MainDatabase.MIGRATION_7_8,
                MainDatabase.MIGRATION_8_9,
                MainDatabase.MIGRATION_9_10,
                MainDatabase.MIGRATION_10_11,
                MainDatabase.MIGRATION_11_12,
                MainDatabase.MIGRATION_12_13,
                MainDatabase.MIGRATION_13_14
            )
            .b()
        // Write-ahead logging is turned off before the file is replaced, so no separate log file
        // holds pages that would mix with the copied backup.
        tempDb.e().setWriteAheadLoggingEnabled(false)
        // Block the temporary database, wait for active users and run its close action
        // before its file is overwritten
        val closeBarrier = tempDb.g
        run {
            synchronized(closeBarrier) {
                // Only the caller that flips the flag from false to true waits and runs the close
                // action; any later caller skips the whole block.
                if (!(closeBarrier.d as AtomicBoolean).compareAndSet(false, true)) {
                    return@run
                }
            }
            val activeCount = closeBarrier.c as AtomicInteger
            while (activeCount.get() != 0) {
            }
            (closeBarrier.b as C7.d_2).invoke()
        }
        // This overwrites the temporary database file byte for byte. It must come after the close
        // step above, or the open handle would still be using the old file.
        FileInputStream(backupFile).use { input ->
            FileOutputStream(File(context.applicationContext.getDatabasePath(tempName).path)).use { out ->
                input.copyTo(out)
            }
        }

        // Opening the same name again reads the copied backup. This takes the same migration list
        // as the first open, so both lists must be kept in step when a migration is added.
        val src = q7.f_2.u(
            context,
            tempName,
        )
            .a(
                MainDatabase.MIGRATION_1_2,
                MainDatabase.MIGRATION_2_3,
                MainDatabase.MIGRATION_3_4,
                MainDatabase.MIGRATION_4_5,
                MainDatabase.MIGRATION_5_6,
                MainDatabase.MIGRATION_6_7,
                MainDatabase.MIGRATION_7_8,
                MainDatabase.MIGRATION_8_9,
                MainDatabase.MIGRATION_9_10,
                MainDatabase.MIGRATION_10_11,
                MainDatabase.MIGRATION_11_12,
                MainDatabase.MIGRATION_12_13,
                MainDatabase.MIGRATION_13_14
            )
            .b()
        // Logging is off here too, so reads come from the copied file alone.
        src.e().setWriteAheadLoggingEnabled(false)
        val backup = src.readDao()
        val dest = holder.database.writeDao()
        // Each read result is written out by the very next call, and the following read then
        // replaces it.
        var d0: List<Any?>

        // Copy every table from the backup database into the live one
        d0 = ua.c_2.x(DaoQueryCallable(3), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 0), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(1), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 18), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(9), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 2), dest.db,
            false, true)

        d0 = ua.c_2.x(DatabaseQueryFunction(26), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 10), dest.db,
            false, true)

        d0 = ua.c_2.x(DatabaseQueryFunction(24), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 14), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(10), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 5), dest.db,
            false, true)

        d0 = ua.c_2.x(DatabaseQueryFunction(23), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 4), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(7), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 6), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(8), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 17), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(6), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 7), dest.db,
            false, true)

        d0 = ua.c_2.x(DatabaseQueryFunction(29), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 9), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(4), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 15), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(0), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 16), dest.db,
            false, true)

        d0 = ua.c_2.x(DatabaseQueryFunction(27), backup.db,
            true, false)
        ua.c_2.x(FeeWriteTask(dest, d0, 11), dest.db,
            false, true)

        d0 = ua.c_2.x(DaoQueryCallable(2), backup.db,
            true, false)
        // These two lists go through their own insert methods rather than FeeWriteTask.
        dest.insertStagingData(d0)

        d0 = ua.c_2.x(DatabaseQueryFunction(25), backup.db,
            true, false)
        dest.insertCleanupData(d0)

        d0 = backup.getStudentCounts()
        dest.insertStudentCounts(d0)
        d0 = backup.getBatchSummary()
        dest.insertBatchSummary(d0)

        d0 = backup.getBatchCounts()
        dest.insertBatchCounts(d0)
        // This runs only after every table has been written, and on the main thread.
        withContext(Dispatchers.Main) {
            scope.invoke()
        }

    }
}
