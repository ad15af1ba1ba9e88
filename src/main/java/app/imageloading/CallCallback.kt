/*
 * Serves two roles. As an OkHttp Callback, it resumes a suspended coroutine with the response or
 * the I/O error. As a one-argument function, it either cancels an OkHttp Call (kind 0) or saves an
 * attendance status (any other kind). What target and continuation hold depends on kind, and a
 * mismatch fails with ClassCastException at the cast.
 */
package app.imageloading

import androidx.lifecycle.viewModelScope
import app.attendance.RelationController
import app.attendance.SaveAttendanceAction
import app.attendance2.StudentAttendanceItem
import app.entity.AttendanceStatus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CallCallback(
    val kind: Int,
    val target: Any?,
    val continuation: Any?
) : Callback, (Any?) -> Unit {
    override fun onResponse(call: Call, response: Response) {
        (continuation as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that was cancelled never resumes the continuation, so only other I/O
        // errors reach it.
        if (!call.isCanceled()) {
            (continuation as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // Errors thrown while cancelling are ignored.
                try {
                    (target as Call).cancel()
                } catch (e: Throwable) {
                }
            }
            else -> {
                // Any kind other than 0 expects data to be an AttendanceStatus, target a
                // RelationController and continuation a StudentAttendanceItem.
                val attendanceStatus = data as AttendanceStatus
                val relationController = target as RelationController
                val item = continuation as StudentAttendanceItem
                val viewModel = relationController.viewModel
                // The save runs in the view model's scope, so invoke returns before it finishes,
                // and it stops if that scope is cancelled.
                viewModel.viewModelScope.launch { SaveAttendanceAction(item, attendanceStatus, viewModel)() }
            }
        }
    }
}
