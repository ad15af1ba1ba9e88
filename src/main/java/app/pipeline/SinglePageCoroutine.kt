package app.pipeline

import app.dao.DeleteByIdStatement
import app.entity.AttendanceEntity
import app.util2.AppUtils

/**
 * Runs a single statement keyed by the attendance id.
 */
suspend fun singlePage(owner: SyncRepository, request: AttendanceEntity) {
    val dao = owner.dao

    // A null attendanceId throws here, so the statement never runs.
    val attendanceId = request.attendanceId!!

    AppUtils.runWithTransaction(
        DeleteByIdStatement(attendanceId, 29),
        dao.database,
        false,
        true
    )
}
