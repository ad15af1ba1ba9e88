package app.backup

import android.content.Intent
import app.functions.ConnectionFunction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import java.io.File

class BackupCompleteListener(
    val branch: Int,
    val target: Any?,
    val payload: Any?,
) : OnCompleteListener<Any> {
    /**
     * Branch 0 deletes the file in target and then reports success through payload. Any other
     * branch hands the Intent in payload to the service.
     */
    override fun onComplete(task: Task<Any>) {
        val payloadValue = payload
        val targetValue = target
        when (branch) {
            0 -> {
                (targetValue as File).delete()
                (payloadValue as ConnectionFunction).invoke("BackUp Saved")
            }

            else -> {
                (targetValue as EnhancedIntentService).a(payloadValue as Intent)
            }
        }
    }
}
