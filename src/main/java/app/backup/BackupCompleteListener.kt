package app.backup

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.File

class BackupCompleteListener(
    val branch: Int,
    val target: Any?,
    val payload: Any?,
) : OnCompleteListener<Any> {
    /**
     * Branch 0 deletes the file in target and then reports success through payload. The other
     * branch, Firebase Messaging's own listener merged into this class, stands in
     * BackupCompleteListenerLibrary.kt, out of the build (the library isn't served here).
     */
    override fun onComplete(task: Task<Any>) {
        val payloadValue = payload
        val targetValue = target
        when (branch) {
            0 -> {
                (targetValue as File).delete()
                (payloadValue as (Any?) -> Any?).invoke("BackUp Saved")
            }
        }
    }
}
