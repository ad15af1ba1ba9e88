package app.pipeline

import app.dao.DeleteByIdStatement
import app.entity.EnquiryNoteEntity
import app.util2.AppUtils

suspend fun pageCursor(owner: SyncRepository, request: EnquiryNoteEntity) {
    val dao = owner.dao

    // A null enquiryNoteId throws here, so the statement never runs.
    val noteId = request.enquiryNoteId!!

    AppUtils.runWithTransaction(
        DeleteByIdStatement(noteId, 28),
        dao.database,
        false,
        true
    )
}
