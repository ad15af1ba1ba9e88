package app.receipt

/** The message templates for each kind of SMS/WhatsApp message, stored as JSON under "smsType". */
data class ReceiptTemplate(
    val registration: String,
    val dueFess: String,
    val feePayment: String,
    val attendance: String,
    val examResult: String,
    val enquiry: String,
    val birthday: String,
)
