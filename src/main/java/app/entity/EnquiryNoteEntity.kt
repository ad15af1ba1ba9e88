/*
 * Stores one dated text note linked to an enquiry by enquiryId; equality and hashCode both cover
 * the note id, enquiry link, text and date.
 */
package app.entity

import java.util.Date

class EnquiryNoteEntity(
    val enquiryNoteId: Int?,
    val enquiryId: Int,
    val note: String,
    val noteDate: Date
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnquiryNoteEntity) return false

        if (enquiryNoteId != other.enquiryNoteId) return false
        if (enquiryId != other.enquiryId) return false
        if (note != other.note) return false
        if (noteDate != other.noteDate) return false

        return true
    }

    override fun hashCode(): Int {
        // With a null enquiryNoteId the seed is 0, so for enquiryId 7 the next step gives 31 * 0 +
        // 7 = 7.
        var result = enquiryNoteId?.hashCode() ?: 0
        result = 31 * result + enquiryId
        result = 31 * result + note.hashCode()
        result = 31 * result + noteDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "EnquiryNoteEntity(enquiryNoteId=$enquiryNoteId, enquiryId=$enquiryId, note=$note, noteDate=$noteDate)"
    }
}
