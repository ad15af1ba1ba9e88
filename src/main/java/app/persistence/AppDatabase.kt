package app.persistence

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The Room database the DAO classes run their statements on. */
abstract class AppDatabase : RoomDatabase() {
    /** Room's SQLite open helper for this database, e.g. to switch write-ahead logging. */
    fun openHelper(): SupportSQLiteOpenHelper = openHelper
}
