package app.ui.screens2

import android.app.Activity
import android.graphics.Bitmap
import app.report.model.DocIdCardDataModel
import app.imaging.BitmapHolder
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
            val photoHolder = Ref.ObjectRef<Bitmap?>()
            // Photo decoding runs on IO. The holder carries the bitmap back to this coroutine.
            withContext(Dispatchers.IO) {
                LoadPhotoJob(photoHolder, student).run()
            }
            val now = Date()
            // First batch that has already started and has not ended yet
            var batch: AssignedBatchStudentSearchItem? = null
            for (item in student.batches) {
                // before() is strict, so a batch starting exactly now is skipped. A null end date
                // means the batch is open-ended.
                if (item.startDate.before(now)) {
                    val end = item.endDate
                    if (end == null || end.after(now)) {
                        batch = item
                        break
                    }
                }
            }
            // With no current batch the card shows an empty class name.
            val className = batch?.name ?: ""
            val fatherName = student.fatherName?.let { it } ?: ""
            val address = student.address?.let { it } ?: ""
            val bitmap = photoHolder.element
            // Without a photo, the card gets no image holder.
            val holder = bitmap?.let { BitmapHolder(it) }
            val sessionProfile = viewModel.sharePrefHelper.buildUserProfile()
            val idCard = DocIdCardDataModel(
                classId = classId,
                studentName = student.name,
                className = className,
                fatherName = fatherName,
                studentStatus = student.studentStatus,
                address = address,
                imageHolder = holder,
                sessionProfile = sessionProfile
            )
            // Rendering uses the activity, so it runs on Main, one student after another.
            withContext(Dispatchers.Main) {
                IdCardRenderer(activity, idCard).run()
            }
        }
        var currentState: StudentListUiState
        // This compare-and-set loop retries if another update lands in between, so fields changed
        // concurrently are kept.
        do {
            currentState = viewModel.uiStateFlow.value
        } while (!viewModel.uiStateFlow.compareAndSet(
                currentState,
                currentState.copy(shouldNavigateBack = false)
            )
        )
        // Shown only after every student has been rendered.
        viewModel.sharePrefHelper.showMessage(
            1, "Generated given student's id cards at Download/SampleApp/ID Cards"
        )
    }
}
