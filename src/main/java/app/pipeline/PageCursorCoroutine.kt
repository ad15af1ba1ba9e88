/*
 * Deletes by one enquiry note id in a single writable, transactional performSuspending call; a
 * null id throws first.
 */
package app.pipeline

import app.dao.DeleteByIdStatement
import app.entity.EnquiryNoteEntity
import androidx.room.util.performSuspending

suspend fun pageCursor(owner: SyncRepository, request: EnquiryNoteEntity) {
    val dao = owner.crudDao

    val noteId = request.enquiryNoteId!!

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(noteId, 28)
    )
}
