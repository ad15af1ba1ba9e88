/*
 * Packages a single DELETE as a function of a SQLite connection, so the caller supplies the
 * connection and the statement runs there. The constructor fixes both the row key and the
 * statement, and invoke picks a branch by caseIndex. Each branch prepares its SQL, binds entityId
 * as parameter 1, steps once and closes the statement. All branches share this shape and differ
 * only in table and filter column, so any change to binding or cleanup has to be repeated in every
 * branch. No count of deleted rows is returned, and a key that matches nothing leaves the tables
 * unchanged without error.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

// caseIndex picks one DELETE statement; entityId is bound to its single parameter.
class DeleteByIdStatement(
    private val entityId: Int,
    private val caseIndex: Int,
) : (SQLiteConnection) -> Unit {
    /**
     * The when is the whole body and yields Unit; indices 0 to 28 each have their own branch, and
     * any other value, such as -1 or 29, lands in the attendance delete at the end.
     */
    override fun invoke(connection: SQLiteConnection): Unit = when (caseIndex) {
        // Student-keyed delete that removes every Exam row whose studentId equals entityId.
        0 -> {
            val statementX = connection.prepare("DELETE FROM Exam WHERE studentId =?")
            try {
                // SQLite parameters are numbered from 1, so index 1 is the lone placeholder; the
                // Int id is widened to Long because bindLong is the integer binder.
                statementX.bindLong(1, entityId.toLong())
                // A DELETE produces no result rows, so one step executes it fully; the returned
                // flag is not checked.
                statementX.step()
            } finally {
                // Closing in finally releases the prepared statement even when bind or step
                // throws, and the exception still reaches the caller.
                statementX.close()
            }
            // The explicit Unit makes the branch value match invoke's declared Unit type, whatever
            // the try expression evaluates to.
            Unit
        }
        1 -> {
            // Same table as case 2, but here entityId is a student id and may remove several
            // relation rows; SQLite matches table names without regard to letter case.
            val statementX = connection.prepare("DELETE FROM BatchStudentRelation WHERE studentId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        2 -> {
            // Removes at most the one relation row whose own id is entityId.
            val statementX = connection.prepare("DELETE FROM batchStudentRelation WHERE batchStudentRelationId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        3 -> {
            // Installments are located through FeeStudentRelation, so this only finds rows while
            // the matching relation rows still exist; once case 10 has removed them for the same
            // id, the subquery is empty and nothing is deleted.
            val statementX = connection.prepare("DELETE FROM Installment WHERE feeStudentRelationId IN (SELECT feeStudentRelationId FROM FeeStudentRelation WHERE batchStudentRelationId = ?)")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        4 -> {
            // Removes all notes belonging to one enquiry, while case 28 removes a single note by
            // its own id.
            val statementX = connection.prepare("DELETE FROM EnquiryNote WHERE enquiryId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        5 -> {
            // FeePayment is cleared by batch-student relation here, by student in case 7 and by
            // batch in case 14.
            val statementX = connection.prepare("DELETE FROM FeePayment WHERE batchStudentRelationId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        6 -> {
            // Deletes one salary row by its own id, whereas case 19 clears all salaries for a
            // staff member.
            val statementX = connection.prepare("DELETE FROM salary WHERE salaryId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        7 -> {
            val statementX = connection.prepare("DELETE FROM FeePayment WHERE studentId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        8 -> {
            // Removes the student row itself; rows in other tables keyed by the same studentId are
            // not touched by this branch.
            val statementX = connection.prepare("DELETE FROM student WHERE studentId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        9 -> {
            val statementX = connection.prepare("DELETE FROM Exam WHERE batchId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        10 -> {
            // Deletes the fee-student links for one batch-student relation; case 3 reads these
            // rows, so running this first leaves case 3 nothing to match.
            val statementX = connection.prepare("DELETE FROM FeeStudentRelation WHERE batchStudentRelationId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        11 -> {
            val statementX = connection.prepare("DELETE FROM Fee WHERE batchId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        12 -> {
            val statementX = connection.prepare("DELETE FROM BatchStudentRelation WHERE batchId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        13 -> {
            // Batch-wide form of the installment delete, again read through FeeStudentRelation, so
            // it finds nothing once case 21 has removed that batch's relation rows.
            val statementX = connection.prepare("DELETE FROM Installment WHERE feeStudentRelationId IN (SELECT feeStudentRelationId FROM FeeStudentRelation WHERE batchId = ?)")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        14 -> {
            val statementX = connection.prepare("DELETE FROM FeePayment WHERE batchId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        15 -> {
            // Deletes the enquiry row only; its notes are handled by case 4 or case 28.
            val statementX = connection.prepare("DELETE FROM enquiry WHERE enquiryId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        16 -> {
            val statementX = connection.prepare("DELETE FROM Fee WHERE studentId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        17 -> {
            val statementX = connection.prepare("DELETE FROM FeeReceipt WHERE studentId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        18 -> {
            // Removes ExamContainer rows for a batch, while Exam rows for the same batch are
            // removed by case 9.
            val statementX = connection.prepare("DELETE FROM ExamContainer WHERE batchId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        19 -> {
            val statementX = connection.prepare("DELETE FROM Salary WHERE staffId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        20 -> {
            // Fee rows are cleared by relation here, by batch in case 11 and by student in case
            // 16.
            val statementX = connection.prepare("DELETE FROM Fee WHERE batchStudentRelationId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        21 -> {
            val statementX = connection.prepare("DELETE FROM FeeStudentRelation WHERE batchId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        22 -> {
            val statementX = connection.prepare("DELETE FROM Attendance WHERE batchId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        23 -> {
            // Removes the batch row itself; child rows keyed by batchId are left to the other
            // cases.
            val statementX = connection.prepare("DELETE FROM batch WHERE batchId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        24 -> {
            val statementX = connection.prepare("DELETE FROM Attendance WHERE studentId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        25 -> {
            // Student-keyed installment delete through FeeStudentRelation.studentId, with the same
            // dependency on the relation rows still being present as cases 3 and 13.
            val statementX = connection.prepare("DELETE FROM Installment WHERE feeStudentRelationId IN (SELECT feeStudentRelationId FROM FeeStudentRelation WHERE studentId = ?)")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        26 -> {
            // Deletes the staff row by its own id.
            val statementX = connection.prepare("DELETE FROM staff WHERE staffId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        27 -> {
            val statementX = connection.prepare("DELETE FROM Attendance WHERE batchStudentRelationId =?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        28 -> {
            val statementX = connection.prepare("DELETE FROM enquiryNote WHERE enquiryNoteId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
        else -> {
            // Fallback for every unmatched caseIndex: deletes one attendance row by attendanceId,
            // unlike cases 22, 24 and 27, which clear attendance by batch, student or relation.
            val statementX = connection.prepare("DELETE FROM attendance WHERE attendanceId = ?")
            try {
                statementX.bindLong(1, entityId.toLong())
                statementX.step()
            } finally {
                statementX.close()
            }
            Unit
        }
    }
}
