package app.billing

import app.callback.ResumeListener
import app.model.AppVersion
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.suspendCoroutine

class FeeSyncLoader
{
   // Emits LOADING first, then exactly one SUCCESS or FAILURE. Any exception becomes FAILURE with
   // its message, or an empty string when the message is null.
   suspend operator fun invoke(collector: FlowCollector<DataState<AppVersion>>) {
      try {
         collector.emit(DataState(ExportStatus.LOADING, null, null))

         // Read the version object once
         val config = x5.f_2.a().b().b("910000000000/appVersionObj")
         // Suspends until the listener resumes the continuation. A null snapshot throws at the !!
         // below and is reported as FAILURE.
         val snapshot = suspendCoroutine<x5.a_2?> { cont ->
            config.a(ResumeListener(cont, 27)) }
         val local = snapshot!!.b
         val valuesFromServer = snapshot.a

         local.b("minimum")
         // A missing or null value falls back to 0, and so does latest.
         val minimum = G5.b_2.b(Int::class.java, valuesFromServer.a
            .o(C5.h_2("minimum")).value) as Int? ?: 0

         snapshot.b.b("latest")
         val latest = G5.b_2.b(Int::class.java, valuesFromServer.a
            .o(C5.h_2("latest")).value) as Int? ?: 0

         collector.emit(
            DataState(
               ExportStatus.SUCCESS,
               AppVersion(minimum, latest),
               null
            )
         )
      } catch (e: Exception) {
         collector.emit(
            DataState(
               ExportStatus.FAILURE,
               null,
               e.message ?: ""
            )
         )
      }
   }
}
