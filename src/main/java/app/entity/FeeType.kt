package app.entity

/** Stored as its position, the code FeeTypeConverters.feeTypeToCode gives. */
enum class FeeType {
    Monthly,
    CourseWise,
    Installment,
    OneTime,
    Quarterly
}
