/*
 * A staff entry for lists: id, name, optional picture and position.
 */
package app.finance.model

data class StaffListItem(
    val staffId: Int,
    val pic: String?,
    val name: String,
    val position: String?,
)
