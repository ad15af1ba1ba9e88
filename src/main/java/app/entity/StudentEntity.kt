package app.entity

import com.google.gson.Gson
import java.util.Date

/**
 * Equality covers every field, so a null studentId differs from any assigned id even when the rest
 * match.
 */
class StudentEntity(
    val studentId: Int?,
    val code: String?,
    val name: String,
    val email: String?,
    val phone: String?,
    val dateOfBirth: Date?,
    val gender: Gender,
    val addressLine: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val postalCode: String?,
    val category: String?,
    val rollNumber: String,
    val section: String?,
    val remarks: String?,
    val status: Status2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudentEntity) return false

        if (studentId != other.studentId) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (phone != other.phone) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (gender != other.gender) return false
        if (addressLine != other.addressLine) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (country != other.country) return false
        if (postalCode != other.postalCode) return false
        if (category != other.category) return false
        if (rollNumber != other.rollNumber) return false
        if (section != other.section) return false
        if (remarks != other.remarks) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Each nullable field contributes 0 when null; a new property needs a line here and in equals.
     */
    override fun hashCode(): Int {
        var result = studentId?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + (addressLine?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + rollNumber.hashCode()
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + (remarks?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    /**
     * Gson builds the JSON by reflection over field names, so renaming a property changes this
     * output; a new Gson is made per call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
