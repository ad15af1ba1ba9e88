package app.dao

import app.persistence.AppDatabase

/**
 * Each property holds its own EntityInserter, built when FeeDaos is constructed. The integer
 * argument is the only thing that tells them apart.
 */
class FeeDaos(val database: AppDatabase) {

    val installmentLoader = EntityInserter(4)
    val feeRelationDetailLoader = EntityInserter(5)
    val feePaymentBatchUpdater = EntityInserter(6)
    val feeReceiptLoader = EntityInserter(7)
    val feeStudentLoader = EntityInserter(8)
    val salaryWriter = EntityInserter(9)
    val batchStudentWriter = EntityInserter(10)
    val feeCategoryWriter = EntityInserter(11)
    val examDeleter = EntityInserter(0)
    val feeReceiptBatchUpdater = EntityInserter(1)
    val feeRelationLoader = EntityInserter(2)
    val attendanceBatchUpdater = EntityInserter(3)
}
