package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.FeeReceiptEntity
import app.subscription.ui.PaymentModeConverters
import app.ui.UiUtils
import java.util.Date

/**
 * Rows of one table whose date lies from [startDate] to [endDate], both included; [kind] picks the
 * table. Kind 2 reads the fee receipts by paymentDate, oldest first.
 */
class DateRangeQuery(
    private val startDate: Date,
    private val endDate: Date,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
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
