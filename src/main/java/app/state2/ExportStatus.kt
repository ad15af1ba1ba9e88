package app.state2

/** The stage a DataState reports: a result, a failure with its message, or work under way. */
enum class ExportStatus {
    SUCCESS,
    FAILURE,
    LOADING,
}
