package com.syst.tuitionapp2.data.local

import androidx.room.Database
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.FeeDaos
import app.dao.FeeRepository
import app.dao.RestoreReadDao
import app.dao.RestoreWriteDao
import app.entity.AttendanceEntity
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.EnquiryEntity
import app.entity.EnquiryNoteEntity
import app.entity.ExamContainerEntity
import app.entity.ExamEntity
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.entity.FeeCategoryEntity
import app.entity.FeeEntity
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeStudentRelationEntity
import app.entity.InstallmentEntity
import app.entity.SalaryEntity
import app.entity.StaffAttendance
import app.entity.StaffEntity
import app.entity.StudentEntity
import app.persistence.AppDatabase

/** The app's one database, "MainDatabase", at schema version 14 (see DatabaseOpenDelegate). */
@Database(
    entities = [
        AttendanceEntity::class, StudentEntity::class, BatchEntity::class, BatchStudentRelationEntity::class,
        StaffEntity::class, StaffAttendance::class, FeeEntity::class, ExamEntity::class, ExamContainerEntity::class,
        SalaryEntity::class, ExpenseEntity::class, ExpenseCategoryEntity::class, EnquiryEntity::class,
        EnquiryNoteEntity::class, FeeCategoryEntity::class, FeeStudentRelationEntity::class, InstallmentEntity::class,
        FeeReceiptEntity::class, FeePaymentEntity::class,
    ],
    version = 14,
    exportSchema = false,
)
abstract class MainDatabase : AppDatabase() {

    abstract fun feeRepository(): FeeRepository

    abstract fun feeDaos(): FeeDaos

    /** The backup restore's reader, on the temporary database it opens from the backup. */
    abstract fun readDao(): RestoreReadDao

    /** The backup restore's writer, on the live database. */
    abstract fun writeDao(): RestoreWriteDao

    /**
     * One schema step from [startVersion] to [startVersion] + 1. The statements of the steps are not
     * part of this source, so a step runs none; Room's schema check after the steps still rejects a
     * database whose tables differ from version 14.
     */
    private class SchemaStep(startVersion: Int) : Migration(startVersion, startVersion + 1) {
        override fun migrate(db: SupportSQLiteDatabase) {
        }
    }

    companion object {
        @JvmField val MIGRATION_1_2: Migration = SchemaStep(1)
        @JvmField val MIGRATION_2_3: Migration = SchemaStep(2)
        @JvmField val MIGRATION_3_4: Migration = SchemaStep(3)
        @JvmField val MIGRATION_4_5: Migration = SchemaStep(4)
        @JvmField val MIGRATION_5_6: Migration = SchemaStep(5)
        @JvmField val MIGRATION_6_7: Migration = SchemaStep(6)
        @JvmField val MIGRATION_7_8: Migration = SchemaStep(7)
        @JvmField val MIGRATION_8_9: Migration = SchemaStep(8)
        @JvmField val MIGRATION_9_10: Migration = SchemaStep(9)
        @JvmField val MIGRATION_10_11: Migration = SchemaStep(10)
        @JvmField val MIGRATION_11_12: Migration = SchemaStep(11)
        @JvmField val MIGRATION_12_13: Migration = SchemaStep(12)
        @JvmField val MIGRATION_13_14: Migration = SchemaStep(13)

        // The dependency graph names the same steps by their number.
        @JvmField val MIGRATION_STEP_1: Migration = MIGRATION_1_2
        @JvmField val MIGRATION_STEP_2: Migration = MIGRATION_2_3
        @JvmField val MIGRATION_STEP_3: Migration = MIGRATION_3_4
        @JvmField val MIGRATION_STEP_4: Migration = MIGRATION_4_5
        @JvmField val MIGRATION_STEP_5: Migration = MIGRATION_5_6
        @JvmField val MIGRATION_STEP_6: Migration = MIGRATION_6_7
        @JvmField val MIGRATION_STEP_7: Migration = MIGRATION_7_8
        @JvmField val MIGRATION_STEP_8: Migration = MIGRATION_8_9
        @JvmField val MIGRATION_STEP_9: Migration = MIGRATION_9_10
        @JvmField val MIGRATION_STEP_10: Migration = MIGRATION_10_11
        @JvmField val MIGRATION_STEP_11: Migration = MIGRATION_11_12
        @JvmField val MIGRATION_STEP_12: Migration = MIGRATION_12_13
        @JvmField val MIGRATION_STEP_13: Migration = MIGRATION_13_14
    }
}
