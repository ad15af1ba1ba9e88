/*
 * Describes a batch with its image, name, status and default fee settings. Although declared as a
 * data class, it supplies its own equals, hashCode and toString, so only copy and componentN come
 * from generated code; toString returns JSON.
 */
package app.entity

import com.google.gson.Gson

data class BatchEntity(
    val batchId: Int?,
    val batchImage: Int,
    val batchName: String,
    val batchStatus: Status2,
    val batchDefaultFeeAmount: Double,
    val batchDefaultFeeType: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchEntity) return false

        if (batchId != other.batchId) return false
        if (batchImage != other.batchImage) return false
        if (batchName != other.batchName) return false
        if (batchStatus != other.batchStatus) return false
        // batchDefaultFeeAmount is compared by compareTo, matching the batchDefaultFeeAmount.hashCode() used in
        // hashCode.
        if (batchDefaultFeeAmount.compareTo(other.batchDefaultFeeAmount) != 0) return false
        if (batchDefaultFeeType != other.batchDefaultFeeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = batchId?.hashCode() ?: 0
        result = 31 * result + batchImage
        result = 31 * result + batchName.hashCode()
        result = 31 * result + batchStatus.hashCode()
        result = 31 * result + batchDefaultFeeAmount.hashCode()
        // An Int's hashCode is the value itself, so this adds batchDefaultFeeType the same way
        // batchImage is added above.
        result = 31 * result + batchDefaultFeeType.hashCode()
        return result
    }

    override fun toString(): String {
        // A new Gson instance is built on every call.
        return Gson().toJson(this)
    }
}
