/*
 * Runs four invoker kinds against OkHttp objects: 12 hands a stream to the connection's a and, on
 * IOException, logs and closes it; 13 swaps in new Settings and shifts each open stream's e by the
 * change; 14 passes on the Settings that 13 stored; 15 closes a reader and any streams held in
 * Refs.
 */
package app.ui.screens

import java.io.Closeable
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal._UtilCommonKt
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import okhttp3.internal.ws.RealWebSocket

// Moved unchanged from ActionInvoker: kinds 12 to 15, copies of OkHttp's own tasks merged into it
// (Http2Connection's listener and settings tasks, RealWebSocket's close of its reader and streams).
// No app code builds these kinds, and they need OkHttp's internal members; they stay out of the
// build (the real OkHttp runs its own).

            12 -> {
                val connection = target as Http2Connection
                val stream = argument as Http2Stream
                try {
                    connection.a.c(stream)
                } catch (e: IOException) {
                    Platform.b.j(
                        "Http2Connection.Listener failure for " + connection.c,
                        4,
                        e
                    )
                    // Closing with PROTOCOL_ERROR can itself throw; that second failure is dropped
                    // so the task ends quietly.
                    try {
                        stream.c(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }

            13 -> {
                // Merges the new peer settings and wakes streams when the initial window size changes
                val reader = target as Http2Connection.ReaderRunnable
                val settings = argument as Settings
                // The Ref is shared with the kind 14 task scheduled below, which reads the merged
                // Settings from it.
                val merged = Ref.ObjectRef<Settings>()
                val connection = reader.`this$0`
                var delta = 0L
                var streamsArr: Array<Http2Stream>? = null
                // The i3 lock is taken first and held through the i3.f call below, while the
                // connection lock covers only the swap.
                synchronized(connection.i3) {
                    synchronized(connection) {
                        val old = connection.d3
                        val n = Settings().also {
                            it.b(old)
                            it.b(settings)
                        }
                        merged.element = n
                        // For example, a() going from 100 to 160 gives a delta of 60, which is
                        // later added to every snapshotted stream's e.
                        delta = n.a().toLong() - old.a()
                        if (delta != 0L && !connection.b.isEmpty()) {
                            // Copied into an array so the streams can be updated after the
                            // connection lock is released.
                            streamsArr = connection.b.values.toTypedArray()
                        }
                        connection.d3 = merged.element
                        TaskQueue.c(
                            connection.U2,
                            connection.c + " onSettings",
                            0L,
                            ActionInvoker(14, connection, merged),
                            6
                        )
                    }
                    try {
                        connection.i3.f(merged.element)
                    } catch (e: IOException) {
                        val errorCode = ErrorCode.PROTOCOL_ERROR
                        // A failure here goes to connection.f with PROTOCOL_ERROR as both codes.
                        connection.f(errorCode, errorCode, e)
                    }
                }
                val streams = streamsArr
                if (streams != null) {
                    for (stream in streams) {
                        synchronized(stream) {
                            stream.e = stream.e + delta
                            // Only a positive delta wakes threads waiting on the stream; a
                            // negative one just lowers e.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
            }

            14 -> {
                val connection = target as Http2Connection
                connection.a.a(connection, (argument as Ref.ObjectRef<*>).element as Settings)
            }

            15 -> {
                val reader = (target as Ref.ObjectRef<*>).element as Closeable?
                _UtilCommonKt.b(reader)
                // The streams are closed only when set; the reader is passed to b as it is, null
                // or not.
                val streams = (argument as Ref.ObjectRef<*>).element as RealWebSocket.Streams?
                if (streams != null) {
                    _UtilCommonKt.b(streams)
                }
            }
