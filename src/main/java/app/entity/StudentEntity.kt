/*
 * Holds a student's record: name, parents, dob, gender, mobileW and mobileT, address,
 * aadharNumber, caste, school, roll number, standard, free-form additionalData and status.
 * Declared as a data class, it still overrides equals, hashCode and toString, so only copy and
 * componentN come from generated code. Equality walks all seventeen fields, and hashCode folds the
 * same seventeen with null mapped to 0.
 */
package app.entity

import com.google.gson.Gson
import java.util.Date

data class StudentEntity(
    val studentId: Int?,
    val pic: String?,
    val name: String,
    val father: String?,
    val mother: String?,
    val dob: Date?,
    val gender: Gender,
    val mobileW: String?,
    val mobileT: String?,
    val address: String?,
    val aadharNumber: String?,
    val caste: String?,
    val schoolName: String?,
    val rollNumber: String,
    val standard: String?,
    val additionalData: String?,
    val status: Status2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudentEntity) return false

        if (studentId != other.studentId) return false
        if (pic != other.pic) return false
        if (name != other.name) return false
        if (father != other.father) return false
        if (mother != other.mother) return false
        if (dob != other.dob) return false
        if (gender != other.gender) return false
        if (mobileW != other.mobileW) return false
        if (mobileT != other.mobileT) return false
        if (address != other.address) return false
        if (aadharNumber != other.aadharNumber) return false
        if (caste != other.caste) return false
        if (schoolName != other.schoolName) return false
        if (rollNumber != other.rollNumber) return false
        if (standard != other.standard) return false
        if (additionalData != other.additionalData) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = studentId?.hashCode() ?: 0
        // With studentId and pic both null, result stays 0 through this step, so the first nonzero
        // contribution comes from name.hashCode().
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (father?.hashCode() ?: 0)
        result = 31 * result + (mother?.hashCode() ?: 0)
        result = 31 * result + (dob?.hashCode() ?: 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + (mobileW?.hashCode() ?: 0)
        result = 31 * result + (mobileT?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (aadharNumber?.hashCode() ?: 0)
        result = 31 * result + (caste?.hashCode() ?: 0)
        result = 31 * result + (schoolName?.hashCode() ?: 0)
        result = 31 * result + rollNumber.hashCode()
        result = 31 * result + (standard?.hashCode() ?: 0)
        result = 31 * result + (additionalData?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        // Gson builds the JSON by reflection on every call and leaves out null fields by default,
        // so a student with no father or mother shows no such keys.
        return Gson().toJson(this)
    }
}
