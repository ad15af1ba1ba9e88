package app.pipeline

import app.entity.BatchEntity

/** The local data writes that run in the background, away from the screen that asks for them. */
interface DataRepository {
    /** Saves the batch without waiting for the write. */
    fun saveBatch(batchData: BatchEntity)
}
