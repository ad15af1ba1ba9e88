/*
 * Runs two deletes keyed by one enquiry id, each in its own writable, transactional
 * performSuspending call; the second runs only if the first returns.
 */
package app.pipeline

import app.dao.DeleteByIdStatement
import app.entity.EnquiryEntity
import androidx.room.util.performSuspending

suspend fun pageFlush(owner: SyncRepository, request: EnquiryEntity) {
    val dao = owner.crudDao

    val enquiryId = request.enquiryId!!

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(enquiryId, 4)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(enquiryId, 15)
    )
}
