/*
 * Pairs a student with fee records; both totals are summed once, at construction, from
 * dueFeeItemDataList.
 */
package app.finance.model

import app.entity.Gender
import app.entity.Status2

data class StudentDueItem(
    val studentId: Int,
    val name: String,
    val father: String?,
    val gender: Gender,
    val pic: String?,
    val mobileW: String,
    val mobileT: String,
    val rollNumber: String?,
    val status: Status2,
    val dueFeeItemDataList: List<FeeData>,
) {
    /**
     * Example: dues of 300 and 200 give 500.
     */
    val totalDueAmount = dueFeeItemDataList.sumOf { it.dueFeeAmount }

    private val totalPaidAmount = dueFeeItemDataList.sumOf { feeData -> feeData.feePayments.sumOf { it.paidAmount } }

    /**
     * Returns a copy, so this instance and its totals stay unchanged.
     */
    fun applyToAll(applyDueOnly: Boolean): StudentDueItem {
        return this.copy(dueFeeItemDataList = dueFeeItemDataList.map { it.recalculateDues(applyDueOnly) })
    }
}
