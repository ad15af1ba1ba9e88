/*
 * Sends a question to the assistant API as a JSON body with the stored user's uuid under "uid",
 * and returns the server's reply wrapper.
 */
package app.pipeline

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import com.syst.tuitionapp2.data.network.TufeeResponse
import com.google.gson.JsonObject

class AskQuestionLambda(private val repository: TuitionRepository, private val question : String) {
    suspend operator fun invoke(): TufeeResponse<String> {
        val request = JsonObject()
        val user: GoogleUser? = repository.sharePrefHelper.userStore.value
        // With no stored user, Gson writes uid as JSON null instead of failing.
        request.addProperty("uid", user?.uuid)
        request.addProperty("question", question)
        return repository.whatsapi.askAssistant(request)
    }
}
