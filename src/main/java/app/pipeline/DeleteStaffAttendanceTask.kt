package app.pipeline

import app.entity.StaffAttendance

object DeleteStaffAttendanceTask {
    suspend operator fun invoke(repository: SyncRepository, request: StaffAttendance) {
        // A null staffAttendanceId throws instead of deleting nothing.
        repository.crudDao.deleteStaffAttendance(request.staffAttendanceId!!)
    }
}
