package app.enquiry.model

import app.backup.DateUtils
import app.entity.EnquiryEntity
import java.util.Date

/** The enquiries made on one day, as the enquiry list shows them under that day's heading. */
data class EnquiryGroup(val date: Date, val items: List<EnquiryEntity>)

/** Groups the enquiries by the day of their enquiry date, keeping the list's order. */
fun List<EnquiryEntity>.toEnquiryGroups(): List<EnquiryGroup> =
    groupBy { DateUtils.formatDate("dd/MM/yyyy", it.dateOfEnquiry) }
        .map { (day, items) -> EnquiryGroup(DateUtils.parseDate(day, "dd/MM/yyyy"), items) }
