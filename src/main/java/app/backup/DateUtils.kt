/*
 * Date helpers built on SimpleDateFormat and Calendar in the default time zone, mostly at
 * whole-day precision, which they get by formatting a Date as dd/MM/yyyy and parsing it back.
 * addMonths keeps month-end dates on the month end, and countMonthsBetween steps through addMonths
 * and caches each result by date pair. formatDateRange picks a month label, a month span or a
 * day-to-day range depending on whether the dates sit on month boundaries.
 */
package app.backup

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    fun formatDayMonthYear(date: Date?): String {
        return formatDate("dd/MM/yyyy", date)
    }

    /**
     * Counts inclusively by stepping a cursor one month at a time until it passes endDate: 15 Jan
     * to 15 Mar steps to 15 Feb, 15 Mar and 15 Apr, giving 3. Equal dates give 1, and an endDate
     * before startDate gives 0.
     */
    fun countMonthsBetween(startDate: Date, endDate: Date): Int {
        val key = Pair(startDate, endDate)
        // Date equality compares millisecond times, so the same days at different times of day are
        // separate cache entries.
        monthSpanCache[key]?.let { return it }

        var count = 0
        var cursor = startDate
        while (cursor <= endDate) {
            cursor = cursor.addMonths(1)
            count++
        }
        monthSpanCache[key] = count
        return count
    }

    /**
     * Memo for countMonthsBetween, kept for the object's lifetime; entries are never removed.
     */
    private val monthSpanCache = mutableMapOf<Pair<Date, Date>, Int>()

    fun parseDate(dateString: String, format: String): Date {
        return try {
            // A ParseException or a null result yields the current date and time rather than an
            // error.
            SimpleDateFormat(format, Locale.US).parse(dateString) ?: Date()
        } catch (e: ParseException) {
            Date()
        }
    }

    fun formatDate(format: String, date: Date?): String {
        // A null date yields an empty string, which formatDateRange relies on when one end is
        // missing.
        return date?.let { SimpleDateFormat(format, Locale.US).format(it) } ?: ""
    }

    fun Date.lastDayOfMonth(): Date {
        val cal = Calendar.getInstance().apply { time = this@lastDayOfMonth }
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE))
        return cal.time.normalizeDate()
    }

    fun Date.firstDayOfMonth(): Date {
        val cal = Calendar.getInstance().apply { time = this@firstDayOfMonth }
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE))
        return cal.time.normalizeDate()
    }

    fun Date.isLastDayOfMonth(): Boolean {
        val cal = Calendar.getInstance().apply { time = this@isLastDayOfMonth }
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE))
        return formatDate("dd/MM/yyyy", this) == formatDate("dd/MM/yyyy", cal.time)
    }

    fun formatDateRange(
        start: Date?,
        end: Date?,
        singleMonthFormat: String,
        differentDayFormat: String
    ): String {
        // With either end missing, both ends go through differentDayFormat and the missing one
        // prints as empty, so a null start with an end of 20 March and dd-MM gives " to 20-03".
        if (start == null || end == null) return "${formatDate(differentDayFormat, start)} to ${formatDate(differentDayFormat, end)}"

        // Month labels are used only when start is the 1st and end is the final day of its month.
        return if (formatDate("dd/MM/yyyy", start) == formatDate(
                "dd/MM/yyyy",
                start.firstDayOfMonth()
            ) && end.isLastDayOfMonth()
        ) {
            if (formatDate("MM/yyyy", start) == formatDate("MM/yyyy", end)) {
                formatDate(singleMonthFormat, start)
            } else {
                val startCal = Calendar.getInstance().apply { time = start }
                val endCal = Calendar.getInstance().apply { time = end }
                val fmt = SimpleDateFormat("MMM yy", Locale.ENGLISH)
                val startLabel = fmt.format(startCal.time)
                val endLabel = fmt.format(endCal.time)

                val yearDiff = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)
                // Whole-month distance, ignoring days: January to February gives 1, which is
                // joined with a comma ("Jan yy, Feb yy"), and January to March gives 2, which is
                // joined with " to ".
                val monthDiffTotal = (yearDiff * 12) + (endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH))

                if (monthDiffTotal <= 1) {
                    startLabel + ", " + endLabel
                } else {
                    startLabel + " to " + endLabel
                }
            }
        } else {
            "${formatDate(differentDayFormat, start)} to ${formatDate(differentDayFormat, end)}"
        }
    }

    fun formatDateRangeOrDefault(
        start: Date?,
        end: Date?,
        singleMonthFormat: String = "MMM yyyy"
    ): String {
        return formatDateRange(start, end, singleMonthFormat, "dd-MM")
    }

    fun Date.normalizeDate(): Date {
        // Resets the time to local midnight of the same day.
        return parseDate(formatDate("dd/MM/yyyy", this), "dd/MM/yyyy")
    }

    fun Date.addDays(n: Int): Date {
        val cal = Calendar.getInstance().apply { time = this@addDays }
        cal.add(Calendar.DATE, n)
        return parseDate(formatDate("dd/MM/yyyy", cal.time), "dd/MM/yyyy")
    }

    fun Date.addMonths(n: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = this
        cal.add(Calendar.MONTH, n)

        return when {
            // A month-end input stays on the month end: for 30 April, Calendar gives 30 May, which
            // is then moved to 31 May, and 31 January lands on the last day of February.
            this.isLastDayOfMonth() -> cal.time.normalizeDate().lastDayOfMonth()
            else -> cal.time.normalizeDate()
        }
    }

    fun String.shiftMonthString(n: Int): String {
        val fmt = SimpleDateFormat("MM-yyyy", Locale.US)
        // Unparseable input throws ParseException here, unlike the shiftMonthString(offset, month)
        // overload, which falls back to the current date.
        val d = fmt.parse(this)!!
        val cal = Calendar.getInstance().apply { time = d }
        cal.add(Calendar.MONTH, n)
        return fmt.format(cal.time)
    }

    fun String.toShortMonthLabel(): String {
        val inputFmt = SimpleDateFormat("MM-yyyy", Locale.US)
        val outputFmt = SimpleDateFormat("MMM-yyyy", Locale.US)
        val d = inputFmt.parse(this)!!
        return outputFmt.format(d)
    }

    fun String.listDaysOfMonth(): List<String> {
        try {
            val inputFmt = SimpleDateFormat("MM-yyyy", Locale.US)
            val date = inputFmt.parse(this)
            val cal = Calendar.getInstance().apply { time = date!! }

            val minDay = cal.getActualMinimum(Calendar.DATE)
            val maxDay = cal.getActualMaximum(Calendar.DATE)

            val daysList = mutableListOf<String>()
            val outputFmt = SimpleDateFormat("dd-MM-yyyy", Locale.US)

            // February of a leap year gives 29 strings, from 01-02-yyyy to 29-02-yyyy; any
            // exception above returns an empty list instead.
            for (day in minDay..maxDay) {
                cal.set(Calendar.DATE, day)
                val compiledDate = outputFmt.format(cal.time)
                daysList.add(compiledDate)
            }
            return daysList
        } catch (e: Exception) {
            return emptyList()
        }
    }

    fun parseIsoDate(dateString: String): Date? {
        return try {
            // Only the text before the first 'T' is parsed, so a full timestamp becomes local
            // midnight of its date part.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString.split("T")[0])
        } catch (e: java.text.ParseException) {
            null
        }
    }

    fun Date.formatIsoDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(this)
    }

    /** The month ("MM-yyyy") offset months away from month, e.g. -1 and "01-2025" give "12-2024". */
    fun shiftMonthString(offset: Int, month: String): String {
        val calendar = Calendar.getInstance()
        // parseDate substitutes the current date when month does not parse, so bad input is
        // shifted from the current month.
        calendar.time = parseDate(month, "MM-yyyy")
        calendar.add(Calendar.MONTH, offset)
        return formatDate("MM-yyyy", calendar.time)
    }
}
