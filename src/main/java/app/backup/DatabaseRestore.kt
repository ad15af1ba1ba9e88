/*
 * Restores a backup by staging the file as a separately named SQLite database, reading its rows,
 * and writing them into the live database held by holder. restore builds a Room database under a
 * timestamped name and closes it. It then overwrites that database's file with the backup bytes
 * and reopens it, so the listed migrations can bring an older backup up to the current schema.
 * Tables are then read from the temporary copy and written into the live database in a fixed
 * sequence. Finally the temporary database is closed and deleted, and scope is invoked on
 * Dispatchers.Main.
 */
package app.backup

import android.content.Context
import androidx.room.util.performBlocking
import app.dao.DaoQueryCallable
import app.dao.FeeWriteTask
import app.db.DatabaseQueryFunction
import app.image.dispatch.ActionDispatcher
import app.support.Kind
import com.syst.tuitionapp2.data.local.MainDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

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
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine's body (LazyColumnContent's branch 0). */
    override suspend fun invoke(p1: CoroutineScope) = restore()

    /**
     * Runs on the caller's coroutine context; the file copy and the blocking Room calls stay
     * there, and only the final callback switches dispatcher.
     */
    suspend fun restore() {
        val ts = System.currentTimeMillis()
        // With ts equal to 12345 the name is "Temp_12345", so each run stages into its own file
        // name.
        val tempName = "Temp_${ts}"
        // This first instance is closed before any query runs; the copy below then writes over the
        // file that Room resolves for the same name.
        val tempDb = Kind.databaseBuilder(
            context,
            tempName,
        )
            .addMigrations(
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
            .build()
        // With write-ahead logging off, SQLite keeps the data in the single main file rather than
        // in separate -wal and -shm files, so the one byte copy below is what gets read.
        tempDb.openHelper().setWriteAheadLoggingEnabled(false)
        // Room closes it behind its close barrier: new users are refused, active ones are
        // waited for, then the close action runs (the inlined body stands in DatabaseRestoreLibrary.kt).
        tempDb.close()
        // getDatabasePath gives the same location Room uses for tempName; use closes both streams
        // even if copyTo throws.
        FileInputStream(backupFile).use { input ->
            FileOutputStream(File(context.applicationContext.getDatabasePath(tempName).path)).use { out ->
                input.copyTo(out)
            }
        }

        // Opening the copied file lets Room run the migration chain from the backup's version
        // upward, so a backup at version 9 passes through MIGRATION_9_10 to MIGRATION_13_14 before
        // any read.
        val src = Kind.databaseBuilder(
            context,
            tempName,
        )
            .addMigrations(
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
            .build()
        src.openHelper().setWriteAheadLoggingEnabled(false)
        val backup = src.readDao()
        // Reads go through the staged copy's DAO and writes go through the live database's DAO.
        val dest = holder.database.writeDao()
        // Reused for each table; each table's rows are held in memory as a whole list before they
        // are written.
        var d0: List<Any?>

        // Copy every table from the backup database into the live one
        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(3)) as List<Any?>
        // Reads pass isReadOnly true without a transaction, while writes pass isReadOnly false
        // with inTransaction true. Each table's insert therefore commits on its own, not as part
        // of one restore-wide transaction.
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 0))

        // Each read number is paired with its own write number, and the two need not match, as 1
        // with 18 here.
        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(1)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 18))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(9)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 2))

        d0 = performBlocking(backup.db, true, false, DatabaseQueryFunction(26)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 10))

        d0 = performBlocking(backup.db, true, false, DatabaseQueryFunction(24)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 14))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(10)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 5))

        d0 = performBlocking(backup.db, true, false, DatabaseQueryFunction(23)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 4))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(7)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 6))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(8)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 17))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(6)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 7))

        d0 = performBlocking(backup.db, true, false, DatabaseQueryFunction(29)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 9))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(4)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 15))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(0)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 16))

        d0 = performBlocking(backup.db, true, false, DatabaseQueryFunction(27)) as List<Any?>
        performBlocking(dest.db, false, true, FeeWriteTask(dest, d0, 11))

        d0 = performBlocking(backup.db, true, false, DaoQueryCallable(2)) as List<Any?>
        // From here on, the writes call DAO methods directly instead of going through
        // performBlocking wrappers.
        dest.insertStagingData(d0)

        d0 = performBlocking(backup.db, true, false, DatabaseQueryFunction(25)) as List<Any?>
        dest.insertCleanupData(d0)

        // This read is a direct DAO call rather than a performBlocking query.
        d0 = backup.getStudentCounts()
        dest.insertStudentCounts(d0)
        d0 = backup.getBatchSummary()
        dest.insertBatchSummary(d0)

        d0 = backup.getBatchCounts()
        dest.insertBatchCounts(d0)
        // Closing first releases the staged file, so deleteDatabase can remove it together with
        // its companion files.
        src.close()
        context.deleteDatabase(tempName)
        // scope is the completion action and runs only after every table above has been written.
        withContext(Dispatchers.Main) {
            scope.invoke()
        }

    }
}
