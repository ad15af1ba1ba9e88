/*
 * Builds the fee data for one date range by combining four Room table observations, one of them
 * the fee receipts in that range, through FeeDataTransform. The combined flow runs on the IO
 * dispatcher.
 */
package app.fees

import androidx.room.coroutines.createFlow
import app.backup.DateUtils
import app.dao.DaoQueryCallable
import app.dao.DateRangeQuery
import app.fees.data.FeeDataTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import java.util.Date

fun CollectedFeesViewModel.feeData(dateRange: Pair<*, *>): Flow<*> {
    // Show the loading indicator while the data for the new range is gathered
    state.update { it.copy(isLoading = true) }
    // The pair is untyped, so these casts throw ClassCastException if either element is not a
    // Date.
    val startDate = dateRange.first as Date
    val endDate = dateRange.second as Date
    val feeRepository = collectedFeeRepository
    val dao = feeRepository.dao
    val batches = createFlow(dao.database, false, arrayOf("Batch"), DaoQueryCallable(20))
    val students = createFlow(dao.database, false, arrayOf("Student"), DaoQueryCallable(1))
    val receipts = createFlow(dao.database, false, arrayOf("FeeReceipt"), DateRangeQuery(startDate, endDate, 2))
    val installments = createFlow(dao.database, false, arrayOf("FeePayment", "FeeStudentRelation", "FeeCategory"), DaoQueryCallable(28))
    // Combine emits nothing until each of the four flows has emitted once. After that it calls the
    // transform with the latest value of each whenever any one of them emits again.
    return combine(batches, students, receipts, installments, FeeDataTransform(feeRepository, null))
        .flowOn(Dispatchers.IO)
}
