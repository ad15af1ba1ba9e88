/*
 * Holds everything the student profile screen shows. studentProfile stays null until it loads, and
 * the document builders read it together with assignedBatches.
 */
package app.studentprofile

import app.entity.ExamEntity
import app.entity.StudentEntity

data class StudentProfileUiState(
    val studentProfile: StudentEntity?,
    val assignedBatches: List<BatchDetails>,
    val showDeleteStudentConfirmDialog: Boolean,
    val showRegistrationMessageDialog: Boolean,
    val exams: List<StudentProfileExamModel>,
    val editExam: ExamEntity?,
    val studentReportDateSelectionDialog: Boolean,
    val idCardSelectionDialog: Boolean,
    val isGeneratingDoc: Boolean,
    val isDeletingStudent: Boolean
)
