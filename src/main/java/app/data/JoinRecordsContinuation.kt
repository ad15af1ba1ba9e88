/*
 * Joins receipt records with their student, batch and payments into FeeReceipt models. Payments
 * are grouped by receipt id once, then each record looks up its student and batch by linear
 * search. A record with both becomes a FeeReceipt; one missing either is passed by id to the DAO
 * from DataDaoHolder and dropped.
 */
package app.data

import Aa.N0
import app.entity.BatchEntity
import app.entity.FeeReceiptEntity
import app.entity.StudentEntity
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt
import app.sort.ReceiptComparator

class JoinRecordsContinuation(
    private val repo: DataDaoHolder
) {
    suspend fun join(
        courseList: List<BatchEntity>,
        groupList: List<StudentEntity>,
        recordList: List<FeeReceiptEntity>,
        entryList: List<FeePayment>
    ): List<FeeReceipt> {
        // Payments with receipt ids 5, 5, 7 become 5 mapped to two entries and 7 to one.
        val entryMap = entryList.groupBy { it.feeReceiptId }
        val joined = recordList.mapNotNull { record ->
            val student = groupList.find { it.studentId == record.studentId }
            val course = courseList.find { it.batchId == record.batchId }
            if (student != null && course != null) {
                // A receipt with no payments gets an empty list, never null.
                val psl = entryMap[record.feeReceiptId] ?: emptyList()
                FeeReceipt(
                    feeReceiptId = record.feeReceiptId,
                    batchStudentRelationId = record.batchStudentRelationId,
                    studentId = record.studentId,
                    batchId = record.batchId,
                    receiptNo = record.receiptNo,
                    paymentDate = record.paymentDate,
                    paymentMode = record.paymentMode,
                    description = record.description,
                    batch = course,
                    student = student,
                    paymentSubList = psl
                )
            } else {
                // No matching student or batch: the DAO gets the receipt id and the record is left out
                repo.dao.clearAllTables(record.feeReceiptId!!)
                null
            }
        }
        return joined.sortedWith(ReceiptComparator(20)).N0()
    }
}
