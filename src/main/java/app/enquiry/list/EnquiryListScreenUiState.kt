/*
 * Snapshot of the enquiry list screen, holding both the unfiltered rows and their filtered,
 * grouped view.
 */
package app.enquiry.list

import app.enquiry.model.EnquiryListDataModel
import app.entity.EnquiryEntity

data class EnquiryListScreenUiState(
    val selectedFilter: EnquiryFilter,
    val searchQuery: String,
    val enquiries: List<EnquiryListDataModel>,
    val allEnquiries: List<EnquiryEntity>
)
