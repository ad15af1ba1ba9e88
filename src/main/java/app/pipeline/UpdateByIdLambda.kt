package app.pipeline

import app.entity.StaffAttendance

object UpdateByIdLambda {
    suspend operator fun invoke(repository: SyncRepository, request: StaffAttendance) {
        // A null attendanceId throws instead of updating nothing.
        repository.dao.updateStaffAttendance(request.attendanceId!!)
    }
}
