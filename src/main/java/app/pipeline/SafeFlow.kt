package app.pipeline

import app.state2.DataState
import com.syst.tuitionapp2.data.network.TufeeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A cold flow that makes the request when collected and reports it as SafeFlowExecutor does. */
fun <T, R> executeSafeFlow(
    request: suspend () -> TufeeResponse<T>,
    successHandler: suspend (T) -> R,
): Flow<DataState<R>> = flow { SafeFlowExecutor(request, successHandler)(this) }
