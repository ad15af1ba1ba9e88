/*
 * Loads the minimum and latest app version numbers from one Firebase Realtime Database node and
 * reports the load to a flow collector. The collector sees a LOADING state first, then a SUCCESS
 * or FAILURE state. The continuation is handed to ResumeListener, so invoke suspends until that
 * listener resumes it.
 */
package app.billing

import app.callback.ResumeListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import app.model.AppVersion
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.suspendCoroutine

class AppVersionLoader
{
   suspend operator fun invoke(collector: FlowCollector<DataState<AppVersion>>) {
      collector.emit(DataState(ExportStatus.LOADING, null, null))
      // Any exception here becomes a FAILURE state with the exception's message, or an empty
      // string if it has none. This includes the !! on a null snapshot.
      val state: DataState<AppVersion> = try {

         // Read the version object once
         val config = FirebaseDatabase.getInstance().getReference().child("910000000000/appVersionObj")
         val snapshot = suspendCoroutine<DataSnapshot?> { cont ->
            config.addListenerForSingleValueEvent(ResumeListener(cont, 27)) }
         // A child that is missing yields 0 through the elvis fallback.
         val minimum = snapshot!!
            .child("minimum").getValue(Int::class.java) ?: 0

         val latest = snapshot
            .child("latest").getValue(Int::class.java) ?: 0

         DataState(
            ExportStatus.SUCCESS,
            AppVersion(minimum, latest),
            null
         )
      } catch (e: Exception) {
         DataState(
            ExportStatus.FAILURE,
            null,
            e.message ?: ""
         )
      }
      collector.emit(state)
   }
}
