/*
 * Defines the SQLite schema of nineteen tables and responds to the open, validation and migration
 * hooks of Room's RoomOpenDelegate for the database object it is given. createAllTables builds the
 * tables and one unique index, then stores the identity hash in room_master_table; dropAllTables
 * removes the same nineteen tables, and onValidateSchema rebuilds the expected layout of each
 * table and compares it with what TableInfo.read finds on the connection. onOpen prepares the
 * modification log table and the invalidation tracker on writable connections, then starts the
 * session callback if one is configured. The CREATE statements, the hash in the constructor and in
 * the INSERT, and the expected column entries must all be edited together.
 */
package app.entity

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.syst.tuitionapp2.data.local.MainDatabase_Impl
import java.util.concurrent.locks.ReentrantLock

/**
 * The second constructor argument is the same string that createAllTables writes into room_master_table, so the
 * two must be changed together.
 */
class DatabaseOpenDelegate(val database: MainDatabase_Impl) : RoomOpenDelegate(14, "807c01e799b1cccf09a70dc5b0dea16a", "e5c4753fbd25d9e6788373e624748a33") {

    // Creates all tables, the attendance index and the master table holding the identity hash
    override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, and every table below
        // uses it for its key. Column names, types and NOT NULL flags here must stay in step with
        // the entries onValidateSchema expects for the same table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Attendance` (`attendanceId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchStudentRelationId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `attendanceStatus` INTEGER NOT NULL, `attendanceDate` INTEGER NOT NULL)")
        // The index is unique over relation, student and date. A second Attendance row with the
        // same batchStudentRelationId, studentId and attendanceDate violates it. onValidateSchema expects this
        // exact index name and column order, so a change here needs the matching change there.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Attendance_batchStudentRelationId_studentId_attendanceDate` ON `Attendance` (`batchStudentRelationId`, `studentId`, `attendanceDate`)")
        // Student has four NOT NULL columns (name, gender, rollNumber, status) and none has a
        // DEFAULT, so an insert that leaves any of them out fails. The other twelve non-key
        // columns accept NULL, which is why onValidateSchema lists them with notNull false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Student` (`studentId` INTEGER PRIMARY KEY AUTOINCREMENT, `pic` TEXT, `name` TEXT NOT NULL, `father` TEXT, `mother` TEXT, `dob` INTEGER, `gender` INTEGER NOT NULL, `mobileW` TEXT, `mobileT` TEXT, `address` TEXT, `aadharNumber` TEXT, `caste` TEXT, `schoolName` TEXT, `rollNumber` TEXT NOT NULL, `standard` TEXT, `additionalData` TEXT, `status` INTEGER NOT NULL)")
        // batchDefaultFeeAmount is REAL while batchImage, batchStatus and batchDefaultFeeType are
        // INTEGER. The validation entries for this table repeat exactly these four types and NOT
        // NULL flags.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Batch` (`batchId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchImage` INTEGER NOT NULL, `batchName` TEXT NOT NULL, `batchStatus` INTEGER NOT NULL, `batchDefaultFeeAmount` REAL NOT NULL, `batchDefaultFeeType` INTEGER NOT NULL)")
        // batchId and studentId are plain INTEGER columns with no FOREIGN KEY clause, so SQLite
        // does not check that they point at existing Batch or Student rows. Deleting a batch or
        // student leaves these rows in place. endDate is the only nullable column besides the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BatchStudentRelation` (`batchStudentRelationId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `joinDate` INTEGER NOT NULL, `endDate` INTEGER, `feeType` INTEGER NOT NULL, `feeAmount` REAL NOT NULL)")
        // startDate is NOT NULL but endDate accepts NULL. A Staff row can therefore exist with a
        // start but no end, and code reading endDate has to handle the missing value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Staff` (`staffId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `pic` TEXT, `mobile` TEXT, `mobile2` TEXT, `address` TEXT, `gender` INTEGER NOT NULL, `position` TEXT, `salaryType` INTEGER NOT NULL, `salary` REAL NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `qualification` TEXT, `status` INTEGER NOT NULL)")
        // Unlike Attendance, this table has no unique index on staffId and attendanceDate. The
        // schema allows several rows for the same staff member and date, so any one-row-per-day
        // rule has to be kept by the code that inserts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StaffAttendance` (`staffAttendanceId` INTEGER PRIMARY KEY AUTOINCREMENT, `staffId` INTEGER NOT NULL, `attendanceStatus` INTEGER NOT NULL, `extraNote` TEXT, `attendanceDate` INTEGER NOT NULL, `attendanceDaySalaryAmount` REAL NOT NULL, `attendanceDayDeductionAmount` REAL NOT NULL, `attendanceDayBonusAmount` REAL NOT NULL, `workHours` REAL NOT NULL, `workRate` REAL NOT NULL)")
        // feesFromDate and feesToDate are nullable while feeReceivedDate is required. Two of the
        // money columns, amount and discount, are REAL NOT NULL, and paymentMode is free TEXT
        // here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Fee` (`feeId` INTEGER PRIMARY KEY AUTOINCREMENT, `studentId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `batchStudentRelationId` INTEGER NOT NULL, `feeReceivedDate` INTEGER NOT NULL, `feesFromDate` INTEGER, `feesToDate` INTEGER, `amount` REAL NOT NULL, `discount` REAL NOT NULL, `paymentMode` TEXT, `remarks` TEXT)")
        // examContainerId, batchId and studentId are required integers with no foreign key, so an
        // Exam row is not tied by the schema to an existing ExamContainer. isPresent is stored as
        // INTEGER NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Exam` (`examId` INTEGER PRIMARY KEY AUTOINCREMENT, `examContainerId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `examMarks` REAL NOT NULL, `isPresent` INTEGER NOT NULL, `remarks` TEXT)")
        // examTopic is TEXT NOT NULL and examMaxMarks is REAL NOT NULL. Nothing in the schema
        // keeps Exam.examMarks at or below this maximum.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ExamContainer` (`examContainerId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchId` INTEGER NOT NULL, `examDate` INTEGER NOT NULL, `examTopic` TEXT NOT NULL, `examMaxMarks` REAL NOT NULL)")
        // Unlike Staff, this table makes both startDate and endDate NOT NULL, so every Salary row
        // needs both ends of its period.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Salary` (`salaryId` INTEGER PRIMARY KEY AUTOINCREMENT, `staffId` INTEGER NOT NULL, `paymentDate` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `paidAmount` REAL NOT NULL, `deduction` REAL NOT NULL, `paymentMode` TEXT, `remarks` TEXT)")
        // expenseCategoryId is required but not a foreign key, so deleting an ExpenseCategory row
        // does not remove or block its expenses.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Expense` (`expenseId` INTEGER PRIMARY KEY AUTOINCREMENT, `expenseCategoryId` INTEGER NOT NULL, `expenseDate` INTEGER NOT NULL, `expenseName` TEXT NOT NULL, `expenseAmount` REAL NOT NULL, `remarks` TEXT)")
        // ExpenseCategory has only the key and a required name. No unique index stops two
        // categories from having the same name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ExpenseCategory` (`expenseCategoryId` INTEGER PRIMARY KEY AUTOINCREMENT, `expenseCategoryName` TEXT NOT NULL)")
        // studentName, number, dateOfEnquiry, followUpDate and enquiryStatus are NOT NULL. Every
        // enquiry therefore needs a follow-up date at insert time.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Enquiry` (`enquiryId` INTEGER PRIMARY KEY AUTOINCREMENT, `studentName` TEXT NOT NULL, `number` TEXT NOT NULL, `address` TEXT, `topic` TEXT, `email` TEXT, `dateOfEnquiry` INTEGER NOT NULL, `followUpDate` INTEGER NOT NULL, `enquiryStatus` INTEGER NOT NULL)")
        // Each note carries a required enquiryId, with no foreign key to Enquiry, so notes stay
        // behind if their enquiry is dropped.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EnquiryNote` (`enquiryNoteId` INTEGER PRIMARY KEY AUTOINCREMENT, `enquiryId` INTEGER NOT NULL, `note` TEXT NOT NULL, `noteDate` INTEGER NOT NULL)")
        // defaultFeeType and defaultAmount are both required, so every category stores a type and
        // an amount even when they are only defaults.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FeeCategory` (`feeCategoryId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeCategoryName` TEXT NOT NULL, `defaultFeeType` INTEGER NOT NULL, `defaultAmount` REAL NOT NULL)")
        // batchId is nullable here, while the Fee, FeeReceipt and FeePayment tables declare
        // batchId NOT NULL. feeEndOnDate, ignoreDueTill and description are nullable as well. The
        // columns16 entries in onValidateSchema follow these flags one by one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FeeStudentRelation` (`feeStudentRelationId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeCategoryId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `batchStudentRelationId` INTEGER NOT NULL, `batchId` INTEGER, `feeType` INTEGER NOT NULL, `feeAmount` REAL NOT NULL, `isAdvance` INTEGER NOT NULL, `partialFeeSupport` INTEGER NOT NULL, `feeStartFromDate` INTEGER NOT NULL, `feeEndOnDate` INTEGER, `ignoreDueTill` INTEGER, `description` TEXT)")
        // Each installment points at a FeeStudentRelation row through a required
        // feeStudentRelationId. label is the only nullable column apart from the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Installment` (`installmentId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeStudentRelationId` INTEGER NOT NULL, `label` TEXT, `installmentAmount` REAL NOT NULL, `installmentDueDate` INTEGER NOT NULL)")
        // receiptNo is TEXT NOT NULL but has no unique index, so the schema accepts two receipts
        // with the same number. paymentMode here is INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FeeReceipt` (`feeReceiptId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchStudentRelationId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `receiptNo` TEXT NOT NULL, `paymentDate` INTEGER NOT NULL, `paymentMode` INTEGER NOT NULL, `description` TEXT)")
        // installmentId, installmentAsString, fromDate and toDate are nullable. A payment can
        // therefore be recorded with neither an installment nor a date range, while the receipt,
        // relation, batch and student ids are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FeePayment` (`feePaymentId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeReceiptId` INTEGER NOT NULL, `batchStudentRelationId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `feeStudentRelationId` INTEGER NOT NULL, `installmentId` INTEGER, `installmentAsString` TEXT, `fromDate` INTEGER, `toDate` INTEGER, `paidAmount` REAL NOT NULL, `discount` REAL NOT NULL)")
        // The master table is created together with the entity tables, and dropAllTables does not drop it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under id 42. Running createAllTables again replaces the stored
        // hash instead of failing on the duplicate primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '807c01e799b1cccf09a70dc5b0dea16a')")
    }

    // Drops all entity tables
    override fun dropAllTables(connection: SQLiteConnection) {
        // Every statement uses IF EXISTS, so this method also succeeds on a database where some or
        // none of the tables exist. No table declares a foreign key, so the drop order has no
        // effect, and SQLite drops the Attendance unique index together with its table.
        connection.execSQL("DROP TABLE IF EXISTS `Attendance`")
        connection.execSQL("DROP TABLE IF EXISTS `Student`")
        connection.execSQL("DROP TABLE IF EXISTS `Batch`")
        connection.execSQL("DROP TABLE IF EXISTS `BatchStudentRelation`")
        connection.execSQL("DROP TABLE IF EXISTS `Staff`")
        connection.execSQL("DROP TABLE IF EXISTS `StaffAttendance`")
        connection.execSQL("DROP TABLE IF EXISTS `Fee`")
        connection.execSQL("DROP TABLE IF EXISTS `Exam`")
        connection.execSQL("DROP TABLE IF EXISTS `ExamContainer`")
        connection.execSQL("DROP TABLE IF EXISTS `Salary`")
        connection.execSQL("DROP TABLE IF EXISTS `Expense`")
        connection.execSQL("DROP TABLE IF EXISTS `ExpenseCategory`")
        connection.execSQL("DROP TABLE IF EXISTS `Enquiry`")
        connection.execSQL("DROP TABLE IF EXISTS `EnquiryNote`")
        connection.execSQL("DROP TABLE IF EXISTS `FeeCategory`")
        connection.execSQL("DROP TABLE IF EXISTS `FeeStudentRelation`")
        connection.execSQL("DROP TABLE IF EXISTS `Installment`")
        connection.execSQL("DROP TABLE IF EXISTS `FeeReceipt`")
        // These nineteen drops mirror the nineteen CREATE TABLE statements in createAllTables. A
        // table added there needs its DROP here, or it survives a drop followed by a fresh create.
        connection.execSQL("DROP TABLE IF EXISTS `FeePayment`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    // Sets up the modification log table unless the connection is query-only, then notifies the session callback
    override fun onOpen(connection: SQLiteConnection) {
        // The runtime configuration supplies the invalidation tracker, the sync lock, the session
        // callback and the open intent used below.
        val runtimeConfiguration = database.config()
        val invalidationTracker = runtimeConfiguration.invalidationTracker
        val readOnly = connection.prepare("PRAGMA query_only").use { stmt -> stmt.step(); stmt.getLong(0) != 0L }
        if (!readOnly) {
            // Keeping temporary storage in memory also covers the TEMP log table created a few
            // lines below when temp tables are chosen.
            connection.execSQL("PRAGMA temp_store = MEMORY")
            // With recursive_triggers on, SQLite also fires triggers for changes made by other
            // triggers instead of skipping them.
            connection.execSQL("PRAGMA recursive_triggers = 1")
            // Dropping the log table before recreating it means each open starts with an empty
            // table, so invalidated flags left from an earlier session are not carried over.
            connection.execSQL("DROP TABLE IF EXISTS room_table_modification_log")
            // table_id is the primary key, so the log holds at most one row per table id, and
            // invalidated starts at 0 for each new row.
            val tempTable = "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
            // useTempTables picks a connection-local TEMP table. Otherwise replace removes the
            // word TEMP and the same statement creates an ordinary table. replace removes every
            // occurrence of TEMP, and the statement contains it once.
            if (invalidationTracker.useTempTables) {
                connection.execSQL(tempTable)
            } else {
                connection.execSQL(tempTable.replace("TEMP", ""))
            }
            // The tracker's auto-init state is shared, so databaseOpened is written while holding
            // its lock. The lock is cast to ReentrantLock to call lock and unlock explicitly.
            val autoInit = invalidationTracker.autoInit
            val lock = autoInit.lock as ReentrantLock
            lock.lock()
            // The finally block releases the lock even if the assignment throws, so other holders
            // of the same lock are not left waiting.
            try {
                autoInit.databaseOpened = true
            } finally {
                lock.unlock()
            }
            // This runs only on writable connections, after the log table exists and
            // databaseOpened is set to true.
            database.initInvalidationTracker(connection)
        }
        // This block runs for read-only and writable connections alike. The sync lock makes
        // reading sessionCallback and openIntent one step, and nothing happens when no callback is
        // configured.
        synchronized(runtimeConfiguration.syncLock) {
            runtimeConfiguration.sessionCallback?.let { callback ->
                val intent = checkNotNull(runtimeConfiguration.openIntent)
                callback.onSessionStart(intent)
            }
        }
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    // Drops the FTS content sync triggers
    override fun onPreMigrate(connection: SQLiteConnection) {
        // All trigger names are collected first and the statement is closed before any DROP runs,
        // so the schema is not changed while the SELECT over sqlite_master is still stepping.
        val triggerExists = mutableListOf<String>()
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) {
                // Column 0 is the name column of the SELECT, so each row adds one trigger name.
                // The list is empty when the database has no triggers.
                triggerExists.add(statement.getText(0))
            }
        }
        for (trigger in triggerExists) {
            // Only triggers whose names start with room_fts_content_sync_ are dropped, and any
            // other trigger stays. The name is inserted into the SQL as it was read from
            // sqlite_master.
            if (trigger.startsWith("room_fts_content_sync_")) connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
        }
    }

    // Compares each expected table layout with the one found in the database
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The expected entries for each table follow the CREATE TABLE statement in createAllTables column by
        // column. These lists and those statements have to be edited together.
        val columns1 = mutableMapOf<String, TableInfo.Column>()
        // The Column arguments are name, declared type, notNull, primary key position, default
        // value and a last flag. Because the key column is declared INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL, it is expected with notNull false and position 1, and
        // each default is null because no column has a DEFAULT clause.
        columns1.put("attendanceId", TableInfo.Column("attendanceId", "INTEGER", false, 1, null, 1))
        // Non-key columns take position 0. The notNull flag is true exactly where createAllTables
        // writes NOT NULL, as for batchStudentRelationId here.
        columns1.put("batchStudentRelationId", TableInfo.Column("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns1.put("studentId", TableInfo.Column("studentId", "INTEGER", true, 0, null, 1))
        columns1.put("batchId", TableInfo.Column("batchId", "INTEGER", true, 0, null, 1))
        columns1.put("attendanceStatus", TableInfo.Column("attendanceStatus", "INTEGER", true, 0, null, 1))
        columns1.put("attendanceDate", TableInfo.Column("attendanceDate", "INTEGER", true, 0, null, 1))
        // This set is empty, matching the absence of FOREIGN KEY clauses in createAllTables.
        val foreignKeys1 = mutableSetOf<TableInfo.ForeignKey>()
        val indices1 = mutableSetOf<TableInfo.Index>()
        // The index name, its three columns and their order follow the CREATE UNIQUE INDEX
        // statement in createAllTables.
        indices1.add(TableInfo.Index("index_Attendance_batchStudentRelationId_studentId_attendanceDate", true, listOf("batchStudentRelationId", "studentId", "attendanceDate"), listOf("ASC", "ASC", "ASC")))
        // The expected TableInfo combines the table name, the column map and the empty foreign key
        // and index sets built above.
        val info1 = TableInfo("Attendance", columns1, foreignKeys1, indices1)
        // read loads the layout that SQLite reports for the Attendance table on this connection.
        // If the table is missing, the result has no columns, so the comparison below fails.
        val existing1 = read(connection, "Attendance")
        // The first table that differs ends validation with false and a message that prints the
        // expected and found layouts. Tables after it are not checked, so one run reports at most
        // one mismatch.
        if (!info1.equals(existing1)) { return RoomOpenDelegate.ValidationResult(false, "Attendance(com.syst.tuitionapp2.data.local.AttendanceEntity).\n Expected:\n" + info1 + "\n Found:\n" + existing1) }
        // Each table below repeats the same pattern with a fresh column map, an empty foreign key
        // set, an index set, a read and an equality check. The numbered suffix groups the
        // variables of one table.
        val columns2 = mutableMapOf<String, TableInfo.Column>()
        columns2.put("studentId", TableInfo.Column("studentId", "INTEGER", false, 1, null, 1))
        columns2.put("pic", TableInfo.Column("pic", "TEXT", false, 0, null, 1))
        columns2.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        columns2.put("father", TableInfo.Column("father", "TEXT", false, 0, null, 1))
        columns2.put("mother", TableInfo.Column("mother", "TEXT", false, 0, null, 1))
        // dob is expected as a nullable INTEGER, matching the dob column in the Student statement,
        // which has no NOT NULL.
        columns2.put("dob", TableInfo.Column("dob", "INTEGER", false, 0, null, 1))
        columns2.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null, 1))
        columns2.put("mobileW", TableInfo.Column("mobileW", "TEXT", false, 0, null, 1))
        columns2.put("mobileT", TableInfo.Column("mobileT", "TEXT", false, 0, null, 1))
        columns2.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
        columns2.put("aadharNumber", TableInfo.Column("aadharNumber", "TEXT", false, 0, null, 1))
        columns2.put("caste", TableInfo.Column("caste", "TEXT", false, 0, null, 1))
        columns2.put("schoolName", TableInfo.Column("schoolName", "TEXT", false, 0, null, 1))
        // rollNumber is one of the four Student columns expected as NOT NULL. Dropping NOT NULL
        // from the CREATE statement without changing this flag would make validation fail on new
        // databases.
        columns2.put("rollNumber", TableInfo.Column("rollNumber", "TEXT", true, 0, null, 1))
        columns2.put("standard", TableInfo.Column("standard", "TEXT", false, 0, null, 1))
        columns2.put("additionalData", TableInfo.Column("additionalData", "TEXT", false, 0, null, 1))
        columns2.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        val foreignKeys2 = mutableSetOf<TableInfo.ForeignKey>()
        // The Student table has no index in createAllTables, so this set stays empty. Only Attendance expects an
        // index.
        val indices2 = mutableSetOf<TableInfo.Index>()
        // Student is checked only after Attendance matched, because the Attendance check returns
        // early on a mismatch.
        val info2 = TableInfo("Student", columns2, foreignKeys2, indices2)
        val existing2 = read(connection, "Student")
        // The message names the table and, in parentheses, an entity class, followed by the
        // printed expected and found layouts.
        if (!info2.equals(existing2)) { return RoomOpenDelegate.ValidationResult(false, "Student(com.syst.tuitionapp2.data.local.StudentEntity).\n Expected:\n" + info2 + "\n Found:\n" + existing2) }
        val columns3 = mutableMapOf<String, TableInfo.Column>()
        columns3.put("batchId", TableInfo.Column("batchId", "INTEGER", false, 1, null, 1))
        columns3.put("batchImage", TableInfo.Column("batchImage", "INTEGER", true, 0, null, 1))
        columns3.put("batchName", TableInfo.Column("batchName", "TEXT", true, 0, null, 1))
        columns3.put("batchStatus", TableInfo.Column("batchStatus", "INTEGER", true, 0, null, 1))
        // batchDefaultFeeAmount is the only REAL column expected in Batch, mirroring its
        // declaration.
        columns3.put("batchDefaultFeeAmount", TableInfo.Column("batchDefaultFeeAmount", "REAL", true, 0, null, 1))
        columns3.put("batchDefaultFeeType", TableInfo.Column("batchDefaultFeeType", "INTEGER", true, 0, null, 1))
        val foreignKeys3 = mutableSetOf<TableInfo.ForeignKey>()
        val indices3 = mutableSetOf<TableInfo.Index>()
        val info3 = TableInfo("Batch", columns3, foreignKeys3, indices3)
        val existing3 = read(connection, "Batch")
        // A Batch mismatch returns here, so the tables after it are not read.
        if (!info3.equals(existing3)) { return RoomOpenDelegate.ValidationResult(false, "Batch(com.syst.tuitionapp2.data.local.BatchEntity).\n Expected:\n" + info3 + "\n Found:\n" + existing3) }
        val columns4 = mutableMapOf<String, TableInfo.Column>()
        columns4.put("batchStudentRelationId", TableInfo.Column("batchStudentRelationId", "INTEGER", false, 1, null, 1))
        columns4.put("batchId", TableInfo.Column("batchId", "INTEGER", true, 0, null, 1))
        columns4.put("studentId", TableInfo.Column("studentId", "INTEGER", true, 0, null, 1))
        columns4.put("joinDate", TableInfo.Column("joinDate", "INTEGER", true, 0, null, 1))
        // endDate is expected nullable, and it is the only BatchStudentRelation column besides the
        // key with notNull false.
        columns4.put("endDate", TableInfo.Column("endDate", "INTEGER", false, 0, null, 1))
        columns4.put("feeType", TableInfo.Column("feeType", "INTEGER", true, 0, null, 1))
        columns4.put("feeAmount", TableInfo.Column("feeAmount", "REAL", true, 0, null, 1))
        val foreignKeys4 = mutableSetOf<TableInfo.ForeignKey>()
        val indices4 = mutableSetOf<TableInfo.Index>()
        val info4 = TableInfo("BatchStudentRelation", columns4, foreignKeys4, indices4)
        val existing4 = read(connection, "BatchStudentRelation")
        if (!info4.equals(existing4)) { return RoomOpenDelegate.ValidationResult(false, "BatchStudentRelation(com.syst.tuitionapp2.data.local.BatchStudentRelationEntity).\n Expected:\n" + info4 + "\n Found:\n" + existing4) }
        val columns5 = mutableMapOf<String, TableInfo.Column>()
        // staffId follows the key pattern: INTEGER, notNull false, position 1.
        columns5.put("staffId", TableInfo.Column("staffId", "INTEGER", false, 1, null, 1))
        columns5.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        columns5.put("pic", TableInfo.Column("pic", "TEXT", false, 0, null, 1))
        columns5.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null, 1))
        columns5.put("mobile2", TableInfo.Column("mobile2", "TEXT", false, 0, null, 1))
        columns5.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
        columns5.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null, 1))
        columns5.put("position", TableInfo.Column("position", "TEXT", false, 0, null, 1))
        columns5.put("salaryType", TableInfo.Column("salaryType", "INTEGER", true, 0, null, 1))
        columns5.put("salary", TableInfo.Column("salary", "REAL", true, 0, null, 1))
        columns5.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null, 1))
        // endDate is expected nullable in Staff, whereas the Salary entries further down expect
        // endDate as NOT NULL.
        columns5.put("endDate", TableInfo.Column("endDate", "INTEGER", false, 0, null, 1))
        columns5.put("qualification", TableInfo.Column("qualification", "TEXT", false, 0, null, 1))
        columns5.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        val foreignKeys5 = mutableSetOf<TableInfo.ForeignKey>()
        val indices5 = mutableSetOf<TableInfo.Index>()
        val info5 = TableInfo("Staff", columns5, foreignKeys5, indices5)
        val existing5 = read(connection, "Staff")
        // A Staff mismatch returns here with both layouts in the message.
        if (!info5.equals(existing5)) { return RoomOpenDelegate.ValidationResult(false, "Staff(com.syst.tuitionapp2.data.local.StaffEntity).\n Expected:\n" + info5 + "\n Found:\n" + existing5) }
        val columns6 = mutableMapOf<String, TableInfo.Column>()
        // StaffAttendance expects ten columns, and indices6 stays empty because the table has no
        // index in createAllTables.
        columns6.put("staffAttendanceId", TableInfo.Column("staffAttendanceId", "INTEGER", false, 1, null, 1))
        columns6.put("staffId", TableInfo.Column("staffId", "INTEGER", true, 0, null, 1))
        columns6.put("attendanceStatus", TableInfo.Column("attendanceStatus", "INTEGER", true, 0, null, 1))
        columns6.put("extraNote", TableInfo.Column("extraNote", "TEXT", false, 0, null, 1))
        columns6.put("attendanceDate", TableInfo.Column("attendanceDate", "INTEGER", true, 0, null, 1))
        columns6.put("attendanceDaySalaryAmount", TableInfo.Column("attendanceDaySalaryAmount", "REAL", true, 0, null, 1))
        columns6.put("attendanceDayDeductionAmount", TableInfo.Column("attendanceDayDeductionAmount", "REAL", true, 0, null, 1))
        columns6.put("attendanceDayBonusAmount", TableInfo.Column("attendanceDayBonusAmount", "REAL", true, 0, null, 1))
        // workHours and workRate are expected as REAL NOT NULL, following the last two columns of
        // the StaffAttendance statement.
        columns6.put("workHours", TableInfo.Column("workHours", "REAL", true, 0, null, 1))
        columns6.put("workRate", TableInfo.Column("workRate", "REAL", true, 0, null, 1))
        val foreignKeys6 = mutableSetOf<TableInfo.ForeignKey>()
        val indices6 = mutableSetOf<TableInfo.Index>()
        val info6 = TableInfo("StaffAttendance", columns6, foreignKeys6, indices6)
        val existing6 = read(connection, "StaffAttendance")
        // A StaffAttendance mismatch returns here, and Fee is checked only when it matches.
        if (!info6.equals(existing6)) { return RoomOpenDelegate.ValidationResult(false, "StaffAttendance(com.syst.tuitionapp2.data.local.StaffAttendanceEntity).\n Expected:\n" + info6 + "\n Found:\n" + existing6) }
        val columns7 = mutableMapOf<String, TableInfo.Column>()
        columns7.put("feeId", TableInfo.Column("feeId", "INTEGER", false, 1, null, 1))
        columns7.put("studentId", TableInfo.Column("studentId", "INTEGER", true, 0, null, 1))
        columns7.put("batchId", TableInfo.Column("batchId", "INTEGER", true, 0, null, 1))
        columns7.put("batchStudentRelationId", TableInfo.Column("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns7.put("feeReceivedDate", TableInfo.Column("feeReceivedDate", "INTEGER", true, 0, null, 1))
        // feesFromDate and feesToDate are the two nullable date columns expected in Fee.
        columns7.put("feesFromDate", TableInfo.Column("feesFromDate", "INTEGER", false, 0, null, 1))
        columns7.put("feesToDate", TableInfo.Column("feesToDate", "INTEGER", false, 0, null, 1))
        columns7.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, 1))
        columns7.put("discount", TableInfo.Column("discount", "REAL", true, 0, null, 1))
        // paymentMode is expected as TEXT in Fee, while FeeReceipt expects INTEGER for the column
        // of the same name.
        columns7.put("paymentMode", TableInfo.Column("paymentMode", "TEXT", false, 0, null, 1))
        columns7.put("remarks", TableInfo.Column("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys7 = mutableSetOf<TableInfo.ForeignKey>()
        val indices7 = mutableSetOf<TableInfo.Index>()
        val info7 = TableInfo("Fee", columns7, foreignKeys7, indices7)
        val existing7 = read(connection, "Fee")
        // A Fee mismatch returns here.
        if (!info7.equals(existing7)) { return RoomOpenDelegate.ValidationResult(false, "Fee(com.syst.tuitionapp2.data.local.FeeEntity).\n Expected:\n" + info7 + "\n Found:\n" + existing7) }
        val columns8 = mutableMapOf<String, TableInfo.Column>()
        columns8.put("examId", TableInfo.Column("examId", "INTEGER", false, 1, null, 1))
        columns8.put("examContainerId", TableInfo.Column("examContainerId", "INTEGER", true, 0, null, 1))
        columns8.put("batchId", TableInfo.Column("batchId", "INTEGER", true, 0, null, 1))
        columns8.put("studentId", TableInfo.Column("studentId", "INTEGER", true, 0, null, 1))
        columns8.put("examMarks", TableInfo.Column("examMarks", "REAL", true, 0, null, 1))
        // isPresent is expected as INTEGER NOT NULL, matching the Exam statement.
        columns8.put("isPresent", TableInfo.Column("isPresent", "INTEGER", true, 0, null, 1))
        columns8.put("remarks", TableInfo.Column("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys8 = mutableSetOf<TableInfo.ForeignKey>()
        val indices8 = mutableSetOf<TableInfo.Index>()
        val info8 = TableInfo("Exam", columns8, foreignKeys8, indices8)
        val existing8 = read(connection, "Exam")
        // An Exam mismatch returns here, before ExamContainer is read.
        if (!info8.equals(existing8)) { return RoomOpenDelegate.ValidationResult(false, "Exam(com.syst.tuitionapp2.data.local.ExamEntity).\n Expected:\n" + info8 + "\n Found:\n" + existing8) }
        val columns9 = mutableMapOf<String, TableInfo.Column>()
        // examContainerId is the key of ExamContainer and a plain required column in Exam, so the
        // two entries differ in their notNull flag and position.
        columns9.put("examContainerId", TableInfo.Column("examContainerId", "INTEGER", false, 1, null, 1))
        columns9.put("batchId", TableInfo.Column("batchId", "INTEGER", true, 0, null, 1))
        columns9.put("examDate", TableInfo.Column("examDate", "INTEGER", true, 0, null, 1))
        columns9.put("examTopic", TableInfo.Column("examTopic", "TEXT", true, 0, null, 1))
        columns9.put("examMaxMarks", TableInfo.Column("examMaxMarks", "REAL", true, 0, null, 1))
        val foreignKeys9 = mutableSetOf<TableInfo.ForeignKey>()
        val indices9 = mutableSetOf<TableInfo.Index>()
        val info9 = TableInfo("ExamContainer", columns9, foreignKeys9, indices9)
        val existing9 = read(connection, "ExamContainer")
        // An ExamContainer mismatch returns here.
        if (!info9.equals(existing9)) { return RoomOpenDelegate.ValidationResult(false, "ExamContainer(com.syst.tuitionapp2.data.local.ExamContainerEntity).\n Expected:\n" + info9 + "\n Found:\n" + existing9) }
        val columns10 = mutableMapOf<String, TableInfo.Column>()
        columns10.put("salaryId", TableInfo.Column("salaryId", "INTEGER", false, 1, null, 1))
        columns10.put("staffId", TableInfo.Column("staffId", "INTEGER", true, 0, null, 1))
        columns10.put("paymentDate", TableInfo.Column("paymentDate", "INTEGER", true, 0, null, 1))
        columns10.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null, 1))
        // endDate is expected NOT NULL in Salary, unlike the nullable endDate expected for Staff
        // and BatchStudentRelation.
        columns10.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0, null, 1))
        columns10.put("paidAmount", TableInfo.Column("paidAmount", "REAL", true, 0, null, 1))
        columns10.put("deduction", TableInfo.Column("deduction", "REAL", true, 0, null, 1))
        columns10.put("paymentMode", TableInfo.Column("paymentMode", "TEXT", false, 0, null, 1))
        columns10.put("remarks", TableInfo.Column("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys10 = mutableSetOf<TableInfo.ForeignKey>()
        val indices10 = mutableSetOf<TableInfo.Index>()
        val info10 = TableInfo("Salary", columns10, foreignKeys10, indices10)
        val existing10 = read(connection, "Salary")
        // A Salary mismatch returns here.
        if (!info10.equals(existing10)) { return RoomOpenDelegate.ValidationResult(false, "Salary(com.syst.tuitionapp2.data.local.SalaryEntity).\n Expected:\n" + info10 + "\n Found:\n" + existing10) }
        val columns11 = mutableMapOf<String, TableInfo.Column>()
        columns11.put("expenseId", TableInfo.Column("expenseId", "INTEGER", false, 1, null, 1))
        columns11.put("expenseCategoryId", TableInfo.Column("expenseCategoryId", "INTEGER", true, 0, null, 1))
        columns11.put("expenseDate", TableInfo.Column("expenseDate", "INTEGER", true, 0, null, 1))
        columns11.put("expenseName", TableInfo.Column("expenseName", "TEXT", true, 0, null, 1))
        // expenseAmount is expected as REAL NOT NULL, and remarks is the only nullable Expense
        // column.
        columns11.put("expenseAmount", TableInfo.Column("expenseAmount", "REAL", true, 0, null, 1))
        columns11.put("remarks", TableInfo.Column("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys11 = mutableSetOf<TableInfo.ForeignKey>()
        val indices11 = mutableSetOf<TableInfo.Index>()
        val info11 = TableInfo("Expense", columns11, foreignKeys11, indices11)
        val existing11 = read(connection, "Expense")
        // An Expense mismatch returns here.
        if (!info11.equals(existing11)) { return RoomOpenDelegate.ValidationResult(false, "Expense(com.syst.tuitionapp2.data.local.ExpenseEntity).\n Expected:\n" + info11 + "\n Found:\n" + existing11) }
        val columns12 = mutableMapOf<String, TableInfo.Column>()
        // ExpenseCategory expects only two columns, so an added column in the database would also
        // count as a mismatch.
        columns12.put("expenseCategoryId", TableInfo.Column("expenseCategoryId", "INTEGER", false, 1, null, 1))
        columns12.put("expenseCategoryName", TableInfo.Column("expenseCategoryName", "TEXT", true, 0, null, 1))
        val foreignKeys12 = mutableSetOf<TableInfo.ForeignKey>()
        val indices12 = mutableSetOf<TableInfo.Index>()
        val info12 = TableInfo("ExpenseCategory", columns12, foreignKeys12, indices12)
        val existing12 = read(connection, "ExpenseCategory")
        // An ExpenseCategory mismatch returns here.
        if (!info12.equals(existing12)) { return RoomOpenDelegate.ValidationResult(false, "ExpenseCategory(com.syst.tuitionapp2.data.local.ExpenseCategoryEntity).\n Expected:\n" + info12 + "\n Found:\n" + existing12) }
        val columns13 = mutableMapOf<String, TableInfo.Column>()
        columns13.put("enquiryId", TableInfo.Column("enquiryId", "INTEGER", false, 1, null, 1))
        columns13.put("studentName", TableInfo.Column("studentName", "TEXT", true, 0, null, 1))
        // number is expected as TEXT NOT NULL, mirroring the Enquiry statement.
        columns13.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
        columns13.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
        columns13.put("topic", TableInfo.Column("topic", "TEXT", false, 0, null, 1))
        columns13.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        columns13.put("dateOfEnquiry", TableInfo.Column("dateOfEnquiry", "INTEGER", true, 0, null, 1))
        // followUpDate is expected NOT NULL, so the database column must carry NOT NULL as well.
        columns13.put("followUpDate", TableInfo.Column("followUpDate", "INTEGER", true, 0, null, 1))
        columns13.put("enquiryStatus", TableInfo.Column("enquiryStatus", "INTEGER", true, 0, null, 1))
        val foreignKeys13 = mutableSetOf<TableInfo.ForeignKey>()
        val indices13 = mutableSetOf<TableInfo.Index>()
        val info13 = TableInfo("Enquiry", columns13, foreignKeys13, indices13)
        val existing13 = read(connection, "Enquiry")
        // An Enquiry mismatch returns here.
        if (!info13.equals(existing13)) { return RoomOpenDelegate.ValidationResult(false, "Enquiry(com.syst.tuitionapp2.data.local.EnquiryEntity).\n Expected:\n" + info13 + "\n Found:\n" + existing13) }
        val columns14 = mutableMapOf<String, TableInfo.Column>()
        columns14.put("enquiryNoteId", TableInfo.Column("enquiryNoteId", "INTEGER", false, 1, null, 1))
        columns14.put("enquiryId", TableInfo.Column("enquiryId", "INTEGER", true, 0, null, 1))
        columns14.put("note", TableInfo.Column("note", "TEXT", true, 0, null, 1))
        // noteDate is expected as INTEGER NOT NULL, and all four EnquiryNote columns besides the
        // key are required.
        columns14.put("noteDate", TableInfo.Column("noteDate", "INTEGER", true, 0, null, 1))
        val foreignKeys14 = mutableSetOf<TableInfo.ForeignKey>()
        val indices14 = mutableSetOf<TableInfo.Index>()
        val info14 = TableInfo("EnquiryNote", columns14, foreignKeys14, indices14)
        val existing14 = read(connection, "EnquiryNote")
        // An EnquiryNote mismatch returns here.
        if (!info14.equals(existing14)) { return RoomOpenDelegate.ValidationResult(false, "EnquiryNote(com.syst.tuitionapp2.data.local.EnquiryNoteEntity).\n Expected:\n" + info14 + "\n Found:\n" + existing14) }
        val columns15 = mutableMapOf<String, TableInfo.Column>()
        // FeeCategory expects four columns, with the key first at position 1.
        columns15.put("feeCategoryId", TableInfo.Column("feeCategoryId", "INTEGER", false, 1, null, 1))
        columns15.put("feeCategoryName", TableInfo.Column("feeCategoryName", "TEXT", true, 0, null, 1))
        columns15.put("defaultFeeType", TableInfo.Column("defaultFeeType", "INTEGER", true, 0, null, 1))
        columns15.put("defaultAmount", TableInfo.Column("defaultAmount", "REAL", true, 0, null, 1))
        val foreignKeys15 = mutableSetOf<TableInfo.ForeignKey>()
        val indices15 = mutableSetOf<TableInfo.Index>()
        val info15 = TableInfo("FeeCategory", columns15, foreignKeys15, indices15)
        val existing15 = read(connection, "FeeCategory")
        // A FeeCategory mismatch returns here.
        if (!info15.equals(existing15)) { return RoomOpenDelegate.ValidationResult(false, "FeeCategory(com.syst.tuitionapp2.data.local.FeeCategoryEntity).\n Expected:\n" + info15 + "\n Found:\n" + existing15) }
        val columns16 = mutableMapOf<String, TableInfo.Column>()
        columns16.put("feeStudentRelationId", TableInfo.Column("feeStudentRelationId", "INTEGER", false, 1, null, 1))
        columns16.put("feeCategoryId", TableInfo.Column("feeCategoryId", "INTEGER", true, 0, null, 1))
        columns16.put("studentId", TableInfo.Column("studentId", "INTEGER", true, 0, null, 1))
        columns16.put("batchStudentRelationId", TableInfo.Column("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        // batchId is expected with notNull false here, matching the nullable batchId of
        // FeeStudentRelation, while other tables expect batchId as NOT NULL.
        columns16.put("batchId", TableInfo.Column("batchId", "INTEGER", false, 0, null, 1))
        columns16.put("feeType", TableInfo.Column("feeType", "INTEGER", true, 0, null, 1))
        columns16.put("feeAmount", TableInfo.Column("feeAmount", "REAL", true, 0, null, 1))
        // isAdvance and partialFeeSupport are expected as INTEGER NOT NULL, following their
        // declarations.
        columns16.put("isAdvance", TableInfo.Column("isAdvance", "INTEGER", true, 0, null, 1))
        columns16.put("partialFeeSupport", TableInfo.Column("partialFeeSupport", "INTEGER", true, 0, null, 1))
        columns16.put("feeStartFromDate", TableInfo.Column("feeStartFromDate", "INTEGER", true, 0, null, 1))
        columns16.put("feeEndOnDate", TableInfo.Column("feeEndOnDate", "INTEGER", false, 0, null, 1))
        // ignoreDueTill is expected nullable, like feeEndOnDate above it.
        columns16.put("ignoreDueTill", TableInfo.Column("ignoreDueTill", "INTEGER", false, 0, null, 1))
        columns16.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        val foreignKeys16 = mutableSetOf<TableInfo.ForeignKey>()
        val indices16 = mutableSetOf<TableInfo.Index>()
        val info16 = TableInfo("FeeStudentRelation", columns16, foreignKeys16, indices16)
        val existing16 = read(connection, "FeeStudentRelation")
        // A FeeStudentRelation mismatch returns here.
        if (!info16.equals(existing16)) { return RoomOpenDelegate.ValidationResult(false, "FeeStudentRelation(com.syst.tuitionapp2.data.local.FeeStudentRelationEntity).\n Expected:\n" + info16 + "\n Found:\n" + existing16) }
        val columns17 = mutableMapOf<String, TableInfo.Column>()
        columns17.put("installmentId", TableInfo.Column("installmentId", "INTEGER", false, 1, null, 1))
        columns17.put("feeStudentRelationId", TableInfo.Column("feeStudentRelationId", "INTEGER", true, 0, null, 1))
        // label is the only nullable Installment column expected besides the key.
        columns17.put("label", TableInfo.Column("label", "TEXT", false, 0, null, 1))
        columns17.put("installmentAmount", TableInfo.Column("installmentAmount", "REAL", true, 0, null, 1))
        columns17.put("installmentDueDate", TableInfo.Column("installmentDueDate", "INTEGER", true, 0, null, 1))
        val foreignKeys17 = mutableSetOf<TableInfo.ForeignKey>()
        val indices17 = mutableSetOf<TableInfo.Index>()
        val info17 = TableInfo("Installment", columns17, foreignKeys17, indices17)
        val existing17 = read(connection, "Installment")
        // An Installment mismatch returns here.
        if (!info17.equals(existing17)) { return RoomOpenDelegate.ValidationResult(false, "Installment(com.syst.tuitionapp2.data.local.InstallmentEntity).\n Expected:\n" + info17 + "\n Found:\n" + existing17) }
        val columns18 = mutableMapOf<String, TableInfo.Column>()
        columns18.put("feeReceiptId", TableInfo.Column("feeReceiptId", "INTEGER", false, 1, null, 1))
        columns18.put("batchStudentRelationId", TableInfo.Column("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns18.put("batchId", TableInfo.Column("batchId", "INTEGER", true, 0, null, 1))
        columns18.put("studentId", TableInfo.Column("studentId", "INTEGER", true, 0, null, 1))
        // receiptNo is expected as TEXT NOT NULL. Only columns are compared here, and indices18 is
        // empty, so the check does not require uniqueness of receipt numbers.
        columns18.put("receiptNo", TableInfo.Column("receiptNo", "TEXT", true, 0, null, 1))
        columns18.put("paymentDate", TableInfo.Column("paymentDate", "INTEGER", true, 0, null, 1))
        // paymentMode is INTEGER in FeeReceipt but TEXT in Fee and Salary. Each entry follows its
        // own table's statement in createAllTables.
        columns18.put("paymentMode", TableInfo.Column("paymentMode", "INTEGER", true, 0, null, 1))
        columns18.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        val foreignKeys18 = mutableSetOf<TableInfo.ForeignKey>()
        val indices18 = mutableSetOf<TableInfo.Index>()
        val info18 = TableInfo("FeeReceipt", columns18, foreignKeys18, indices18)
        val existing18 = read(connection, "FeeReceipt")
        // A FeeReceipt mismatch returns here.
        if (!info18.equals(existing18)) { return RoomOpenDelegate.ValidationResult(false, "FeeReceipt(com.syst.tuitionapp2.data.local.FeeReceiptEntity).\n Expected:\n" + info18 + "\n Found:\n" + existing18) }
        val columns19 = mutableMapOf<String, TableInfo.Column>()
        columns19.put("feePaymentId", TableInfo.Column("feePaymentId", "INTEGER", false, 1, null, 1))
        columns19.put("feeReceiptId", TableInfo.Column("feeReceiptId", "INTEGER", true, 0, null, 1))
        columns19.put("batchStudentRelationId", TableInfo.Column("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns19.put("batchId", TableInfo.Column("batchId", "INTEGER", true, 0, null, 1))
        columns19.put("studentId", TableInfo.Column("studentId", "INTEGER", true, 0, null, 1))
        columns19.put("feeStudentRelationId", TableInfo.Column("feeStudentRelationId", "INTEGER", true, 0, null, 1))
        // installmentId is expected nullable, so a FeePayment row may lack an installment.
        columns19.put("installmentId", TableInfo.Column("installmentId", "INTEGER", false, 0, null, 1))
        columns19.put("installmentAsString", TableInfo.Column("installmentAsString", "TEXT", false, 0, null, 1))
        columns19.put("fromDate", TableInfo.Column("fromDate", "INTEGER", false, 0, null, 1))
        // fromDate and toDate are expected as nullable INTEGER, as in the FeePayment statement.
        columns19.put("toDate", TableInfo.Column("toDate", "INTEGER", false, 0, null, 1))
        columns19.put("paidAmount", TableInfo.Column("paidAmount", "REAL", true, 0, null, 1))
        columns19.put("discount", TableInfo.Column("discount", "REAL", true, 0, null, 1))
        val foreignKeys19 = mutableSetOf<TableInfo.ForeignKey>()
        val indices19 = mutableSetOf<TableInfo.Index>()
        val info19 = TableInfo("FeePayment", columns19, foreignKeys19, indices19)
        val existing19 = read(connection, "FeePayment")
        // FeePayment is the last table compared, and a mismatch here still returns false with both
        // layouts.
        if (!info19.equals(existing19)) { return RoomOpenDelegate.ValidationResult(false, "FeePayment(com.syst.tuitionapp2.data.local.FeePaymentEntity).\n Expected:\n" + info19 + "\n Found:\n" + existing19) }
        // Reaching this line means all nineteen tables matched their expected layouts, so
        // validation succeeds with no message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
