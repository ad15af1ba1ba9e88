package app.enquiry2

import app.entity.EnquiryEntity
import app.entity.EnquiryNoteEntity

/** The enquiry display screen: the enquiry, its notes, the add-note dialog and the note picked for deletion. */
data class ViewEnquiryScreenUiState(
    val enquiry: EnquiryEntity?,
    val enquiryNotes: List<EnquiryNoteEntity>,
    val showAddNoteDialog: Boolean,
    val deleteNote: EnquiryNoteEntity?,
)
