/*
 * Sends uuid, authGmail and name as JSON to the loginUser endpoint and returns its user wrapper,
 * with none of the institute fields.
 */
package app.pipeline

import com.google.gson.JsonObject
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import com.syst.tuitionapp2.data.network.TufeeResponse

class RegisterUserLambda(private val repository: TuitionRepository, private val uuid: String, private val authGmail: String, private val name: String) {
    suspend operator fun invoke(): TufeeResponse<GoogleUser> {
        val request = JsonObject()
        request.addProperty("uuid", uuid)
        request.addProperty("authGmail", authGmail)
        request.addProperty("name", name)
        return repository.serverApis.loginUser(request)
    }
}
