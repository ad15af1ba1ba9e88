package app.pipeline

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import q6.s_2

class AskQuestionLambda(private val repository: TuitionRepository, private val question : String) {
    suspend operator fun invoke(): Any {
        val request = s_2()
        val user: GoogleUser? = repository.sharePrefHelper.currentUser.value
        // uid is sent as null when no user is signed in.
        request.a("uid", user?.uid)
        request.a("question", question)
        return repository.whatsapi.askQuestion(request)
    }
}
