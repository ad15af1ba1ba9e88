/*
 * Merges four observed repository streams into one stream of Unit signals and forwards each signal
 * to the given collector.
 */
package data.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class DataSyncCoroutine(private val dependencies: DataSyncDependencies) {

    suspend fun collectAll(collector: FlowCollector<Unit>) {
        val dao = dependencies.newDataDao
        val studentsFlow = dao.observeStudents()
        val assignmentsFlow = dao.observeFeeStudents()
        val paymentsFlow = dao.observeFeePayments()
        val installmentsFlow = dao.observeInstallments()

        // combine waits for every source's first value and then fires on each later one; flowOn
        // runs that upstream work on the IO dispatcher, while emit runs in the caller's context.
        combine(studentsFlow, assignmentsFlow, paymentsFlow, installmentsFlow) { _, _, _, _ ->
            Unit
        }.flowOn(Dispatchers.IO).collect {
            collector.emit(it)
        }
    }
}
