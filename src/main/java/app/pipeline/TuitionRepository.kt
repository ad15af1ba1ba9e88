package app.pipeline

import app.backup.UserSession
import app.dao.FeeDaos
import app.network.api.AssistantApi
import app.network.api.UserApi
import app.state2.DataState
import com.google.gson.JsonObject
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import kotlinx.coroutines.flow.Flow

class TuitionRepository(val serverApis: UserApi,
                        val whatsapi: AssistantApi,
                        val localDao: FeeDaos,
                        val sharePrefHelper: UserSession):NetworkRepository {

    /** The synced user is kept in the session, where the expiry checks read it, and passed on. */
    @Suppress("UNCHECKED_CAST")
    fun observeUser(uuid : String) =
        executeSafeFlow({
            val request = JsonObject()
            request.addProperty("uuid", uuid)
            serverApis.syncUser(request)
        }, SaveGoogleUserReturnLambda(this, null) as suspend (GoogleUser) -> GoogleUser)

    /** The saved profile comes back as the user, which is kept in the session and passed on. */
    @Suppress("UNCHECKED_CAST")
    override fun upsertUserProfile(
        uuid: String, authGmail: String, name: String, instituteName: String, mobileNumber: String,
        countryCode: String, instituteGmail: String, instituteAddress: String,
    ): Flow<DataState<GoogleUser>> = executeSafeFlow(
        RegisterInstituteLambda(this, uuid, authGmail, name, instituteName, mobileNumber, countryCode, instituteGmail, instituteAddress)::invoke,
        SaveGoogleUserReturnLambda(this, null) as suspend (GoogleUser) -> GoogleUser,
    )

    /** The assistant's answer text is passed on unchanged. */
    @Suppress("UNCHECKED_CAST")
    override fun getResponsePaginated(query: String): Flow<DataState<String>> = executeSafeFlow(
        AskQuestionLambda(this, query)::invoke,
        StringPassthroughLambda(2, null) as suspend (String) -> String,
    )
}
