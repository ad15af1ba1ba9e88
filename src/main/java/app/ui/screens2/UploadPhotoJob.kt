/*
 * Uploads a file chosen by the user. The content Uri is copied into a cache file, which is wrapped
 * as a multipart form field named "file" with the MIME type that the content resolver reports.
 * When that succeeds, an upload lambda and a save lambda built on the network repository are
 * passed to executeSafeFlow, and SelectionState code 5 collects the resulting flow. If the copy
 * returns no file or anything throws, only an error toast is shown.
 */
package app.ui.screens2

import android.net.Uri
import app.backup.copyUriToCacheFile
import app.fees.installment.FeeRepositoryImpl
import app.pipeline.SaveStudentsLambda
import app.pipeline.SyncRepository
import app.pipeline.TuitionRepository
import app.pipeline.UploadFileLambda
import app.pipeline.executeSafeFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadPhotoJob(
    private val viewModel: StudentsViewModel,
    private val fileUri: Uri
) {

    suspend fun run() {
        val context = viewModel.sharePrefHelper.context
        var result: MultipartBody.Part? = null
        try {
            val file = context.copyUriToCacheFile(fileUri)
            if (file != null) {
                val name = file.getName()
                // getType can return null. Then the request body is created with no media type, as
                // it also is when toMediaTypeOrNull cannot parse the type.
                val mimeType = context.getContentResolver().getType(fileUri)
                result = MultipartBody.Part.createFormData(
                    "file",
                    name,
                    file.asRequestBody(
                        if (mimeType != null) mimeType.toMediaTypeOrNull() else null
                    )
                )
            } else {
                result = null
            }
        } catch (e: Exception) {
            result = null
        }

        if (result != null) {
            val repo = viewModel.studentRepository
            // These casts require the repository chain to be FeeRepositoryImpl, SyncRepository and
            // TuitionRepository. A mismatch throws ClassCastException, which the try block above
            // does not catch.
            val dataRepo = (repo as FeeRepositoryImpl).dataRepository
            val tuitionRepo = (dataRepo as SyncRepository).networkRepository as TuitionRepository
            val uploadLambda = UploadFileLambda(tuitionRepo, result)
            val storeLambda = SaveStudentsLambda(tuitionRepo)
            val combinedFlow = executeSafeFlow(uploadLambda::invoke, storeLambda::invoke)
            combinedFlow.collect(SelectionState(viewModel, 5))
        } else {
            viewModel.sharePrefHelper.showToast(
                1,
                "Something went wrong with file selection"
            )
        }
    }
}
