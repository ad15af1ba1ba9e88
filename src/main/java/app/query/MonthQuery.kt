/*
 * Runs one of two aggregate queries on an open SQLite connection and returns the result as Any, so
 * the caller casts by the kind it asked for. Both turn stored epoch milliseconds into local date
 * text with strftime and compare that text to bound parameters.
 */
package app.query

import androidx.sqlite.SQLiteConnection
import app.finance.model.AttendanceChartModel
import app.finance.model.MonthlySummeryData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dashboard's two month queries; [month] is "MM-yyyy", compared in local time like the batch
 * chart of AttendanceQuery. Kind 2 gives the attendance chart of all batches, a row per day; any
 * other kind gives the fee and expense totals of today, of the month and of all time.
 */
class MonthQuery(private val month: String, private val kind: Int) : (SQLiteConnection) -> Any {

    /**
     * Every kind other than 2, including 0 and negatives, goes to summary.
     */
    override fun invoke(connection: SQLiteConnection): Any =
        if (kind == 2) connection.chartData() else connection.summary()

    private fun SQLiteConnection.chartData(): List<AttendanceChartModel> {
        // Dividing by 1000 gives the seconds that 'unixepoch' expects. Each SUM counts one status,
        // so a day with 3 present and 1 absent yields 3, 1, 0, 0. Sorting the dd-mm-yyyy text is
        // chronological here only because every row falls in the one bound month.
        val sql = """
    SELECT
        strftime('%d-%m-%Y', datetime(attendanceDate/1000, 'unixepoch', 'localtime')) AS date,
        SUM(CASE WHEN attendanceStatus = 1 THEN 1 ELSE 0 END) AS present,
        SUM(CASE WHEN attendanceStatus = 2 THEN 1 ELSE 0 END) AS absent,
        SUM(CASE WHEN attendanceStatus = 3 THEN 1 ELSE 0 END) AS leave,
        SUM(CASE WHEN attendanceStatus = 4 THEN 1 ELSE 0 END) AS holiday
    FROM Attendance
    WHERE strftime('%m-%Y', datetime(attendanceDate/1000, 'unixepoch', 'localtime')) = ?
    GROUP BY date
    ORDER BY date ASC"""
        // use closes the statement even if a read throws.
        return prepare(sql).use { stmt ->
            stmt.bindText(1, month)
            val result = mutableListOf<AttendanceChartModel>()
            // step returns false once the rows run out, so a month with no attendance gives an
            // empty list.
            while (stmt.step()) {
                result.add(
                    AttendanceChartModel(
                        stmt.getText(0), stmt.getLong(1).toInt(), stmt.getLong(2).toInt(),
                        stmt.getLong(3).toInt(), stmt.getLong(4).toInt()
                    )
                )
            }
            result
        }
    }

    /** Fees are the paid amounts of the payments, dated by their receipt. */
    private fun SQLiteConnection.summary(): MonthlySummeryData {
        val feeDay = "strftime('%d-%m-%Y', datetime(r.paymentDate/1000, 'unixepoch', 'localtime'))"
        val feeMonth = "strftime('%m-%Y', datetime(r.paymentDate/1000, 'unixepoch', 'localtime'))"
        val expenseDay = "strftime('%d-%m-%Y', datetime(expenseDate/1000, 'unixepoch', 'localtime'))"
        val expenseMonth = "strftime('%m-%Y', datetime(expenseDate/1000, 'unixepoch', 'localtime'))"
        // Each total is a scalar subquery. IFNULL turns no matching rows into 0 instead of NULL.
        val fees = "SELECT IFNULL(SUM(p.paidAmount), 0) FROM FeePayment AS p INNER JOIN FeeReceipt AS r ON r.feeReceiptId = p.feeReceiptId"
        val expenses = "SELECT IFNULL(SUM(expenseAmount), 0) FROM Expense"
        val sql = """
    SELECT
        ($fees WHERE $feeDay = ?),
        ($fees WHERE $feeMonth = ?),
        ($fees),
        ($expenses WHERE $expenseDay = ?),
        ($expenses WHERE $expenseMonth = ?),
        ($expenses)"""
        // Today is formatted as dd-MM-yyyy to match the '%d-%m-%Y' text of feeDay and expenseDay,
        // in the device's default zone.
        val today = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        return prepare(sql).use { stmt ->
            stmt.bindText(1, today)
            stmt.bindText(2, month)
            stmt.bindText(3, today)
            stmt.bindText(4, month)
            // The outer SELECT has no FROM, so it yields exactly one row. Its columns 0 to 5 are
            // fees for today, the month and all time, then expenses in the same order.
            stmt.step()
            MonthlySummeryData(
                stmt.getDouble(0), stmt.getDouble(1), stmt.getDouble(2),
                stmt.getDouble(3), stmt.getDouble(4), stmt.getDouble(5)
            )
        }
    }
}
