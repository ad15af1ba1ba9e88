package app.pipeline

import android.util.Log
import app.state2.DataState
import app.state2.ExportStatus
import bb.f_2
import com.syst.tuitionapp2.data.network.TufeeResponse
import q6.m_2

class SafeFlowExecutor<T, R>(
    private val request: suspend () -> TufeeResponse<T>,
    private val successHandler: suspend (T) -> R
) {
    /**
     * LOADING is emitted first, then exactly one SUCCESS or FAILURE.
     */
    suspend operator fun invoke(collector: f_2<DataState<R?>>) {
        try {
            collector.c(DataState(ExportStatus.LOADING, null, null))
            val serverResponse = request()
            if (!serverResponse.isSuccessful) {
                collector.c(DataState(ExportStatus.FAILURE, null, serverResponse.message ?: "Something went wrong"))
                // Returns early so no SUCCESS follows a failure.
                return
            }
            // Successful but null data throws here and is emitted as FAILURE by the catch.
            val responseData = serverResponse.data!!
            val result = successHandler(responseData)
            Log.d("ApiResponse", "executeSafeFlow: ${m_2().g(result)}")
            collector.c(DataState(ExportStatus.SUCCESS, result, serverResponse.message))
        } catch (e: Exception) {
            collector.c(DataState(ExportStatus.FAILURE, null, e.message ?: "Something went wrong"))
        }
    }
}
