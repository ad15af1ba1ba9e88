package app.enquiry.model

import app.backup.DateUtils
import app.entity.EnquiryEntity
import java.util.Date

/** The enquiries made on one day, as the enquiry list shows them under that day's heading. */
data class EnquiryListDataModel(val date: Date, val enquiryList: List<EnquiryEntity>) {
    /** The same enquiries, under the name the export reads them by. */
    val items: List<EnquiryEntity> get() = enquiryList
}

/** Groups the enquiries by the day of their enquiry date, keeping the list's order. */
fun List<EnquiryEntity>.toEnquiryGroups(): List<EnquiryListDataModel> =
    groupBy { DateUtils.formatDate("dd/MM/yyyy", it.dateOfEnquiry) }
        .map { (day, items) -> EnquiryListDataModel(DateUtils.parseDate(day, "dd/MM/yyyy"), items) }
