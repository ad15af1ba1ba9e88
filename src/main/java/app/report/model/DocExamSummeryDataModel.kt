/*
 * Groups one exam's batch, subject, maximum marks and date with one row per student and the
 * institute details.
 */
package app.report.model

import java.util.Date

data class DocExamSummeryDataModel(
    val batchName : String,
    val subject : String,
    val maxMarks : Double,
    val date : Date,
    val examList : List<ExamListDataModel>,
    val adminData: DocInstituteDataModel
){

    /**
     * One student's row. Marks may be null, so readers must handle a missing score.
     */
    data class ExamListDataModel(
        val studentName : String,
        val fatherName : String,
        val number : String,
        val marks : Double?,
        val batchName : String,
    )
}
