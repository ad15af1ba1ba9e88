package exam.model

import app.backup.DateUtils
import app.backup.DateUtils.firstDayOfMonth
import app.backup.DateUtils.lastDayOfMonth
import app.finance.model.BatchListItem
import java.util.Date

/**
 * Data class representing the filter state for exam list screen
 * @property startDate of filter
 * @property endDate of filter
 * @property batch selected filter
 */

data class ExamFilterDataModel(
    val startDate: Date = Date().firstDayOfMonth(),
    val endDate: Date = Date().lastDayOfMonth(),
    val batch: BatchListItem? = null,
    val count: Int = 0,
)
