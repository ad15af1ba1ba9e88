package app.pipeline

import app.entity.StaffAttendance

object UpdateByIdLambda {
    suspend operator fun invoke(repository: SyncRepository, request: StaffAttendance) {
        // A null staffAttendanceId throws instead of updating nothing.
        repository.crudDao.updateStaffAttendance(request.staffAttendanceId!!)
    }
}
