/*
 * Holds a staff member's record: name and contact details, gender, position, salary type and
 * amount, start and optional end date, qualification and status. Equality compares all fourteen
 * constructor fields one by one, returning false at the first difference, and hashCode combines
 * the same fourteen in the same order, so equal records always share a hash.
 */
package app.entity

import java.util.Date

class StaffEntity(
    val staffId: Int?,
    val name: String,
    val pic: String?,
    val mobile: String?,
    val mobile2: String?,
    val address: String?,
    val gender: Gender,
    val position: String?,
    val salaryType: SalaryType,
    val salary: Double,
    val startDate: Date,
    val endDate: Date?,
    val qualification: String?,
    val status: Status2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaffEntity) return false

        if (staffId != other.staffId) return false
        if (name != other.name) return false
        if (pic != other.pic) return false
        if (mobile != other.mobile) return false
        if (mobile2 != other.mobile2) return false
        if (address != other.address) return false
        if (gender != other.gender) return false
        if (position != other.position) return false
        if (salaryType != other.salaryType) return false
        // Salary is compared through compareTo rather than ==, matching the salary.hashCode() used
        // in hashCode.
        if (salary.compareTo(other.salary) != 0) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (qualification != other.qualification) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staffId?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        // pic, mobile, mobile2, address, position, endDate and qualification are nullable;
        // Kotlin's hashCode on a nullable value returns 0 for null, so each absent field adds 0
        // before the next multiply by 31.
        result = 31 * result + pic.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + mobile2.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + salaryType.hashCode()
        result = 31 * result + salary.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + qualification.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "StaffEntity(staffId=$staffId, name=$name, pic=$pic, mobile=$mobile, mobile2=$mobile2, address=$address, gender=$gender, position=$position, salaryType=$salaryType, salary=$salary, startDate=$startDate, endDate=$endDate, qualification=$qualification, status=$status)"
    }


}
