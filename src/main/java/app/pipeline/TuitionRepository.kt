package app.pipeline

import app.backup.UserSession
import app.dao.FeeDaos
import app.network.api.AssistantApi
import app.network.api.UserApi
import q6.s_2

class TuitionRepository(val serverApis: UserApi,
                        val whatsapi: AssistantApi,
                        val localDao: FeeDaos,
                        val sharePrefHelper: UserSession):NetworkRepository {

    /**
     * The identity handler passes the synced data through unchanged.
     */
    fun observeUser(uuid : String) =
        executeSafeFlow({
            val request = s_2()
            request.a("uuid", uuid)
            serverApis.syncUser(request)
        }, { data -> data })


}
