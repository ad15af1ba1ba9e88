package app.handlers

import app.restore.DispatchTarget
import com.google.android.gms.tasks.OnFailureListener

/**
 * The end of a backup download (kind 0, the only one): the caller's finish action runs when the
 * download fails, and when the restore that follows it is done.
 */
class FinishHandler(val kind: Int, val onFinished: () -> Any?) : OnFailureListener, DispatchTarget {
    override fun onFailure(exception: Exception) {
        onFinished()
    }

    override fun dispatch() {
        onFinished()
    }
}
