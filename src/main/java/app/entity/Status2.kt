package app.entity

/** Active or closed, for students, staff, batches and enquiries; stored as 1 and 0. */
enum class Status2 {
    Active,
    Close
}
