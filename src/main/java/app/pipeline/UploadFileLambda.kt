package app.pipeline

import okhttp3.MultipartBody

/**
 * Sends one multipart part for bulk upload; the server result comes back untyped.
 */
class UploadFileLambda(private val repository: TuitionRepository, private val part: MultipartBody.Part) {
    suspend operator fun invoke(): Any = repository.serverApis.bulkUploadStudent(part)
}
