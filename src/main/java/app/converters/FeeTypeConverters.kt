package app.converters

import app.entity.FeeType

/** Fee types are stored as INTEGER codes; feeTypeFromOrdinal is the inverse of feeTypeToCode. */
object FeeTypeConverters {
    @JvmStatic
    fun feeTypeToCode(feeType: FeeType): Int = when (feeType) {
        FeeType.Monthly -> 0
        FeeType.CourseWise -> 1
        FeeType.Installment -> 2
        FeeType.OneTime -> 3
        FeeType.Quarterly -> 4
    }

    /** A code outside 0..4 reads as OneTime. */
    @JvmStatic
    fun feeTypeFromOrdinal(code: Int): FeeType = when (code) {
        0 -> FeeType.Monthly
        1 -> FeeType.CourseWise
        2 -> FeeType.Installment
        3 -> FeeType.OneTime
        4 -> FeeType.Quarterly
        else -> FeeType.OneTime
    }
}
