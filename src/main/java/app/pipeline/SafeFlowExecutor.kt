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
    /**
     * LOADING is emitted first, then exactly one SUCCESS or FAILURE.
     */
    suspend operator fun invoke(collector: FlowCollector<DataState<R>>) {
        try {
            collector.emit(DataState(ExportStatus.LOADING, null, null))
            val serverResponse = request()
            if (!serverResponse.isSuccessful) {
                collector.emit(DataState(ExportStatus.FAILURE, null, serverResponse.message ?: "Something went wrong"))
                // Returns early so no SUCCESS follows a failure.
                return
            }
            // Successful but null data throws here and is emitted as FAILURE by the catch.
            val responseData = serverResponse.data!!
            val result = successHandler(responseData)
            Log.d("ApiResponse", "executeSafeFlow: ${Gson().toJson(result)}")
            collector.emit(DataState(ExportStatus.SUCCESS, result, serverResponse.message))
        } catch (e: Exception) {
            collector.emit(DataState(ExportStatus.FAILURE, null, e.message ?: "Something went wrong"))
        }
    }
}
