/*
 * Holds one batch row: id, image, name, Status2 value and active and close integers.
 */
package app.finance.model

import app.entity.Status2

data class BatchListItem(
    val batchId : Int,
    val batchImage: Int,
    val batchName: String,
    val batchStatus: Status2,
    val active: Int,
    val close: Int
)
