/*
 * Retrofit contract for the user account. Three calls post a Gson JsonObject and get back a
 * TufeeResponse carrying a GoogleUser, and one uploads a student file as multipart and gets back
 * the parsed students. The paths have no leading slash, so they resolve under the base URL's path.
 */
package app.network.api

import com.google.gson.JsonObject
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import com.syst.tuitionapp2.data.network.TufeeResponse
import com.syst.tuitionapp2.data.network.dto.StudentDto
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserApi {
    @POST("syncUser")
    suspend fun syncUser(@Body body: JsonObject): TufeeResponse<GoogleUser>

    @POST("upsertUserProfile")
    suspend fun upsertUserProfile(@Body body: JsonObject): TufeeResponse<GoogleUser>

    @POST("loginUser")
    suspend fun loginUser(@Body body: JsonObject): TufeeResponse<GoogleUser>

    /**
     * This is the only call that takes a multipart file part instead of a JsonObject body.
     */
    @Multipart
    @POST("importStudents")
    suspend fun importStudents(@Part file: MultipartBody.Part): TufeeResponse<List<StudentDto>>
}
