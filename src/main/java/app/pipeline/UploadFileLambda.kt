/*
 * Uploads one multipart file part to the importStudents endpoint and returns the server's wrapper
 * around the StudentDto list.
 */
package app.pipeline

import com.syst.tuitionapp2.data.network.TufeeResponse
import com.syst.tuitionapp2.data.network.dto.StudentDto
import okhttp3.MultipartBody

class UploadFileLambda(private val repository: TuitionRepository, private val part: MultipartBody.Part) {
    suspend operator fun invoke(): TufeeResponse<List<StudentDto>> = repository.serverApis.importStudents(part)
}
