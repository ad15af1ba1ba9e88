package app.batch.data

/** The local data writes, under the name the batch info screen's delete reads them by. */
typealias BatchLocalDataSource = app.pipeline.SyncRepository
