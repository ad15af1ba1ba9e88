/*
 * Pairs a Date with a list of ExamListItemDataModel entries.
 */
package exam.model

import java.util.Date

data class ExamDataModel(
    val date: Date,
    val exams: List<ExamListItemDataModel>,
)
