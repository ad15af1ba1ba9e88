package app.entity

/** Stored as its position: Male 0, Female 1. */
enum class Gender {
    Male,
    Female
}
