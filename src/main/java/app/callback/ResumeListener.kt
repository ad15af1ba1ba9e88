package app.callback

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a coroutine that waits on a single database read (kind 27, the version check in
 * AppVersionLoader): with the snapshot read, or with null when the read failed.
 */
class ResumeListener(private val continuation: Continuation<DataSnapshot?>, private val kind: Int) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        continuation.resume(snapshot)
    }

    override fun onCancelled(error: DatabaseError) {
        continuation.resume(null)
    }
}
