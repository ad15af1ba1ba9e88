package exam.model

import app.backup.DateUtils
import app.finance.model.BatchListItem
import java.util.Date

/**
 * Data class representing the filter state for exam list screen
 * @property startDate of filter
 * @property endDate of filter
 * @property batch selected filter
 */

data class ExamFilterDataModel(
    val startDate: Date = DateUtils.firstDayOfMonth(Date()),
    val endDate: Date = DateUtils.lastDayOfMonth(Date()),
    val batch: BatchListItem? = null,
    val count: Int = 0,
)
