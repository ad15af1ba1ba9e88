/*
 * Runs one of two date-bounded SELECTs on a SQLite connection and maps every row to a model
 * object. The class is itself a function from SQLiteConnection to Any?, so it can be handed to
 * Room's performSuspending as the query body. Each branch binds both bounds as epoch milliseconds,
 * steps the rows into a new list and returns it, and use closes the statement on the way out, also
 * when a row fails to map.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.FeeReceiptEntity
import app.finance.model.ExpenseDataModel
import app.subscription.ui.PaymentModeConverters
import app.ui.UiUtils
import java.util.Date

/**
 * Rows of one table whose date lies from [startDate] to [endDate], both included; [kind] picks the
 * table. Kind 1 reads the expenses of every category with their category's name, newest first;
 * kind 2 reads the fee receipts by paymentDate, oldest first.
 */
class DateRangeQuery(
    private val startDate: Date,
    private val endDate: Date,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * The result's type depends on kind: a list of ExpenseDataModel for 1 and of FeeReceiptEntity
     * for 2; any other value throws IllegalArgumentException before a statement is prepared, so
     * callers cast to match the kind they passed.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // Columns are read by position here, so the SELECT list must keep the constructor's order:
        // 0 expenseId, 1 category id, 2 category name, 3 amount, 4 name, 5 date.
        1 -> connection.prepare(
            "SELECT e.expenseId, ec.expenseCategoryId, ec.expenseCategoryName, e.expenseAmount, e.expenseName, e.expenseDate " +
                "FROM Expense e INNER JOIN ExpenseCategory ec ON e.expenseCategoryId = ec.expenseCategoryId " +
                "WHERE e.expenseDate BETWEEN ? AND ? ORDER BY e.expenseDate DESC"
        ).use { stmt ->
            stmt.bindLong(1, startDate.time)
            // BETWEEN includes both ends: with start 1000 and end 2000, rows stamped 1000 and 2000
            // both come back.
            stmt.bindLong(2, endDate.time)
            val result = mutableListOf<ExpenseDataModel>()
            // When no row falls in the range, step returns false at once and an empty list comes
            // back, never null.
            while (stmt.step()) {
                // If millisToDate gives null for a row, error throws IllegalStateException and the
                // whole read fails with no partial list.
                result.add(
                    ExpenseDataModel(
                        stmt.getLong(0).toInt(),
                        stmt.getLong(1).toInt(),
                        stmt.getText(2),
                        stmt.getDouble(3),
                        stmt.getText(4),
                        UiUtils.millisToDate(stmt.getLong(5)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                    )
                )
            }
            result
        }
        // SELECT * fixes no column order, so each position is looked up by name once, before any
        // row is stepped.
        2 -> connection.prepare("SELECT * FROM FeeReceipt WHERE paymentDate BETWEEN ? AND ? ORDER BY paymentDate ASC").use { stmt ->
            stmt.bindLong(1, startDate.time)
            stmt.bindLong(2, endDate.time)
            val idIndex = getColumnIndexOrThrow(stmt, "feeReceiptId")
            val relationIndex = getColumnIndexOrThrow(stmt, "batchStudentRelationId")
            val batchIndex = getColumnIndexOrThrow(stmt, "batchId")
            val studentIndex = getColumnIndexOrThrow(stmt, "studentId")
            val receiptNoIndex = getColumnIndexOrThrow(stmt, "receiptNo")
            val dateIndex = getColumnIndexOrThrow(stmt, "paymentDate")
            val modeIndex = getColumnIndexOrThrow(stmt, "paymentMode")
            val descriptionIndex = getColumnIndexOrThrow(stmt, "description")
            val result = mutableListOf<FeeReceiptEntity>()
            while (stmt.step()) {
                // Only feeReceiptId, paymentDate and description are checked with isNull; the
                // other columns are read directly, and the stored paymentMode integer goes through
                // PaymentModeConverters.toPaymentMode.
                result.add(
                    FeeReceiptEntity(
                        if (stmt.isNull(idIndex)) null else stmt.getLong(idIndex).toInt(),
                        stmt.getLong(relationIndex).toInt(),
                        stmt.getLong(batchIndex).toInt(),
                        stmt.getLong(studentIndex).toInt(),
                        stmt.getText(receiptNoIndex),
                        UiUtils.millisToDate(if (stmt.isNull(dateIndex)) null else stmt.getLong(dateIndex))
                            ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        PaymentModeConverters.toPaymentMode(stmt.getLong(modeIndex).toInt()),
                        if (stmt.isNull(descriptionIndex)) null else stmt.getText(descriptionIndex),
                    )
                )
            }
            result
        }
        else -> throw IllegalArgumentException("No date-range query of kind $kind")
    }
}
