/*
 * One snapshot of the exam screen: the exam, its students and their sort order, which dialog is
 * open, and the edit form's values.
 */
package exam

import app.exam.AddExamUiState
import app.exam.model.ExamContainerDataModel
import app.exam.model.ExamStudentListItem
import app.students.filter.RollNumberType

data class AddViewExamUiState(
    val isUpdateAvailable: Boolean,
    val examStudentList: List<ExamStudentListItem>,
    val examContainerDataModel: ExamContainerDataModel?,
    val shortBy: RollNumberType,
    val showEditExamDialog: Boolean,
    val showDeleteExamDialog: Boolean,
    val addExamUiState: AddExamUiState
)
