package app.pipeline

import app.dao.DeleteByIdStatement
import app.entity.EnquiryEntity
import app.util2.AppUtils

suspend fun pageFlush(owner: SyncRepository, request: EnquiryEntity) {
    val dao = owner.dao

    // A null enquiryId throws here. Otherwise both statements run in order, each in its own call.
    val enquiryId = request.enquiryId!!

    AppUtils.runWithTransaction(
        DeleteByIdStatement(enquiryId, 4),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(enquiryId, 15),
        dao.database,
        false,
        true
    )
}
