package app.enquiry.list

/** The enquiry list's filter chips, in the order they are shown. */
enum class EnquiryFilter(val categoryName: String) {
    All("All"),
    Active("Active"),
    Closed("Closed"),
    Today("Today"),
}
