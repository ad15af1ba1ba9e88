/*
 * Runs a server request inside a flow and reports it as DataState values: LOADING first, then one
 * SUCCESS or FAILURE. The handler's result becomes the SUCCESS payload. A failed response, null
 * data or any thrown exception ends as FAILURE with a message.
 */
package app.pipeline

import android.util.Log
import com.google.gson.Gson
import app.state2.DataState
import app.state2.ExportStatus
import com.syst.tuitionapp2.data.network.TufeeResponse
import kotlinx.coroutines.flow.FlowCollector

class SafeFlowExecutor<T, R>(
    private val request: suspend () -> TufeeResponse<T>,
    private val successHandler: suspend (T) -> R
) {
    suspend operator fun invoke(collector: FlowCollector<DataState<R>>) {
        collector.emit(DataState(ExportStatus.LOADING, null, null))
        val state: DataState<R> = try {
            val serverResponse = request()
            if (!serverResponse.isSuccessful) {
                // No SUCCESS follows a failure.
                DataState(ExportStatus.FAILURE, null, serverResponse.message ?: "Something went wrong")
            } else {
                // Successful but null data throws here and becomes FAILURE in the catch.
                val responseData = serverResponse.data!!
                val result = successHandler(responseData)
                // The result is serialized only for logging, but a result Gson cannot serialize
                // throws here and becomes FAILURE.
                Log.d("ApiResponse", "executeSafeFlow: ${Gson().toJson(result)}")
                DataState(ExportStatus.SUCCESS, result, serverResponse.message)
            }
        } catch (e: Exception) {
            // Handler exceptions land here too, so a failing successHandler also yields FAILURE.
            DataState(ExportStatus.FAILURE, null, e.message ?: "Something went wrong")
        }
        collector.emit(state)
    }
}
