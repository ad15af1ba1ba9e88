/*
 * One student search result with identity, contact and roll data; assigned batch entries are held
 * in an untyped ArrayList.
 */
package app.finance.model

import app.entity.Status2
import java.util.ArrayList

data class StudentSearchItem(
    val studentId: Int,
    val status: Status2,
    val pic: String?,
    val name: String,
    val fatherName: String?,
    val address: String?,
    val rollNumber: Int,
    val mobileT: String,
    val mobileW: String,
    val assignedBatchStudentSearchItem: ArrayList<*>,
)
