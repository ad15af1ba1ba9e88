package app.pipeline

import q6.s_2

class RegisterUserLambda(private val repository: TuitionRepository, private val uuid: String, private val authGmail: String, private val name: String) {
    suspend operator fun invoke(): Any {
        // These keys are what the server receives; renaming one changes the request.
        val request = s_2()
        request.a("uuid", uuid)
        request.a("authGmail", authGmail)
        request.a("name", name)
        return repository.serverApis.registerUser(request)
    }
}
