/*
 * Supplies the concrete Room database behind MainDatabase. It builds each DAO lazily and reuses
 * it, and it declares the nineteen tables in TABLE_NAMES as the set the invalidation tracker
 * watches and clearAllTables empties. Room opens the schema through DatabaseOpenDelegate, which is
 * handed this database. No type converters, auto-migrations, views or shadow tables are declared,
 * so those hooks all return empty results.
 */
package com.syst.tuitionapp2.data.local

import androidx.room.InvalidationTracker
import androidx.sqlite.SQLiteConnection
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.dao.FeeDaos
import app.dao.FeeRepository
import app.dao.RestoreReadDao
import app.dao.RestoreWriteDao
import app.entity.DatabaseOpenDelegate
import kotlin.reflect.KClass

/** The implementation Room builds for [MainDatabase]: its schema, change tracking and DAOs. */
class MainDatabase_Impl : MainDatabase() {

    /**
     * Each DAO sits behind a lazy, so it is built on the first call of its accessor and that same
     * instance is returned on every later call. Kotlin's default lazy is synchronized, so two
     * threads asking at once still get one instance.
     */
    private val _feeRepository: Lazy<FeeRepository> = lazy { FeeRepository(this) }

    private val _feeDaos: Lazy<FeeDaos> = lazy { FeeDaos(this) }

    private val _readDao: Lazy<RestoreReadDao> = lazy { RestoreReadDao(this) }

    private val _writeDao: Lazy<RestoreWriteDao> = lazy { RestoreWriteDao(this) }

    // The modification log is a TEMP table, as Room keeps it unless told otherwise; no other
    // process shares this database, so no session is attached.
    private val runtimeConfig = DatabaseRuntimeConfig(
        invalidationTracker = TrackingConfig(useTempTables = true, autoInit = TrackingState()),
        syncLock = Any(),
        sessionCallback = null,
        openIntent = null,
    )

    /**
     * Returns the one runtimeConfig built with this instance; callers share it rather than getting
     * a copy.
     */
    fun config(): DatabaseRuntimeConfig = runtimeConfig

    override fun createOpenDelegate(): RoomOpenDelegate = DatabaseOpenDelegate(this)

    /** Starts the invalidation tracker on an opened connection, so table flows see each write. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Both maps stay empty because the schema has no FTS shadow tables and no views. The tracker
     * therefore watches exactly the tables in TABLE_NAMES.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, *TABLE_NAMES)
    }

    override fun clearAllTables() {
        // Clears the same table list the tracker watches, so a new table needs adding to
        // TABLE_NAMES once to be both tracked and cleared.
        super.performClear(false, *TABLE_NAMES)
    }

    /**
     * Both DAO classes map to empty lists, so Room expects no type converter for either of them.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        FeeRepository::class to emptyList(),
        FeeDaos::class to emptyList(),
    )

    /**
     * No spec classes are required, which matches createAutoMigrations returning no migrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    override fun feeRepository(): FeeRepository = _feeRepository.value

    override fun feeDaos(): FeeDaos = _feeDaos.value

    override fun readDao(): RestoreReadDao = _readDao.value

    override fun writeDao(): RestoreWriteDao = _writeDao.value

    private companion object {
        /**
         * Passed as varargs to both the tracker and performClear; the names must match the entity
         * table names exactly.
         */
        val TABLE_NAMES = arrayOf(
            "Attendance", "Student", "Batch", "BatchStudentRelation", "Staff", "StaffAttendance", "Fee",
            "Exam", "ExamContainer", "Salary", "Expense", "ExpenseCategory", "Enquiry", "EnquiryNote",
            "FeeCategory", "FeeStudentRelation", "Installment", "FeeReceipt", "FeePayment",
        )
    }
}
