/*
 * Groups the search query, sort order, optional batch filter and student-status filter.
 */
package app.zensavik

import app.zensavik.model.SortBy
import app.zensavik.model.StatusBy

data class DueFeeFilterData(
    val searchQuery: String,
    val sortBy: SortBy,
    val filterBatchId: Int?,
    val studentStatus: StatusBy,
)
