/*
 * Builds a JSON body from the profile and institute fields and sends it to the upsertUserProfile
 * endpoint, returning the server's user wrapper. TuitionRepository.upsertUserProfile passes this
 * invoke to executeSafeFlow, which then saves the returned user. The server reads the quoted key
 * strings, so renaming a constructor parameter leaves the request unchanged, but editing a key
 * string changes it.
 */
package app.pipeline

import com.google.gson.JsonObject
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import com.syst.tuitionapp2.data.network.TufeeResponse

class RegisterInstituteLambda(private val repository: TuitionRepository, private val uuid: String, private val authGmail: String, private val name: String, private val instituteName: String, private val mobileNumber: String, private val countryCode: String, private val instituteGmail: String, private val instituteAddress: String) {
    suspend operator fun invoke(): TufeeResponse<GoogleUser> {
        val request = JsonObject()
        request.addProperty("uuid", uuid)
        request.addProperty("authGmail", authGmail)
        request.addProperty("name", name)
        request.addProperty("instituteName", instituteName)
        request.addProperty("mobileNumber", mobileNumber)
        request.addProperty("countryCode", countryCode)
        request.addProperty("instituteGmail", instituteGmail)
        request.addProperty("instituteAddress", instituteAddress)
        return repository.serverApis.upsertUserProfile(request)
    }
}
