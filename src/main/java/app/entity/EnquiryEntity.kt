/*
 * Records an enquiry under a student name with a contact number, optional address, topic and
 * email, the enquiry and follow-up dates, and a status. Equality checks all nine fields in
 * declaration order and hashCode combines the same nine with the 31 multiplier.
 */
package app.entity

import java.util.Date

class EnquiryEntity(
    val enquiryId: Int?,
    val studentName: String,
    val number: String,
    val address: String?,
    val topic: String?,
    val email: String?,
    val dateOfEnquiry: Date,
    val followUpDate: Date,
    val enquiryStatus: Status2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnquiryEntity) return false

        if (enquiryId != other.enquiryId) return false
        if (studentName != other.studentName) return false
        if (number != other.number) return false
        if (address != other.address) return false
        if (topic != other.topic) return false
        if (email != other.email) return false
        if (dateOfEnquiry != other.dateOfEnquiry) return false
        // Both dates must match to the millisecond, as java.util.Date equality compares getTime
        // values.
        if (followUpDate != other.followUpDate) return false
        if (enquiryStatus != other.enquiryStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enquiryId?.hashCode() ?: 0
        result = 31 * result + studentName.hashCode()
        result = 31 * result + number.hashCode()
        // address, topic and email are nullable; Kotlin's nullable hashCode turns null into 0, so
        // an enquiry with none of them still hashes without error.
        result = 31 * result + address.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + dateOfEnquiry.hashCode()
        result = 31 * result + followUpDate.hashCode()
        result = 31 * result + enquiryStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "EnquiryEntity(enquiryId=$enquiryId, studentName=$studentName, number=$number, address=$address, topic=$topic, email=$email, dateOfEnquiry=$dateOfEnquiry, followUpDate=$followUpDate, enquiryStatus=$enquiryStatus)"
    }
}
