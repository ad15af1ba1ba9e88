package app.entity

import com.google.gson.Gson

class BatchEntity(
    val batchId: Int?,
    val courseId: Int,
    val batchName: String,
    val batchStatus: Status2,
    val monthlyFee: Double,
    val capacity: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchEntity) return false

        if (batchId != other.batchId) return false
        if (courseId != other.courseId) return false
        if (batchName != other.batchName) return false
        if (batchStatus != other.batchStatus) return false
        // monthlyFee is compared by compareTo, matching the monthlyFee.hashCode() used in
        // hashCode.
        if (monthlyFee.compareTo(other.monthlyFee) != 0) return false
        if (capacity != other.capacity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = batchId?.hashCode() ?: 0
        result = 31 * result + courseId
        result = 31 * result + batchName.hashCode()
        result = 31 * result + batchStatus.hashCode()
        result = 31 * result + monthlyFee.hashCode()
        result = 31 * result + capacity.hashCode()
        return result
    }

    /**
     * Output is JSON from Gson's reflection, so property names appear exactly as declared.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
