package app.dao

import db.AppDatabase

/**
 * Each property holds its own EntityInserter, built when FeeDaos is constructed. The integer
 * argument is the only thing that tells them apart.
 */
class FeeDaos(val database: AppDatabase) {

    val insertFeeCategoryStatement = EntityInserter(4)
    val insertFeeReceiptStatement = EntityInserter(5)
    val insertFeePaymentStatement = EntityInserter(6)
    val insertSalaryStatement = EntityInserter(7)
    val insertInstallmentRetain = EntityInserter(8)
    val insertFeeStudentRelationRetain = EntityInserter(9)
    val insertFeePaymentRetain = EntityInserter(10)
    val insertFeeReceiptRetain = EntityInserter(11)
    val updateReceiptBatchSql = EntityInserter(0)
    val updatePaymentBatchSql = EntityInserter(1)
    val updateExamBatchSql = EntityInserter(2)
    val updateAttendanceBatchSql = EntityInserter(3)
}
