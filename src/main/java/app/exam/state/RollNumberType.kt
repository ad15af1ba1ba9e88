package app.exam.state

/** How a list of students is ordered: by name or by roll number. */
enum class RollNumberType {
    Name,
    RollNumber
}
