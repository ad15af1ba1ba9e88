package app.zensavik.model

/** Order of the due-fee list; the filter sheet offers the entries by name, in this order. */
enum class SortBy {
    Name,
    Fees,
    Students
}
