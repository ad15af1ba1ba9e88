package app.state2

/** Where a long job (an export, a server call) stands: running, done, or failed. */
enum class ExportStatus {
    LOADING,
    SUCCESS,
    FAILURE
}
