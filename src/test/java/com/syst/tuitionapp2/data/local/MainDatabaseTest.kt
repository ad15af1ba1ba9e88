/*
 * Checks the Room database that the app's own component opens: rows written through the fee and
 * student DAOs read back unchanged, the next receipt code follows the stored codes, and schema
 * validation spots a changed table. Each test gets the database in the @Before step and closes it
 * in @After. The write and read helpers run a block on one Room connection and block until it
 * ends, so each step has finished before the next one starts. IDs from each insert feed the later
 * rows, so the inserts must stay in this order.
 */
package com.syst.tuitionapp2.data.local

import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.dao.ConnectionQuery
import app.dao.SqlQueryRunner
import app.di.AppComponent
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.DatabaseOpenDelegate
import app.entity.FeeCategoryEntity
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeStudentRelationEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.PaymentMode
import app.entity.Status2
import app.entity.StudentEntity
import app.fees.installment.FeeRepositoryImpl
import app.finance.model.FeePayment
import app.student.StudentBatchItem
import com.syst.tuitionapp2.TuitionApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainDatabaseTest {

    /**
     * Set before each test and closed after it; every helper and test below works on this one
     * instance.
     */
    private lateinit var database: MainDatabase

    // The database as the program's start opens it: the Application's singleton component,
    // through its database provider (ProviderFactory case 3).
    @Before
    fun openAsTheProgramDoes() {
        val application = RuntimeEnvironment.getApplication() as TuitionApplication
        val component = application.generatedComponent() as AppComponent
        database = component.mainDatabaseProvider.get() as MainDatabase
    }

    @After
    fun close() {
        database.close()
    }

    /**
     * The two flags ask Room for a writable connection inside a transaction, so everything the
     * block does is committed together when it returns.
     */
    private fun <R> write(block: (androidx.sqlite.SQLiteConnection) -> R): R =
        runBlocking { performSuspending(database, false, true, block) }

    /**
     * Read-only connection with no transaction, used only for the checks after the writes.
     */
    private fun <R> read(block: (androidx.sqlite.SQLiteConnection) -> R): R =
        runBlocking { performSuspending(database, true, false, block) }

    @Test
    fun keepsAStudentInABatchAndAFeeWithItsReceipt() {
        // Both lookups come from the database itself, so every insert below goes to the same
        // instance that the reads check later.
        val daos = database.feeDaos()
        val fees = database.feeRepository()
        val student = StudentEntity(
            null, null, "Asha", "Ravi", null, Date(1_000_000_000_000L), Gender.Female, "9000000001", null,
            null, null, null, null, "12", "8", null, Status2.Active
        )
        // The null first argument is the id, which the database assigns; insertAndReturnId gives
        // it back as a Long, and the entities keep it as an Int.
        val studentId = write { daos.attendanceBatchUpdater.insertAndReturnId(it, student) }.toInt()
        val batch = BatchEntity(null, 2, "Maths", Status2.Active, 500.0, 0)
        val batchId = write { daos.feeRelationDetailLoader.insertAndReturnId(it, batch) }.toInt()
        val joinDate = Date(1_700_000_000_000L)
        // The enrolment links the two ids from above, and its own id becomes the key that the
        // receipt, the payment and the fee relation all point to.
        val relationId = runBlocking {
            fees.insertBatchStudentRelation(
                BatchStudentRelationEntity(null, batchId, studentId, joinDate, null, FeeType.Monthly, 500.0)
            )
        }.toInt()
        val categoryId = write {
            fees.batchFlow.insertAndReturnId(it, FeeCategoryEntity(null, "Tuition", FeeType.Monthly, 500.0))
        }.toInt()
        // The fee-student relation ties the category, student, enrolment and batch together, and
        // it is the only path from a payment back to the category.
        val feeRelationId = runBlocking {
            fees.insertFeeStudentRelation(
                FeeStudentRelationEntity(
                    null, categoryId, studentId, relationId, batchId, FeeType.Monthly, 500.0,
                    false, true, joinDate, null, null, null
                )
            )
        }.toInt()
        val receipt = FeeReceiptEntity(null, relationId, batchId, studentId, "R-7", Date(1_700_100_000_000L), PaymentMode.Online, null)
        val receiptId = write { fees.feeCategoryFlow.insertAndReturnId(it, receipt) }.toInt()
        // 450 paid plus 50 discount on the receipt and fee relation created above.
        write {
            fees.feePaymentFlow.insert(
                it,
                FeePaymentEntity(null, receiptId, relationId, batchId, studentId, feeRelationId, null, null, joinDate, null, 450.0, 50.0)
            )
        }

        // The row read back must equal the inserted entity with only its id filled in, so every
        // other column must survive the round trip unchanged, including the Date, which is
        // compared by millisecond value.
        assertEquals(StudentEntity(
            studentId, null, "Asha", "Ravi", null, Date(1_000_000_000_000L), Gender.Female, "9000000001", null,
            null, null, null, null, "12", "8", null, Status2.Active
        ), read(SqlQueryRunner(studentId, 7)))
        assertEquals(BatchEntity(batchId, 2, "Maths", Status2.Active, 500.0, 0), read(SqlQueryRunner(batchId, 15)))
        @Suppress("UNCHECKED_CAST")
        val enrolled = read(ConnectionQuery(batchId, 18)) as List<StudentBatchItem>
        assertEquals(listOf(StudentBatchItem(studentId, "Asha", null, batchId, relationId, joinDate, null)), enrolled)
        @Suppress("UNCHECKED_CAST")
        val receipts = read(ConnectionQuery(relationId, 23)) as List<FeeReceiptEntity>
        // The receipt was built with a null id, so the expected value is that same object with the
        // assigned id put in.
        assertEquals(listOf(receipt.copy(feeReceiptId = receiptId)), receipts)
        @Suppress("UNCHECKED_CAST")
        val payments = read(SqlQueryRunner(relationId, 1)) as List<FeePayment>
        assertEquals(1, payments.size)
        val payment = payments[0]
        assertEquals(receiptId, payment.feeReceiptId)
        // The payment row itself holds no category name, so "Tuition" can only come from following
        // the payment's feeRelationId to its category.
        assertEquals("Tuition", payment.feeCategoryName)
        assertEquals(FeeType.Monthly, payment.feeType)
        // A delta of 0.0 asks for the exact stored value.
        assertEquals(450.0, payment.paidAmount, 0.0)
        assertEquals(50.0, payment.discount, 0.0)
    }

    @Test
    fun theNextFeeCodeKeepsTheCommonPrefixAndSuffixAfterTheLastNumber() {
        val application = RuntimeEnvironment.getApplication() as TuitionApplication
        val repository = (application.generatedComponent() as AppComponent).studentRepositoryProvider.get() as FeeRepositoryImpl
        // With no receipts stored, the first code is "1".
        assertEquals("1", runBlocking { repository.generateNextCode() })

        val fees = database.feeRepository()
        // Each receipt uses 1 for its relation, batch and student ids and the epoch for its date;
        // only the codes matter to this test.
        for (code in listOf("TF12A", "TF13A", "X5")) {
            write { fees.feeCategoryFlow.insert(it, FeeReceiptEntity(null, 1, 1, 1, code, Date(0L), PaymentMode.Cash, null)) }
        }
        // The expected code keeps the "TF" prefix and the "A" suffix that two of the three stored
        // codes share.
        assertEquals("TF6A", runBlocking { repository.generateNextCode() })
    }

    @Test
    fun aTableThatDiffersFromTheSchemaFailsValidation() {
        // The delegate runs the same schema check that Room runs on open, here called directly on
        // a connection.
        val delegate = DatabaseOpenDelegate(database as MainDatabase_Impl)
        val result = write { connection ->
            val before = delegate.onValidateSchema(connection)
            // FeeReceipt as it would be with paymentMode stored as text, like Fee and Salary.
            connection.execSQL("DROP TABLE FeeReceipt")
            connection.execSQL("CREATE TABLE `FeeReceipt` (`feeReceiptId` INTEGER PRIMARY KEY AUTOINCREMENT, `batchStudentRelationId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `receiptNo` TEXT NOT NULL, `paymentDate` INTEGER NOT NULL, `paymentMode` TEXT, `description` TEXT)")
            // The first check runs before the table is replaced and must pass. The pair is
            // returned so that both results can be checked after the transaction has ended.
            before to delegate.onValidateSchema(connection)
        }
        assertTrue(result.first.isValid)
        assertFalse(result.second.isValid)
        // The mismatch message starts with the table name and then the entity class that the
        // schema expects for it.
        assertTrue(result.second.expectedFoundMsg!!.startsWith("FeeReceipt(com.syst.tuitionapp2.data.local.FeeReceiptEntity)"))
    }
}
