package app.backup

import android.content.Intent
import com.google.firebase.messaging.EnhancedIntentService

// BackupCompleteListener's other branch, moved here unchanged: Firebase Messaging's own completion
// listener, merged into the app's class by the minifier. Out of the build (firebase-messaging is
// not served here).
internal fun BackupCompleteListener.libraryBranch(targetValue: Any?, payloadValue: Any?) {
                (targetValue as EnhancedIntentService).a(payloadValue as Intent)
}
