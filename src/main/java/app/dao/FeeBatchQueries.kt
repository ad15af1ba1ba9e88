/*
 * Runs one fixed SQL statement on the given connection, chosen by caseIndex, with firstValue bound
 * to placeholder 1 and secondValue to placeholder 2 as 64-bit integers. Cases 1 and 3 and the
 * fallback branch move FeeReceipt, Attendance or FeePayment rows to a new batchId by
 * batchStudentRelationId. Case 0 deletes Exam rows, and cases 2, 4 and 5 read rows into entity
 * lists. Each branch prepares its own statement and closes it in a finally block, so the statement
 * is released even when binding, stepping or row mapping throws. Writes return Unit and reads
 * return an ArrayList, so a caller must cast the Any? result to suit the case it chose.
 */
package app.dao

import app.entity.FeeStudentRelationEntity
import app.entity.InstallmentEntity
import app.converters.FeeTypeConverters
import app.ui.UiUtils
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/**
 * Runs one of the batch/student related fee queries, selected by [caseIndex],
 * with [firstValue] and [secondValue] bound as the two query arguments.
 */
class FeeBatchQueries(
    val firstValue: Int,
    val secondValue: Int,
    val caseIndex: Int
) : (SQLiteConnection) -> Any? {

    /**
     * Every caseIndex outside 0 to 5, including negative values, falls through to the FeePayment
     * update. An unexpected index therefore still runs a write instead of failing.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (caseIndex) {
            0 -> {
                // The meaning of the placeholders differs between cases. Here firstValue is the
                // batchId and secondValue the studentId, while cases 2, 4 and 5 take the studentId
                // first. Passing the constructor arguments in the wrong order matches different
                // rows and raises no error.
                val statement = connection.prepare("DELETE FROM Exam WHERE batchId =? AND studentId =?")
                try {
                    statement.bindLong(1, firstValue.toLong())
                    statement.bindLong(2, secondValue.toLong())
                    // One step runs the DELETE. Its boolean result is ignored, and deleting zero
                    // rows is not treated as an error.
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit becomes the value that invoke returns for this write branch.
                Unit
            }
            1 -> {
                // Moves every FeeReceipt row tied to batch-student relation secondValue to batch
                // firstValue. If no row matches, the table is left unchanged.
                val statement = connection.prepare("UPDATE FeeReceipt SET batchId = ? WHERE batchStudentRelationId = ?")
                try {
                    statement.bindLong(1, firstValue.toLong())
                    statement.bindLong(2, secondValue.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                // Reads the fee relations of student firstValue under batch-student relation
                // secondValue.
                val statement = connection.prepare("SELECT * FROM FeeStudentRelation WHERE studentId = ? AND batchStudentRelationId = ?")
                try {
                    statement.bindLong(1, firstValue.toLong())
                    statement.bindLong(2, secondValue.toLong())
                    // Column positions are looked up once by name before stepping, so the loop
                    // reads by index. getColumnIndexOrThrow fails at once if the SELECT * result
                    // lacks one of these columns.
                    val feeStudentRelationIdIndex = getColumnIndexOrThrow(statement, "feeStudentRelationId")
                    val feeCategoryIdIndex = getColumnIndexOrThrow(statement, "feeCategoryId")
                    val studentIdIndex = getColumnIndexOrThrow(statement, "studentId")
                    val batchStudentRelationIdIndex = getColumnIndexOrThrow(statement, "batchStudentRelationId")
                    val batchIdIndex = getColumnIndexOrThrow(statement, "batchId")
                    val feeTypeIndex = getColumnIndexOrThrow(statement, "feeType")
                    val feeAmountIndex = getColumnIndexOrThrow(statement, "feeAmount")
                    val isAdvanceIndex = getColumnIndexOrThrow(statement, "isAdvance")
                    val partialFeeSupportIndex = getColumnIndexOrThrow(statement, "partialFeeSupport")
                    val feeStartFromDateIndex = getColumnIndexOrThrow(statement, "feeStartFromDate")
                    val feeEndOnDateIndex = getColumnIndexOrThrow(statement, "feeEndOnDate")
                    val ignoreDueTillIndex = getColumnIndexOrThrow(statement, "ignoreDueTill")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    // The list stays empty when no row matches, so the caller gets an empty list
                    // rather than null.
                    val result = ArrayList<FeeStudentRelationEntity>()
                    // step returns true while a row is available, and each pass builds one entity
                    // from the current row.
                    while (statement.step()) {
                        // The id is read as nullable. toInt keeps only the low 32 bits of a stored
                        // value wider than Int.
                        val feeStudentRelationId: Int? =
                            if (statement.isNull(feeStudentRelationIdIndex)) null
                            else statement.getLong(feeStudentRelationIdIndex).toInt()
                        // These three columns are read with no isNull check and become non-null
                        // Ints on the entity.
                        val feeCategoryId = statement.getLong(feeCategoryIdIndex).toInt()
                        val studentId = statement.getLong(studentIdIndex).toInt()
                        val batchStudentRelationId = statement.getLong(batchStudentRelationIdIndex).toInt()
                        val batchId: Int? =
                            if (statement.isNull(batchIdIndex)) null
                            else statement.getLong(batchIdIndex).toInt()
                        // feeType is stored as an integer code. feeTypeFromOrdinal must stay the
                        // inverse of the feeTypeToCode used when writing.
                        val feeType = FeeTypeConverters.feeTypeFromOrdinal(statement.getLong(feeTypeIndex).toInt())
                        // feeAmount is read as a double exactly as stored, with no rounding.
                        val feeAmount = statement.getDouble(feeAmountIndex)
                        // Any non-zero stored integer counts as true, so 1 and 2 both give true
                        // and 0 gives false. The binder writes 1 or 0.
                        val isAdvance = statement.getLong(isAdvanceIndex).toInt() != 0
                        val partialFeeSupport = statement.getLong(partialFeeSupportIndex).toInt() != 0
                        // The start date is required. The raw millis, or null for a NULL column,
                        // go through millisToDate, and a null result aborts the whole read with
                        // IllegalStateException. The finally block still closes the statement, and
                        // no partial list is returned.
                        val feeStartFromDate = UiUtils.millisToDate(
                            if (statement.isNull(feeStartFromDateIndex)) null else statement.getLong(feeStartFromDateIndex)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        // The end date and ignoreDueTill stay nullable. A NULL column passes null
                        // into millisToDate, and whatever comes back is kept as it is.
                        val feeEndOnDate = UiUtils.millisToDate(
                            if (statement.isNull(feeEndOnDateIndex)) null else statement.getLong(feeEndOnDateIndex)
                        )
                        val ignoreDueTill = UiUtils.millisToDate(
                            if (statement.isNull(ignoreDueTillIndex)) null else statement.getLong(ignoreDueTillIndex)
                        )
                        val description: String? =
                            if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                        // Constructor arguments are positional and follow the SQL column order.
                        // Swapping two Int or Date arguments still compiles but puts values in the
                        // wrong fields.
                        result.add(
                            FeeStudentRelationEntity(
                                feeStudentRelationId, feeCategoryId, studentId, batchStudentRelationId, batchId,
                                feeType, feeAmount, isAdvance, partialFeeSupport, feeStartFromDate, feeEndOnDate,
                                ignoreDueTill, description
                            )
                        )
                    }
                    // The list is the value of the try expression, and so of this branch. The
                    // finally block runs before the list is returned.
                    result
                } finally {
                    statement.close()
                }
            }
            3 -> {
                // This is the same batch move as case 1, applied to Attendance rows.
                val statement = connection.prepare("UPDATE Attendance SET batchId = ? WHERE batchStudentRelationId = ?")
                try {
                    statement.bindLong(1, firstValue.toLong())
                    statement.bindLong(2, secondValue.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                // The query and row mapping are identical to case 2, with the same argument order:
                // studentId first, batchStudentRelationId second.
                val statement = connection.prepare("SELECT * FROM FeeStudentRelation WHERE studentId = ? AND batchStudentRelationId = ?")
                try {
                    statement.bindLong(1, firstValue.toLong())
                    statement.bindLong(2, secondValue.toLong())
                    val feeStudentRelationIdIndex = getColumnIndexOrThrow(statement, "feeStudentRelationId")
                    val feeCategoryIdIndex = getColumnIndexOrThrow(statement, "feeCategoryId")
                    val studentIdIndex = getColumnIndexOrThrow(statement, "studentId")
                    val batchStudentRelationIdIndex = getColumnIndexOrThrow(statement, "batchStudentRelationId")
                    val batchIdIndex = getColumnIndexOrThrow(statement, "batchId")
                    val feeTypeIndex = getColumnIndexOrThrow(statement, "feeType")
                    val feeAmountIndex = getColumnIndexOrThrow(statement, "feeAmount")
                    val isAdvanceIndex = getColumnIndexOrThrow(statement, "isAdvance")
                    val partialFeeSupportIndex = getColumnIndexOrThrow(statement, "partialFeeSupport")
                    val feeStartFromDateIndex = getColumnIndexOrThrow(statement, "feeStartFromDate")
                    val feeEndOnDateIndex = getColumnIndexOrThrow(statement, "feeEndOnDate")
                    val ignoreDueTillIndex = getColumnIndexOrThrow(statement, "ignoreDueTill")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val result = ArrayList<FeeStudentRelationEntity>()
                    while (statement.step()) {
                        val feeStudentRelationId: Int? =
                            if (statement.isNull(feeStudentRelationIdIndex)) null
                            else statement.getLong(feeStudentRelationIdIndex).toInt()
                        val feeCategoryId = statement.getLong(feeCategoryIdIndex).toInt()
                        val studentId = statement.getLong(studentIdIndex).toInt()
                        val batchStudentRelationId = statement.getLong(batchStudentRelationIdIndex).toInt()
                        val batchId: Int? =
                            if (statement.isNull(batchIdIndex)) null
                            else statement.getLong(batchIdIndex).toInt()
                        val feeType = FeeTypeConverters.feeTypeFromOrdinal(statement.getLong(feeTypeIndex).toInt())
                        val feeAmount = statement.getDouble(feeAmountIndex)
                        val isAdvance = statement.getLong(isAdvanceIndex).toInt() != 0
                        val partialFeeSupport = statement.getLong(partialFeeSupportIndex).toInt() != 0
                        val feeStartFromDate = UiUtils.millisToDate(
                            if (statement.isNull(feeStartFromDateIndex)) null else statement.getLong(feeStartFromDateIndex)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val feeEndOnDate = UiUtils.millisToDate(
                            if (statement.isNull(feeEndOnDateIndex)) null else statement.getLong(feeEndOnDateIndex)
                        )
                        val ignoreDueTill = UiUtils.millisToDate(
                            if (statement.isNull(ignoreDueTillIndex)) null else statement.getLong(ignoreDueTillIndex)
                        )
                        val description: String? =
                            if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                        result.add(
                            FeeStudentRelationEntity(
                                feeStudentRelationId, feeCategoryId, studentId, batchStudentRelationId, batchId,
                                feeType, feeAmount, isAdvance, partialFeeSupport, feeStartFromDate, feeEndOnDate,
                                ignoreDueTill, description
                            )
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            5 -> {
                // Selects installments whose feeStudentRelationId belongs to any fee relation of
                // student firstValue under batch-student relation secondValue. An empty subquery
                // yields an empty list.
                val statement = connection.prepare("SELECT * FROM Installment WHERE feeStudentRelationId IN (SELECT feeStudentRelationId FROM FeeStudentRelation WHERE studentId = ? AND batchStudentRelationId = ?)")
                try {
                    statement.bindLong(1, firstValue.toLong())
                    statement.bindLong(2, secondValue.toLong())
                    val installmentIdIndex = getColumnIndexOrThrow(statement, "installmentId")
                    val feeStudentRelationIdIndex = getColumnIndexOrThrow(statement, "feeStudentRelationId")
                    val labelIndex = getColumnIndexOrThrow(statement, "label")
                    val installmentAmountIndex = getColumnIndexOrThrow(statement, "installmentAmount")
                    val installmentDueDateIndex = getColumnIndexOrThrow(statement, "installmentDueDate")
                    val result = ArrayList<InstallmentEntity>()
                    while (statement.step()) {
                        val installmentId: Int? =
                            if (statement.isNull(installmentIdIndex)) null
                            else statement.getLong(installmentIdIndex).toInt()
                        // Unlike installmentId, feeStudentRelationId is read without a null check.
                        val feeStudentRelationId = statement.getLong(feeStudentRelationIdIndex).toInt()
                        val label: String? = if (statement.isNull(labelIndex)) null else statement.getText(labelIndex)
                        val installmentAmount = statement.getDouble(installmentAmountIndex)
                        val dueDateMillis: Long? =
                            if (statement.isNull(installmentDueDateIndex)) null
                            else statement.getLong(installmentDueDateIndex)
                        // A NULL due date, or any millis that millisToDate maps to null, stops the
                        // read with IllegalStateException.
                        val installmentDueDate = UiUtils.millisToDate(dueDateMillis)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        // InstallmentEntity takes the amount first and the id third, which differs
                        // from the column order. Any change to the constructor must be mirrored in
                        // this call.
                        result.add(
                            InstallmentEntity(installmentAmount, feeStudentRelationId, installmentId, label, installmentDueDate)
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            else -> {
                // The fallback branch moves FeePayment rows of batch-student relation secondValue
                // to batch firstValue.
                val statement = connection.prepare("UPDATE FeePayment SET batchId = ? WHERE batchStudentRelationId = ?")
                try {
                    statement.bindLong(1, firstValue.toLong())
                    statement.bindLong(2, secondValue.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
