package com.syst.tuitionapp2.ui.main.attendance.attendanceSms.model

import java.util.Date

/** The attendance SMS screen's argument: the batch and the day whose attendance is sent. */
data class AttendanceSmsData(val date: Date, val batchId: Int)
