package app.batch

import app.entity.Status2

/** One batch with today's attendance counts and the number of students expected today. */
class BatchSummary {
    var batchId: Int = 0
    var batchName: String = ""
    var batchImage: Int = 0
    var batchStatus: Status2 = Status2.Active
    var presentCount: Int = 0
    var absentCount: Int = 0
    var leaveCount: Int = 0
    var holidayCount: Int = 0
    var totalAttendees: Int = 0
}
