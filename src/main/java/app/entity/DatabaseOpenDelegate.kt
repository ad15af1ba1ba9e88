package app.entity

import D5.d_2
import a3.a_2
import android.support.v4.media.session.f_2
import app.data.SchemaValidationResult
import app.ui.compose.readTableSchema
import com.syst.tuitionapp2.data.local.MainDatabase_Impl
import java.util.concurrent.locks.ReentrantLock

/**
 * The second constructor argument is the same string that a writes into room_master_table, so the
 * two must be changed together.
 */
class DatabaseOpenDelegate(val database: MainDatabase_Impl) : d_2(14, "807c01e799b1cccf09a70dc5b0dea16a", "e5c5e41ee18498c6d15662d6ae374c11") {

    // Creates all tables, the attendance index and the master table holding the identity hash
    override fun a(connection: a_2) {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, and every table below
        // uses it for its key. Column names, types and NOT NULL flags here must stay in step with
        // the entries g expects for the same table.
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Attendance` (`attendanceId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchStudentRelationId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `attendanceStatus` INTEGER NOT NULL, `attendanceDate` INTEGER NOT NULL)")
        // The index is unique over relation, student and date. A second Attendance row with the
        // same batchStudentRelationId, studentId and attendanceDate violates it. g expects this
        // exact index name and column order, so a change here needs the matching change there.
        f_2.l(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Attendance_batchStudentRelationId_studentId_attendanceDate` ON `Attendance` (`batchStudentRelationId`, `studentId`, `attendanceDate`)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Student` (`studentId` INTEGER PRIMARY KEY AUTOINCREMENT, `pic` TEXT, `name` TEXT NOT NULL, `father` TEXT, `mother` TEXT, `dob` INTEGER, `gender` INTEGER NOT NULL, `mobileW` TEXT, `mobileT` TEXT, `address` TEXT, `aadharNumber` TEXT, `caste` TEXT, `schoolName` TEXT, `rollNumber` TEXT NOT NULL, `standard` TEXT, `additionalData` TEXT, `status` INTEGER NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Batch` (`batchId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchImage` INTEGER NOT NULL, `batchName` TEXT NOT NULL, `batchStatus` INTEGER NOT NULL, `batchDefaultFeeAmount` REAL NOT NULL, `batchDefaultFeeType` INTEGER NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `BatchStudentRelation` (`batchStudentRelationId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `joinDate` INTEGER NOT NULL, `endDate` INTEGER, `feeType` INTEGER NOT NULL, `feeAmount` REAL NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Staff` (`staffId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `pic` TEXT, `mobile` TEXT, `mobile2` TEXT, `address` TEXT, `gender` INTEGER NOT NULL, `position` TEXT, `salaryType` INTEGER NOT NULL, `salary` REAL NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `qualification` TEXT, `status` INTEGER NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `StaffAttendance` (`staffAttendanceId` INTEGER PRIMARY KEY AUTOINCREMENT, `staffId` INTEGER NOT NULL, `attendanceStatus` INTEGER NOT NULL, `extraNote` TEXT, `attendanceDate` INTEGER NOT NULL, `attendanceDaySalaryAmount` REAL NOT NULL, `attendanceDayDeductionAmount` REAL NOT NULL, `attendanceDayBonusAmount` REAL NOT NULL, `workHours` REAL NOT NULL, `workRate` REAL NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Fee` (`feeId` INTEGER PRIMARY KEY AUTOINCREMENT, `studentId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `batchStudentRelationId` INTEGER NOT NULL, `feeReceivedDate` INTEGER NOT NULL, `feesFromDate` INTEGER, `feesToDate` INTEGER, `amount` REAL NOT NULL, `discount` REAL NOT NULL, `paymentMode` TEXT, `remarks` TEXT)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Exam` (`examId` INTEGER PRIMARY KEY AUTOINCREMENT, `examContainerId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `examMarks` REAL NOT NULL, `isPresent` INTEGER NOT NULL, `remarks` TEXT)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `ExamContainer` (`examContainerId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchId` INTEGER NOT NULL, `examDate` INTEGER NOT NULL, `examTopic` TEXT NOT NULL, `examMaxMarks` REAL NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Salary` (`salaryId` INTEGER PRIMARY KEY AUTOINCREMENT, `staffId` INTEGER NOT NULL, `paymentDate` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `paidAmount` REAL NOT NULL, `deduction` REAL NOT NULL, `paymentMode` TEXT, `remarks` TEXT)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Expense` (`expenseId` INTEGER PRIMARY KEY AUTOINCREMENT, `expenseCategoryId` INTEGER NOT NULL, `expenseDate` INTEGER NOT NULL, `expenseName` TEXT NOT NULL, `expenseAmount` REAL NOT NULL, `remarks` TEXT)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `ExpenseCategory` (`expenseCategoryId` INTEGER PRIMARY KEY AUTOINCREMENT, `expenseCategoryName` TEXT NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Enquiry` (`enquiryId` INTEGER PRIMARY KEY AUTOINCREMENT, `studentName` TEXT NOT NULL, `number` TEXT NOT NULL, `address` TEXT, `topic` TEXT, `email` TEXT, `dateOfEnquiry` INTEGER NOT NULL, `followUpDate` INTEGER NOT NULL, `enquiryStatus` INTEGER NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `EnquiryNote` (`enquiryNoteId` INTEGER PRIMARY KEY AUTOINCREMENT, `enquiryId` INTEGER NOT NULL, `note` TEXT NOT NULL, `noteDate` INTEGER NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `FeeCategory` (`feeCategoryId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeCategoryName` TEXT NOT NULL, `defaultFeeType` INTEGER NOT NULL, `defaultAmount` REAL NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `FeeStudentRelation` (`feeStudentRelationId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeCategoryId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `batchStudentRelationId` INTEGER NOT NULL, `batchId` INTEGER, `feeType` INTEGER NOT NULL, `feeAmount` REAL NOT NULL, `isAdvance` INTEGER NOT NULL, `partialFeeSupport` INTEGER NOT NULL, `feeStartFromDate` INTEGER NOT NULL, `feeEndOnDate` INTEGER, `ignoreDueTill` INTEGER, `description` TEXT)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `Installment` (`installmentId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeStudentRelationId` INTEGER NOT NULL, `label` TEXT, `installmentAmount` REAL NOT NULL, `installmentDueDate` INTEGER NOT NULL)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `FeeReceipt` (`feeReceiptId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchStudentRelationId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `receiptNo` TEXT NOT NULL, `paymentDate` INTEGER NOT NULL, `paymentMode` INTEGER NOT NULL, `description` TEXT)")
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS `FeePayment` (`feePaymentId` INTEGER PRIMARY KEY AUTOINCREMENT, `feeReceiptId` INTEGER NOT NULL, `batchStudentRelationId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `feeStudentRelationId` INTEGER NOT NULL, `installmentId` INTEGER, `installmentAsString` TEXT, `fromDate` INTEGER, `toDate` INTEGER, `paidAmount` REAL NOT NULL, `discount` REAL NOT NULL)")
        // The master table is created together with the entity tables, and b does not drop it.
        f_2.l(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under id 42. Running a again replaces the stored
        // hash instead of failing on the duplicate primary key.
        f_2.l(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '807c01e799b1cccf09a70dc5b0dea16a')")
    }

    // Drops all entity tables
    override fun b(connection: a_2) {
        // No table declares a foreign key, so the drop order carries no dependency.
        // room_master_table and the modification log table are left in place.
        f_2.l(connection, "DROP TABLE IF EXISTS `Attendance`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Student`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Batch`")
        f_2.l(connection, "DROP TABLE IF EXISTS `BatchStudentRelation`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Staff`")
        f_2.l(connection, "DROP TABLE IF EXISTS `StaffAttendance`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Fee`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Exam`")
        f_2.l(connection, "DROP TABLE IF EXISTS `ExamContainer`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Salary`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Expense`")
        f_2.l(connection, "DROP TABLE IF EXISTS `ExpenseCategory`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Enquiry`")
        f_2.l(connection, "DROP TABLE IF EXISTS `EnquiryNote`")
        f_2.l(connection, "DROP TABLE IF EXISTS `FeeCategory`")
        f_2.l(connection, "DROP TABLE IF EXISTS `FeeStudentRelation`")
        f_2.l(connection, "DROP TABLE IF EXISTS `Installment`")
        f_2.l(connection, "DROP TABLE IF EXISTS `FeeReceipt`")
        f_2.l(connection, "DROP TABLE IF EXISTS `FeePayment`")
    }

    override fun c(connection: a_2) {
    }

    // Sets up the modification log table unless the connection is query-only, then notifies the session callback
    override fun d(connection: a_2) {
        val runtimeConfiguration = database.config()
        val invalidationTracker = runtimeConfiguration.invalidationTracker
        val readOnly = connection.U("PRAGMA query_only").use { stmt -> stmt.S(); stmt.t(0) != 0L }
        if (!readOnly) {
            // Temporary tables and indices are kept in memory rather than in a file, including the
            // TEMP log table created below.
            f_2.l(connection, "PRAGMA temp_store = MEMORY")
            // With recursive triggers on, statements run by a trigger can fire triggers again.
            // Rows removed by REPLACE conflict resolution also fire delete triggers.
            f_2.l(connection, "PRAGMA recursive_triggers = 1")
            // Any earlier copy of the log table is dropped before it is recreated. Each open
            // therefore starts with an empty log, and every invalidated flag begins at the default
            // of 0.
            f_2.l(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            val tempTable = "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
            // useTempTables chooses between a TEMP table, which SQLite keeps private to this
            // connection, and an ordinary table in the main database.
            if (invalidationTracker.useTempTables) {
                f_2.l(connection, tempTable)
            } else {
                // The replace is case-sensitive and removes every "TEMP" in the statement. Today
                // only the keyword matches, which leaves "CREATE  TABLE", and SQLite accepts that.
                // A table or column name written with "TEMP" in capitals would be cut as well.
                f_2.l(connection, tempTable.replace("TEMP", ""))
            }
            val autoInit = invalidationTracker.autoInit
            // The cast throws ClassCastException if the lock is any other Lock type.
            val lock = autoInit.lock as ReentrantLock
            lock.lock()
            // The unlock sits in finally, so the lock is released even if the assignment throws.
            try {
                autoInit.databaseOpened = true
            } finally {
                lock.unlock()
            }
        }
        // This block sits outside the query_only check, so it runs for read-only connections too.
        // Holding syncLock means the callback and the intent are read together.
        synchronized(runtimeConfiguration.syncLock) {
            runtimeConfiguration.sessionCallback?.let { callback ->
                val intent = checkNotNull(runtimeConfiguration.openIntent)
                callback.onSessionStart(intent)
            }
        }
    }

    override fun e(connection: a_2) {
    }

    // Drops the FTS content sync triggers
    override fun f(connection: a_2) {
        val triggerExists = mutableListOf<String>()
        // All names are collected, and the statement is closed by use, before any DROP runs. The
        // schema is never changed while sqlite_master is still being read.
        connection.U("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.S()) {
                triggerExists.add(statement.getText(0))
            }
        }
        for (trigger in triggerExists) {
            // Only triggers with this prefix are dropped and any other trigger is left in place.
            // When no name matches, nothing is executed.
            if (trigger.startsWith("room_fts_content_sync_")) f_2.l(connection, "DROP TRIGGER IF EXISTS $trigger")
        }
    }

    // Compares each expected table layout with the one found in the database
    override fun g(connection: a_2): SchemaValidationResult {
        // The expected entries for each table follow the CREATE TABLE statement in a column by
        // column. These lists and those statements have to be edited together.
        val columns1 = mutableMapOf<String, V2.f_2>()
        columns1.put("attendanceId", V2.f_2("attendanceId", "INTEGER", false, 1, null, 1))
        columns1.put("batchStudentRelationId", V2.f_2("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns1.put("studentId", V2.f_2("studentId", "INTEGER", true, 0, null, 1))
        columns1.put("batchId", V2.f_2("batchId", "INTEGER", true, 0, null, 1))
        columns1.put("attendanceStatus", V2.f_2("attendanceStatus", "INTEGER", true, 0, null, 1))
        columns1.put("attendanceDate", V2.f_2("attendanceDate", "INTEGER", true, 0, null, 1))
        // This set is empty, matching the absence of FOREIGN KEY clauses in a.
        val foreignKeys1 = mutableSetOf<Nothing>()
        val indices1 = mutableSetOf<V2.h_2>()
        // The index name, its three columns and their order follow the CREATE UNIQUE INDEX
        // statement in a.
        indices1.add(V2.h_2("index_Attendance_batchStudentRelationId_studentId_attendanceDate", listOf("batchStudentRelationId", "studentId", "attendanceDate"), listOf("ASC", "ASC", "ASC"), true))
        val info1 = V2.i_2("Attendance", columns1, foreignKeys1, indices1)
        val existing1 = readTableSchema(connection, "Attendance")
        // Validation stops at the first table that differs, so later tables are not read. The
        // message names the table and its entity class, then prints the expected layout followed
        // by the one found.
        if (!info1.equals(existing1)) { return SchemaValidationResult(false, "Attendance(com.syst.tuitionapp2.data.local.AttendanceEntity).\n Expected:\n" + info1 + "\n Found:\n" + existing1) }
        val columns2 = mutableMapOf<String, V2.f_2>()
        columns2.put("studentId", V2.f_2("studentId", "INTEGER", false, 1, null, 1))
        columns2.put("pic", V2.f_2("pic", "TEXT", false, 0, null, 1))
        columns2.put("name", V2.f_2("name", "TEXT", true, 0, null, 1))
        columns2.put("father", V2.f_2("father", "TEXT", false, 0, null, 1))
        columns2.put("mother", V2.f_2("mother", "TEXT", false, 0, null, 1))
        columns2.put("dob", V2.f_2("dob", "INTEGER", false, 0, null, 1))
        columns2.put("gender", V2.f_2("gender", "INTEGER", true, 0, null, 1))
        columns2.put("mobileW", V2.f_2("mobileW", "TEXT", false, 0, null, 1))
        columns2.put("mobileT", V2.f_2("mobileT", "TEXT", false, 0, null, 1))
        columns2.put("address", V2.f_2("address", "TEXT", false, 0, null, 1))
        columns2.put("aadharNumber", V2.f_2("aadharNumber", "TEXT", false, 0, null, 1))
        columns2.put("caste", V2.f_2("caste", "TEXT", false, 0, null, 1))
        columns2.put("schoolName", V2.f_2("schoolName", "TEXT", false, 0, null, 1))
        columns2.put("rollNumber", V2.f_2("rollNumber", "TEXT", true, 0, null, 1))
        columns2.put("standard", V2.f_2("standard", "TEXT", false, 0, null, 1))
        columns2.put("additionalData", V2.f_2("additionalData", "TEXT", false, 0, null, 1))
        columns2.put("status", V2.f_2("status", "INTEGER", true, 0, null, 1))
        val foreignKeys2 = mutableSetOf<Nothing>()
        // The Student table has no index in a, so this set stays empty. Only Attendance expects an
        // index.
        val indices2 = mutableSetOf<V2.h_2>()
        val info2 = V2.i_2("Student", columns2, foreignKeys2, indices2)
        val existing2 = readTableSchema(connection, "Student")
        if (!info2.equals(existing2)) { return SchemaValidationResult(false, "Student(com.syst.tuitionapp2.data.local.StudentEntity).\n Expected:\n" + info2 + "\n Found:\n" + existing2) }
        val columns3 = mutableMapOf<String, V2.f_2>()
        columns3.put("batchId", V2.f_2("batchId", "INTEGER", false, 1, null, 1))
        columns3.put("batchImage", V2.f_2("batchImage", "INTEGER", true, 0, null, 1))
        columns3.put("batchName", V2.f_2("batchName", "TEXT", true, 0, null, 1))
        columns3.put("batchStatus", V2.f_2("batchStatus", "INTEGER", true, 0, null, 1))
        columns3.put("batchDefaultFeeAmount", V2.f_2("batchDefaultFeeAmount", "REAL", true, 0, null, 1))
        columns3.put("batchDefaultFeeType", V2.f_2("batchDefaultFeeType", "INTEGER", true, 0, null, 1))
        val foreignKeys3 = mutableSetOf<Nothing>()
        val indices3 = mutableSetOf<V2.h_2>()
        val info3 = V2.i_2("Batch", columns3, foreignKeys3, indices3)
        val existing3 = readTableSchema(connection, "Batch")
        if (!info3.equals(existing3)) { return SchemaValidationResult(false, "Batch(com.syst.tuitionapp2.data.local.BatchEntity).\n Expected:\n" + info3 + "\n Found:\n" + existing3) }
        val columns4 = mutableMapOf<String, V2.f_2>()
        columns4.put("batchStudentRelationId", V2.f_2("batchStudentRelationId", "INTEGER", false, 1, null, 1))
        columns4.put("batchId", V2.f_2("batchId", "INTEGER", true, 0, null, 1))
        columns4.put("studentId", V2.f_2("studentId", "INTEGER", true, 0, null, 1))
        columns4.put("joinDate", V2.f_2("joinDate", "INTEGER", true, 0, null, 1))
        columns4.put("endDate", V2.f_2("endDate", "INTEGER", false, 0, null, 1))
        columns4.put("feeType", V2.f_2("feeType", "INTEGER", true, 0, null, 1))
        columns4.put("feeAmount", V2.f_2("feeAmount", "REAL", true, 0, null, 1))
        val foreignKeys4 = mutableSetOf<Nothing>()
        val indices4 = mutableSetOf<V2.h_2>()
        val info4 = V2.i_2("BatchStudentRelation", columns4, foreignKeys4, indices4)
        val existing4 = readTableSchema(connection, "BatchStudentRelation")
        if (!info4.equals(existing4)) { return SchemaValidationResult(false, "BatchStudentRelation(com.syst.tuitionapp2.data.local.BatchStudentRelationEntity).\n Expected:\n" + info4 + "\n Found:\n" + existing4) }
        val columns5 = mutableMapOf<String, V2.f_2>()
        columns5.put("staffId", V2.f_2("staffId", "INTEGER", false, 1, null, 1))
        columns5.put("name", V2.f_2("name", "TEXT", true, 0, null, 1))
        columns5.put("pic", V2.f_2("pic", "TEXT", false, 0, null, 1))
        columns5.put("mobile", V2.f_2("mobile", "TEXT", false, 0, null, 1))
        columns5.put("mobile2", V2.f_2("mobile2", "TEXT", false, 0, null, 1))
        columns5.put("address", V2.f_2("address", "TEXT", false, 0, null, 1))
        columns5.put("gender", V2.f_2("gender", "INTEGER", true, 0, null, 1))
        columns5.put("position", V2.f_2("position", "TEXT", false, 0, null, 1))
        columns5.put("salaryType", V2.f_2("salaryType", "INTEGER", true, 0, null, 1))
        columns5.put("salary", V2.f_2("salary", "REAL", true, 0, null, 1))
        columns5.put("startDate", V2.f_2("startDate", "INTEGER", true, 0, null, 1))
        columns5.put("endDate", V2.f_2("endDate", "INTEGER", false, 0, null, 1))
        columns5.put("qualification", V2.f_2("qualification", "TEXT", false, 0, null, 1))
        columns5.put("status", V2.f_2("status", "INTEGER", true, 0, null, 1))
        val foreignKeys5 = mutableSetOf<Nothing>()
        val indices5 = mutableSetOf<V2.h_2>()
        val info5 = V2.i_2("Staff", columns5, foreignKeys5, indices5)
        val existing5 = readTableSchema(connection, "Staff")
        if (!info5.equals(existing5)) { return SchemaValidationResult(false, "Staff(com.syst.tuitionapp2.data.local.StaffEntity).\n Expected:\n" + info5 + "\n Found:\n" + existing5) }
        val columns6 = mutableMapOf<String, V2.f_2>()
        columns6.put("staffAttendanceId", V2.f_2("staffAttendanceId", "INTEGER", false, 1, null, 1))
        columns6.put("staffId", V2.f_2("staffId", "INTEGER", true, 0, null, 1))
        columns6.put("attendanceStatus", V2.f_2("attendanceStatus", "INTEGER", true, 0, null, 1))
        columns6.put("extraNote", V2.f_2("extraNote", "TEXT", false, 0, null, 1))
        columns6.put("attendanceDate", V2.f_2("attendanceDate", "INTEGER", true, 0, null, 1))
        columns6.put("attendanceDaySalaryAmount", V2.f_2("attendanceDaySalaryAmount", "REAL", true, 0, null, 1))
        columns6.put("attendanceDayDeductionAmount", V2.f_2("attendanceDayDeductionAmount", "REAL", true, 0, null, 1))
        columns6.put("attendanceDayBonusAmount", V2.f_2("attendanceDayBonusAmount", "REAL", true, 0, null, 1))
        columns6.put("workHours", V2.f_2("workHours", "REAL", true, 0, null, 1))
        columns6.put("workRate", V2.f_2("workRate", "REAL", true, 0, null, 1))
        val foreignKeys6 = mutableSetOf<Nothing>()
        val indices6 = mutableSetOf<V2.h_2>()
        val info6 = V2.i_2("StaffAttendance", columns6, foreignKeys6, indices6)
        val existing6 = readTableSchema(connection, "StaffAttendance")
        if (!info6.equals(existing6)) { return SchemaValidationResult(false, "StaffAttendance(com.syst.tuitionapp2.data.local.StaffAttendanceEntity).\n Expected:\n" + info6 + "\n Found:\n" + existing6) }
        val columns7 = mutableMapOf<String, V2.f_2>()
        columns7.put("feeId", V2.f_2("feeId", "INTEGER", false, 1, null, 1))
        columns7.put("studentId", V2.f_2("studentId", "INTEGER", true, 0, null, 1))
        columns7.put("batchId", V2.f_2("batchId", "INTEGER", true, 0, null, 1))
        columns7.put("batchStudentRelationId", V2.f_2("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns7.put("feeReceivedDate", V2.f_2("feeReceivedDate", "INTEGER", true, 0, null, 1))
        columns7.put("feesFromDate", V2.f_2("feesFromDate", "INTEGER", false, 0, null, 1))
        columns7.put("feesToDate", V2.f_2("feesToDate", "INTEGER", false, 0, null, 1))
        columns7.put("amount", V2.f_2("amount", "REAL", true, 0, null, 1))
        columns7.put("discount", V2.f_2("discount", "REAL", true, 0, null, 1))
        columns7.put("paymentMode", V2.f_2("paymentMode", "TEXT", false, 0, null, 1))
        columns7.put("remarks", V2.f_2("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys7 = mutableSetOf<Nothing>()
        val indices7 = mutableSetOf<V2.h_2>()
        val info7 = V2.i_2("Fee", columns7, foreignKeys7, indices7)
        val existing7 = readTableSchema(connection, "Fee")
        if (!info7.equals(existing7)) { return SchemaValidationResult(false, "Fee(com.syst.tuitionapp2.data.local.FeeEntity).\n Expected:\n" + info7 + "\n Found:\n" + existing7) }
        val columns8 = mutableMapOf<String, V2.f_2>()
        columns8.put("examId", V2.f_2("examId", "INTEGER", false, 1, null, 1))
        columns8.put("examContainerId", V2.f_2("examContainerId", "INTEGER", true, 0, null, 1))
        columns8.put("batchId", V2.f_2("batchId", "INTEGER", true, 0, null, 1))
        columns8.put("studentId", V2.f_2("studentId", "INTEGER", true, 0, null, 1))
        columns8.put("examMarks", V2.f_2("examMarks", "REAL", true, 0, null, 1))
        columns8.put("isPresent", V2.f_2("isPresent", "INTEGER", true, 0, null, 1))
        columns8.put("remarks", V2.f_2("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys8 = mutableSetOf<Nothing>()
        val indices8 = mutableSetOf<V2.h_2>()
        val info8 = V2.i_2("Exam", columns8, foreignKeys8, indices8)
        val existing8 = readTableSchema(connection, "Exam")
        if (!info8.equals(existing8)) { return SchemaValidationResult(false, "Exam(com.syst.tuitionapp2.data.local.ExamEntity).\n Expected:\n" + info8 + "\n Found:\n" + existing8) }
        val columns9 = mutableMapOf<String, V2.f_2>()
        columns9.put("examContainerId", V2.f_2("examContainerId", "INTEGER", false, 1, null, 1))
        columns9.put("batchId", V2.f_2("batchId", "INTEGER", true, 0, null, 1))
        columns9.put("examDate", V2.f_2("examDate", "INTEGER", true, 0, null, 1))
        columns9.put("examTopic", V2.f_2("examTopic", "TEXT", true, 0, null, 1))
        columns9.put("examMaxMarks", V2.f_2("examMaxMarks", "REAL", true, 0, null, 1))
        val foreignKeys9 = mutableSetOf<Nothing>()
        val indices9 = mutableSetOf<V2.h_2>()
        val info9 = V2.i_2("ExamContainer", columns9, foreignKeys9, indices9)
        val existing9 = readTableSchema(connection, "ExamContainer")
        if (!info9.equals(existing9)) { return SchemaValidationResult(false, "ExamContainer(com.syst.tuitionapp2.data.local.ExamContainerEntity).\n Expected:\n" + info9 + "\n Found:\n" + existing9) }
        val columns10 = mutableMapOf<String, V2.f_2>()
        columns10.put("salaryId", V2.f_2("salaryId", "INTEGER", false, 1, null, 1))
        columns10.put("staffId", V2.f_2("staffId", "INTEGER", true, 0, null, 1))
        columns10.put("paymentDate", V2.f_2("paymentDate", "INTEGER", true, 0, null, 1))
        columns10.put("startDate", V2.f_2("startDate", "INTEGER", true, 0, null, 1))
        // Salary's endDate is NOT NULL, while Staff's endDate allows null.
        columns10.put("endDate", V2.f_2("endDate", "INTEGER", true, 0, null, 1))
        columns10.put("paidAmount", V2.f_2("paidAmount", "REAL", true, 0, null, 1))
        columns10.put("deduction", V2.f_2("deduction", "REAL", true, 0, null, 1))
        columns10.put("paymentMode", V2.f_2("paymentMode", "TEXT", false, 0, null, 1))
        columns10.put("remarks", V2.f_2("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys10 = mutableSetOf<Nothing>()
        val indices10 = mutableSetOf<V2.h_2>()
        val info10 = V2.i_2("Salary", columns10, foreignKeys10, indices10)
        val existing10 = readTableSchema(connection, "Salary")
        if (!info10.equals(existing10)) { return SchemaValidationResult(false, "Salary(com.syst.tuitionapp2.data.local.SalaryEntity).\n Expected:\n" + info10 + "\n Found:\n" + existing10) }
        val columns11 = mutableMapOf<String, V2.f_2>()
        columns11.put("expenseId", V2.f_2("expenseId", "INTEGER", false, 1, null, 1))
        columns11.put("expenseCategoryId", V2.f_2("expenseCategoryId", "INTEGER", true, 0, null, 1))
        columns11.put("expenseDate", V2.f_2("expenseDate", "INTEGER", true, 0, null, 1))
        columns11.put("expenseName", V2.f_2("expenseName", "TEXT", true, 0, null, 1))
        columns11.put("expenseAmount", V2.f_2("expenseAmount", "REAL", true, 0, null, 1))
        columns11.put("remarks", V2.f_2("remarks", "TEXT", false, 0, null, 1))
        val foreignKeys11 = mutableSetOf<Nothing>()
        val indices11 = mutableSetOf<V2.h_2>()
        val info11 = V2.i_2("Expense", columns11, foreignKeys11, indices11)
        val existing11 = readTableSchema(connection, "Expense")
        if (!info11.equals(existing11)) { return SchemaValidationResult(false, "Expense(com.syst.tuitionapp2.data.local.ExpenseEntity).\n Expected:\n" + info11 + "\n Found:\n" + existing11) }
        val columns12 = mutableMapOf<String, V2.f_2>()
        columns12.put("expenseCategoryId", V2.f_2("expenseCategoryId", "INTEGER", false, 1, null, 1))
        columns12.put("expenseCategoryName", V2.f_2("expenseCategoryName", "TEXT", true, 0, null, 1))
        val foreignKeys12 = mutableSetOf<Nothing>()
        val indices12 = mutableSetOf<V2.h_2>()
        val info12 = V2.i_2("ExpenseCategory", columns12, foreignKeys12, indices12)
        val existing12 = readTableSchema(connection, "ExpenseCategory")
        if (!info12.equals(existing12)) { return SchemaValidationResult(false, "ExpenseCategory(com.syst.tuitionapp2.data.local.ExpenseCategoryEntity).\n Expected:\n" + info12 + "\n Found:\n" + existing12) }
        val columns13 = mutableMapOf<String, V2.f_2>()
        columns13.put("enquiryId", V2.f_2("enquiryId", "INTEGER", false, 1, null, 1))
        columns13.put("studentName", V2.f_2("studentName", "TEXT", true, 0, null, 1))
        columns13.put("number", V2.f_2("number", "TEXT", true, 0, null, 1))
        columns13.put("address", V2.f_2("address", "TEXT", false, 0, null, 1))
        columns13.put("topic", V2.f_2("topic", "TEXT", false, 0, null, 1))
        columns13.put("email", V2.f_2("email", "TEXT", false, 0, null, 1))
        columns13.put("dateOfEnquiry", V2.f_2("dateOfEnquiry", "INTEGER", true, 0, null, 1))
        columns13.put("followUpDate", V2.f_2("followUpDate", "INTEGER", true, 0, null, 1))
        columns13.put("enquiryStatus", V2.f_2("enquiryStatus", "INTEGER", true, 0, null, 1))
        val foreignKeys13 = mutableSetOf<Nothing>()
        val indices13 = mutableSetOf<V2.h_2>()
        val info13 = V2.i_2("Enquiry", columns13, foreignKeys13, indices13)
        val existing13 = readTableSchema(connection, "Enquiry")
        if (!info13.equals(existing13)) { return SchemaValidationResult(false, "Enquiry(com.syst.tuitionapp2.data.local.EnquiryEntity).\n Expected:\n" + info13 + "\n Found:\n" + existing13) }
        val columns14 = mutableMapOf<String, V2.f_2>()
        columns14.put("enquiryNoteId", V2.f_2("enquiryNoteId", "INTEGER", false, 1, null, 1))
        columns14.put("enquiryId", V2.f_2("enquiryId", "INTEGER", true, 0, null, 1))
        columns14.put("note", V2.f_2("note", "TEXT", true, 0, null, 1))
        columns14.put("noteDate", V2.f_2("noteDate", "INTEGER", true, 0, null, 1))
        val foreignKeys14 = mutableSetOf<Nothing>()
        val indices14 = mutableSetOf<V2.h_2>()
        val info14 = V2.i_2("EnquiryNote", columns14, foreignKeys14, indices14)
        val existing14 = readTableSchema(connection, "EnquiryNote")
        if (!info14.equals(existing14)) { return SchemaValidationResult(false, "EnquiryNote(com.syst.tuitionapp2.data.local.EnquiryNoteEntity).\n Expected:\n" + info14 + "\n Found:\n" + existing14) }
        val columns15 = mutableMapOf<String, V2.f_2>()
        columns15.put("feeCategoryId", V2.f_2("feeCategoryId", "INTEGER", false, 1, null, 1))
        columns15.put("feeCategoryName", V2.f_2("feeCategoryName", "TEXT", true, 0, null, 1))
        columns15.put("defaultFeeType", V2.f_2("defaultFeeType", "INTEGER", true, 0, null, 1))
        columns15.put("defaultAmount", V2.f_2("defaultAmount", "REAL", true, 0, null, 1))
        val foreignKeys15 = mutableSetOf<Nothing>()
        val indices15 = mutableSetOf<V2.h_2>()
        val info15 = V2.i_2("FeeCategory", columns15, foreignKeys15, indices15)
        val existing15 = readTableSchema(connection, "FeeCategory")
        if (!info15.equals(existing15)) { return SchemaValidationResult(false, "FeeCategory(com.syst.tuitionapp2.data.local.FeeCategoryEntity).\n Expected:\n" + info15 + "\n Found:\n" + existing15) }
        val columns16 = mutableMapOf<String, V2.f_2>()
        columns16.put("feeStudentRelationId", V2.f_2("feeStudentRelationId", "INTEGER", false, 1, null, 1))
        columns16.put("feeCategoryId", V2.f_2("feeCategoryId", "INTEGER", true, 0, null, 1))
        columns16.put("studentId", V2.f_2("studentId", "INTEGER", true, 0, null, 1))
        columns16.put("batchStudentRelationId", V2.f_2("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        // batchId is nullable in FeeStudentRelation, unlike every other batchId column, just as
        // its CREATE TABLE statement declares.
        columns16.put("batchId", V2.f_2("batchId", "INTEGER", false, 0, null, 1))
        columns16.put("feeType", V2.f_2("feeType", "INTEGER", true, 0, null, 1))
        columns16.put("feeAmount", V2.f_2("feeAmount", "REAL", true, 0, null, 1))
        columns16.put("isAdvance", V2.f_2("isAdvance", "INTEGER", true, 0, null, 1))
        columns16.put("partialFeeSupport", V2.f_2("partialFeeSupport", "INTEGER", true, 0, null, 1))
        columns16.put("feeStartFromDate", V2.f_2("feeStartFromDate", "INTEGER", true, 0, null, 1))
        columns16.put("feeEndOnDate", V2.f_2("feeEndOnDate", "INTEGER", false, 0, null, 1))
        columns16.put("ignoreDueTill", V2.f_2("ignoreDueTill", "INTEGER", false, 0, null, 1))
        columns16.put("description", V2.f_2("description", "TEXT", false, 0, null, 1))
        val foreignKeys16 = mutableSetOf<Nothing>()
        val indices16 = mutableSetOf<V2.h_2>()
        val info16 = V2.i_2("FeeStudentRelation", columns16, foreignKeys16, indices16)
        val existing16 = readTableSchema(connection, "FeeStudentRelation")
        if (!info16.equals(existing16)) { return SchemaValidationResult(false, "FeeStudentRelation(com.syst.tuitionapp2.data.local.FeeStudentRelationEntity).\n Expected:\n" + info16 + "\n Found:\n" + existing16) }
        val columns17 = mutableMapOf<String, V2.f_2>()
        columns17.put("installmentId", V2.f_2("installmentId", "INTEGER", false, 1, null, 1))
        columns17.put("feeStudentRelationId", V2.f_2("feeStudentRelationId", "INTEGER", true, 0, null, 1))
        columns17.put("label", V2.f_2("label", "TEXT", false, 0, null, 1))
        columns17.put("installmentAmount", V2.f_2("installmentAmount", "REAL", true, 0, null, 1))
        columns17.put("installmentDueDate", V2.f_2("installmentDueDate", "INTEGER", true, 0, null, 1))
        val foreignKeys17 = mutableSetOf<Nothing>()
        val indices17 = mutableSetOf<V2.h_2>()
        val info17 = V2.i_2("Installment", columns17, foreignKeys17, indices17)
        val existing17 = readTableSchema(connection, "Installment")
        if (!info17.equals(existing17)) { return SchemaValidationResult(false, "Installment(com.syst.tuitionapp2.data.local.InstallmentEntity).\n Expected:\n" + info17 + "\n Found:\n" + existing17) }
        val columns18 = mutableMapOf<String, V2.f_2>()
        columns18.put("feeReceiptId", V2.f_2("feeReceiptId", "INTEGER", false, 1, null, 1))
        columns18.put("batchStudentRelationId", V2.f_2("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns18.put("batchId", V2.f_2("batchId", "INTEGER", true, 0, null, 1))
        columns18.put("studentId", V2.f_2("studentId", "INTEGER", true, 0, null, 1))
        columns18.put("receiptNo", V2.f_2("receiptNo", "TEXT", true, 0, null, 1))
        columns18.put("paymentDate", V2.f_2("paymentDate", "INTEGER", true, 0, null, 1))
        // paymentMode is INTEGER in FeeReceipt but TEXT in Fee and Salary. Each entry follows its
        // own table's statement in a.
        columns18.put("paymentMode", V2.f_2("paymentMode", "INTEGER", true, 0, null, 1))
        columns18.put("description", V2.f_2("description", "TEXT", false, 0, null, 1))
        val foreignKeys18 = mutableSetOf<Nothing>()
        val indices18 = mutableSetOf<V2.h_2>()
        val info18 = V2.i_2("FeeReceipt", columns18, foreignKeys18, indices18)
        val existing18 = readTableSchema(connection, "FeeReceipt")
        if (!info18.equals(existing18)) { return SchemaValidationResult(false, "FeeReceipt(com.syst.tuitionapp2.data.local.FeeReceiptEntity).\n Expected:\n" + info18 + "\n Found:\n" + existing18) }
        val columns19 = mutableMapOf<String, V2.f_2>()
        columns19.put("feePaymentId", V2.f_2("feePaymentId", "INTEGER", false, 1, null, 1))
        columns19.put("feeReceiptId", V2.f_2("feeReceiptId", "INTEGER", true, 0, null, 1))
        columns19.put("batchStudentRelationId", V2.f_2("batchStudentRelationId", "INTEGER", true, 0, null, 1))
        columns19.put("batchId", V2.f_2("batchId", "INTEGER", true, 0, null, 1))
        columns19.put("studentId", V2.f_2("studentId", "INTEGER", true, 0, null, 1))
        columns19.put("feeStudentRelationId", V2.f_2("feeStudentRelationId", "INTEGER", true, 0, null, 1))
        columns19.put("installmentId", V2.f_2("installmentId", "INTEGER", false, 0, null, 1))
        columns19.put("installmentAsString", V2.f_2("installmentAsString", "TEXT", false, 0, null, 1))
        columns19.put("fromDate", V2.f_2("fromDate", "INTEGER", false, 0, null, 1))
        columns19.put("toDate", V2.f_2("toDate", "INTEGER", false, 0, null, 1))
        columns19.put("paidAmount", V2.f_2("paidAmount", "REAL", true, 0, null, 1))
        columns19.put("discount", V2.f_2("discount", "REAL", true, 0, null, 1))
        val foreignKeys19 = mutableSetOf<Nothing>()
        val indices19 = mutableSetOf<V2.h_2>()
        val info19 = V2.i_2("FeePayment", columns19, foreignKeys19, indices19)
        val existing19 = readTableSchema(connection, "FeePayment")
        if (!info19.equals(existing19)) { return SchemaValidationResult(false, "FeePayment(com.syst.tuitionapp2.data.local.FeePaymentEntity).\n Expected:\n" + info19 + "\n Found:\n" + existing19) }
        // This is reached only after all 19 tables have matched.
        return SchemaValidationResult(true, null)
    }
}
