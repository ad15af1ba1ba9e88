package app.support

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import com.syst.tuitionapp2.data.local.MainDatabase

/** Builds the app's Room database, as Room.databaseBuilder does for MainDatabase. */
object Kind {
    @JvmStatic
    fun databaseBuilder(context: Context, name: String): Builder = Builder(context, name)

    /**
     * migrationRequired false with destructiveMigrationAllowed true lets a version that no step
     * covers rebuild the database empty; with migrationRequired true only a downgrade may do so.
     */
    class Builder(private val context: Context, private val name: String) {
        @JvmField var migrationRequired: Boolean = true
        @JvmField var destructiveMigrationAllowed: Boolean = false
        private val migrations = ArrayList<Migration>()

        fun addMigrations(vararg steps: Migration): Builder {
            migrations.addAll(steps)
            return this
        }

        fun build(): MainDatabase {
            val builder = Room.databaseBuilder(context, MainDatabase::class.java, name)
                .addMigrations(*migrations.toTypedArray())
            if (destructiveMigrationAllowed) {
                if (migrationRequired) {
                    builder.fallbackToDestructiveMigrationOnDowngrade(false)
                } else {
                    builder.fallbackToDestructiveMigration(false)
                }
            }
            return builder.build()
        }
    }
}
