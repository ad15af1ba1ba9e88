package app.zensavik.model

/** Student status filter of the due-fee list; the filter sheet offers the entries by name. */
enum class StatusBy {
    Active,
    Close,
    Pause
}
