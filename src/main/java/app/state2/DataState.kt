package app.state2

/**
 * data is untyped, so its meaning depends on status; message may be null.
 */
data class DataState (val status: ExportStatus, val data: Any?, val message: String?)
