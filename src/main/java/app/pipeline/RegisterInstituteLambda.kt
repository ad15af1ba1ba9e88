package app.pipeline

import q6.s_2

class RegisterInstituteLambda(private val repository: TuitionRepository, private val uuid: String, private val authGmail: String, private val name: String, private val instituteName: String, private val mobileNumber: String, private val countryCode: String, private val instituteGmail: String, private val instituteAddress: String) {
    suspend operator fun invoke(): Any {
        // All eight fields are sent exactly as given; none is checked for being empty, and a key
        // rename changes the request.
        val request = s_2()
        request.a("uuid", uuid)
        request.a("authGmail", authGmail)
        request.a("name", name)
        request.a("instituteName", instituteName)
        request.a("mobileNumber", mobileNumber)
        request.a("countryCode", countryCode)
        request.a("instituteGmail", instituteGmail)
        request.a("instituteAddress", instituteAddress)
        return repository.serverApis.registerInstitute(request)
    }
}
