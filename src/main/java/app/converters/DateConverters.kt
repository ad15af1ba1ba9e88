package app.converters

import app.ui.UiUtils
import java.util.Date

/** Dates are stored as epoch milliseconds in INTEGER columns. */
object DateConverters {
    @JvmStatic
    fun millisToDate(value: Long?): Date? = UiUtils.millisToDate(value)

    @JvmStatic
    fun dateToMillis(date: Date?): Long? = UiUtils.dateToMillis(date)
}
