package app.state2

/**
 * data's meaning depends on status; message may be null.
 */
data class DataState<T> (val status: ExportStatus, val data: T?, val message: String?)
