/*
 * Retrofit contract that posts a JSON body to the assistant endpoint and gets back a wrapped
 * String.
 */
package app.network.api

import com.google.gson.JsonObject
import com.syst.tuitionapp2.data.network.TufeeResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AssistantApi {
    @POST("assistant")
    suspend fun askAssistant(@Body body: JsonObject): TufeeResponse<String>
}
