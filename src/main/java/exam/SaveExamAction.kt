package exam

import android.app.Activity
import app.report.model.DocExamSummeryDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveExamAction(
    private val viewModel: AddViewExamViewModel,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        val examData = viewModel.uiState.value.examContainerDataModel
        // Missing exam data falls back to empty names, zero max marks and the current date.
        // Students are ordered highest marks first; an absentee has no marks and comes last.
        val docExamSummeryDataModel = DocExamSummeryDataModel(
            batchName = examData?.batchName.orEmpty(),
            subject = examData?.examTopic.orEmpty(),
            maxMarks = examData?.examMaxMarks ?: 0.0,
            date = examData?.examDate ?: java.util.Date(),
            examList = viewModel.uiState.value.examStudentList.map {
                DocExamSummeryDataModel.ExamListDataModel(
                    it.name, "", it.mobileT ?: it.mobileW ?: "", if (it.isPresent) it.examMarks?.toDoubleOrNull() else null, it.batchName
                )
            }.sortedByDescending { it.marks }
                .toMutableList(),
            adminData = viewModel.sharePrefHelper.buildUserProfile()
        )
        // persistExam is always run on the main thread, even when invoked from IO.
        withContext(Dispatchers.Main) {
            persistExam(activity, docExamSummeryDataModel, viewModel)
        }
    }
}
