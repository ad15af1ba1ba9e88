/*
 * Turns four Room query flows into one list of students who still owe fees. combine waits until
 * all four have emitted once, then rebuilds the whole list from their latest results on each later
 * emission, on the IO dispatcher. buildDueItems joins the rows in memory: payments and
 * installments go to their fee relation and fee relations to their student. Each fee's dues are
 * recalculated, and students with nothing owing are dropped.
 */
package app.zensavik

import androidx.room.coroutines.createFlow
import app.dao.DaoQueryCallable
import app.dao.SchoolQueries
import app.entity.StudentEntity
import app.finance.model.DueItemDataForQuery
import app.finance.model.DueItemInstallmentData
import app.finance.model.DueItemInstallmentDataForQuery
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.StudentDueItem
import data.sync.DataSyncDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * Every student who owes fees, with one FeeData per fee relation, worked out again whenever a
 * student, relation, payment or installment changes. The "isAdvance" setting is passed to
 * recalculateDues.
 */
@Suppress("UNCHECKED_CAST")
fun DataSyncDependencies.getZensaVik(): Flow<List<StudentDueItem>> {
    val db = newDataDao.database
    // The named tables are the ones whose changes re-run this query; a change to any other table
    // does not refresh the list.
    val students = createFlow(db, false, arrayOf("Student"), DaoQueryCallable(1))
    val dueItems = createFlow(
        db, false, arrayOf("FeeStudentRelation", "BatchStudentRelation", "Batch", "FeeCategory"), SchoolQueries(3)
    )
    val payments = createFlow(db, false, arrayOf("FeePayment", "FeeStudentRelation", "FeeCategory"), DaoQueryCallable(28))
    val installments = createFlow(db, false, arrayOf("Installment", "FeeStudentRelation"), DaoQueryCallable(25))
    // The setting is read again on each emission, so a changed setting shows only after the next
    // change to one of the tables.
    return combine(students, dueItems, payments, installments) { s, d, p, i ->
        buildDueItems(
            s as List<StudentEntity>,
            d as List<DueItemDataForQuery>,
            p as List<FeePayment>,
            i as List<DueItemInstallmentDataForQuery>,
            sharePrefHelper.isAdvancePlan()
        )
    }.flowOn(Dispatchers.IO)
}

private fun buildDueItems(
    students: List<StudentEntity>,
    dueItems: List<DueItemDataForQuery>,
    payments: List<FeePayment>,
    installments: List<DueItemInstallmentDataForQuery>,
    ignoreMinimumSetting: Boolean,
): List<StudentDueItem> {
    // Grouping by relation id lets each fee row look up its own payments and installments; a
    // relation with none gets an empty list.
    val paymentsByRelation = payments.groupBy { it.feeStudentRelationId }
    val installmentsByRelation = installments.groupBy { it.feeStudentRelationId }
    // A missing category falls back to id 1 and "Unknown", as in the student's batch report.
    val feeDataByStudent = dueItems.map { item ->
        FeeData(
            item.studentId, item.batchId, item.batchImage, item.batchName,
            item.batchStudentRelationId, item.joinDate, item.endDate,
            item.feeStudentRelationId, item.feeCategoryId ?: 1,
            item.feeCategoryName ?: "Unknown", item.feeStartFromDate,
            item.feeEndOnDate, item.feeType, item.feeAmount, item.partialFeeSupport,
            paymentsByRelation[item.feeStudentRelationId] ?: emptyList(),
            (installmentsByRelation[item.feeStudentRelationId] ?: emptyList()).map { x ->
                DueItemInstallmentData(x.installmentId, x.feeStudentRelationId, x.studentId, x.label, x.installmentDueDate, x.installmentAmount)
            }
        ).recalculateDues(ignoreMinimumSetting)
    }.groupBy { it.studentId }
    // mapNotNull skips students without any fee row, and the filter below drops those whose total
    // due is not above zero, so a student who is paid up on every fee is absent. The list keeps
    // the order of the students query.
    return students.mapNotNull { student ->
        val feeData = feeDataByStudent[student.studentId] ?: return@mapNotNull null
        StudentDueItem(
            studentId = student.studentId!!,
            name = student.name,
            father = student.father,
            gender = student.gender,
            pic = student.pic,
            mobileW = student.mobileW ?: "",
            mobileT = student.mobileT ?: "",
            rollNumber = student.rollNumber,
            status = student.status,
            dueFeeItemDataList = feeData,
        )
    }.filter { it.totalDueAmount > 0 }
}
