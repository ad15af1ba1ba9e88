package app.converters

import app.entity.SalaryType

/** Salary types are stored as 0 Monthly, 1 Daily, 2 Hourly; other codes read as Monthly. */
object SalaryTypeConverters {
    @JvmStatic
    fun salaryTypeFromCode(code: Int?): SalaryType = when (code) {
        0 -> SalaryType.Monthly
        1 -> SalaryType.Daily
        2 -> SalaryType.Hourly
        else -> SalaryType.Monthly
    }

    @JvmStatic
    fun salaryTypeCode(salaryType: SalaryType): Int = when (salaryType) {
        SalaryType.Monthly -> 0
        SalaryType.Daily -> 1
        SalaryType.Hourly -> 2
    }
}
