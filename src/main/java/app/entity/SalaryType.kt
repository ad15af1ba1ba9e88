package app.entity

/** Stored as its position: Monthly 0, Daily 1, Hourly 2. */
enum class SalaryType {
    Monthly,
    Daily,
    Hourly
}
