/*
 * Builds and renders one ID card per student in the UI state's studentsList, one student at a
 * time. For each student, the photo is decoded on the IO dispatcher into a shared Ref. The first
 * batch that is running now is found, and the card model is built with the session profile.
 * IdCardRenderer then runs on the main thread. After the whole list has been rendered,
 * isGeneratingDoc is cleared and a toast reports where the cards were saved.
 */
package app.ui.screens2

import android.app.Activity
import android.graphics.Bitmap
import app.report.model.DocIdCardDataModel
import androidx.compose.ui.graphics.asImageBitmap
import app.finance.model.AssignedBatchStudentSearchItem
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateIdCardsJob(
    private val viewModel: StudentsViewModel,
    private val classId: Int,
    private val activity: Activity
) {

    suspend fun run() {
        val students = viewModel.uiState.value.studentsList
        for (student in students) {
            // Each student gets a new holder whose element starts as null. A photo that fails to
            // load therefore leaves no image, rather than the previous student's photo.
            val photoHolder = Ref.ObjectRef<Bitmap?>()
            // withContext suspends until the decode finishes, so photoHolder.element is set before
            // it is read below.
            withContext(Dispatchers.IO) {
                LoadPhotoJob(photoHolder, student).run()
            }
            val now = Date()
            // First batch that has already started and has not ended yet
            var batch: AssignedBatchStudentSearchItem? = null
            // Example: an entry with a join date of yesterday and no end date is chosen. An entry
            // whose end date has passed is skipped. If no entry qualifies, the batch name is
            // empty.
            for (entry in student.assignedBatchStudentSearchItem) {
                val item = entry as AssignedBatchStudentSearchItem
                if (item.joinDate.before(now)) {
                    val end = item.endDate
                    if (end == null || end.after(now)) {
                        batch = item
                        break
                    }
                }
            }
            val className = batch?.batchName ?: ""
            val fatherName = student.fatherName?.let { it } ?: ""
            val address = student.address?.let { it } ?: ""
            val bitmap = photoHolder.element
            // Without a photo, the card gets no student image.
            val holder = bitmap?.asImageBitmap()
            val sessionProfile = viewModel.sharePrefHelper.buildUserProfile()
            val idCard = DocIdCardDataModel(
                idCard = classId,
                studentName = student.name,
                batchName = className,
                fatherName = fatherName,
                studentContactNumber = student.mobileT,
                studentAddress = address,
                studentImage = holder,
                instituteData = sessionProfile
            )
            // Rendering runs on the main thread, one card at a time, so cards are produced in list
            // order.
            withContext(Dispatchers.Main) {
                IdCardRenderer(activity, idCard).run()
            }
        }
        // This compare-and-set retry loop clears only isGeneratingDoc. If another coroutine
        // changes the state between the read and the write, the loop re-reads the state instead of
        // overwriting that change.
        var currentState: StudentListScreenUiState
        do {
            currentState = viewModel.uiStateFlow.value
        } while (!viewModel.uiStateFlow.compareAndSet(
                currentState,
                currentState.copy(isGeneratingDoc = false)
            )
        )
        viewModel.sharePrefHelper.showToast(
            1, "Generated given student's id cards at Download/SampleApp/ID Cards"
        )
    }
}
