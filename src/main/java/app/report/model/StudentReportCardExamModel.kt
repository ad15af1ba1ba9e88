/*
 * Holds one dated exam result: batch, topic, total and gained marks, and optional remarks.
 */
package app.report.model

import java.util.Date

data class StudentReportCardExamModel(
    val date: Date,
    val batchName: String,
    val topic: String,
    val totalMarks: Double,
    val gainMarks: Double,
    val remarks: String?
)
