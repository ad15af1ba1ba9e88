/*
 * Holds every field of the enquiry form as display text, with the two dates kept as dd/MM/yyyy
 * strings, plus the enquiry's status. Instances are never changed in place; every edit builds a
 * new one with copy.
 */
package app.enquiry

import app.entity.Status2

/**
 * Both the update and the compare-and-set loops depend on the data-class copy and equals.
 */
data class EnquiryUiState(
    val studentName: String,
    val studentNameError: String,
    val mobileNumber: String,
    val email: String,
    val address: String,
    val mainSubject: String,
    val enquiryDate: String,
    val followUpDate: String,
    val enquiryStatus: Status2,
) {
    // The string form carries the screen state's original name
    override fun toString(): String =
        "AddEnquiryScreenUiState(studentName=" + studentName + ", studentNameError=" + studentNameError +
            ", mobileNumber=" + mobileNumber + ", email=" + email + ", address=" + address +
            ", mainSubject=" + mainSubject + ", enquiryDate=" + enquiryDate + ", followUpDate=" +
            followUpDate + ", enquiryStatus=" + enquiryStatus + ")"
}
