package app.fees

import androidx.room.coroutines.createFlow
import app.dao.DaoQueryCallable

/**
 * Does not return normally: the Room flow keeps emitting until this coroutine is cancelled.
 */
suspend fun CollectedFeesViewModel.loadBatches() {
    val dao = collectedFeeRepository.dao
    // Observes the Batch table and hands every emission to the view model
    createFlow(dao.database, false, arrayOf("Batch"), DaoQueryCallable(17))
        .collect(FeeStateCollector(this, 0))
}
