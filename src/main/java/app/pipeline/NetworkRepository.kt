package app.pipeline

import app.state2.DataState
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import kotlinx.coroutines.flow.Flow

/**
 * The web API as the ViewModels call it. Each call is a flow of DataState: LOADING, then one
 * SUCCESS (data is the reply) or FAILURE (message says why), as executeSafeFlow emits them.
 */
interface NetworkRepository {
    /** Sends the admin's institute profile (upsertUserProfile); SUCCESS carries the GoogleUser. */
    fun upsertUserProfile(
        uuid: String,
        authGmail: String,
        name: String,
        instituteName: String,
        mobileNumber: String,
        countryCode: String,
        instituteGmail: String,
        instituteAddress: String,
    ): Flow<DataState<GoogleUser>>

    /** Asks the assistant (askAssistant); SUCCESS carries the answer as a String. */
    fun getResponsePaginated(query: String): Flow<DataState<String>>
}
