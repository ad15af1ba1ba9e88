/*
 * Produces Android Handlers whose messages are posted as asynchronous. From API 28 it calls
 * Handler.createAsync, and on older releases it uses a three-argument Handler constructor, falling
 * back to a plain Handler. The companion init builds a coroutine dispatcher on the main looper and
 * discards it.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class AsyncHandlerFactory private constructor() {
    companion object {
        @JvmField
        val DEFAULT = 0

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Builds a dispatcher on the main looper; a failure is ignored.
            runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so it is found by reflection and invoked with a null
                // receiver.
                val handle = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                handle.invoke(null, looper) as Handler
            } else {
                // The constructor (Looper, Callback, boolean) gets a null callback and true for
                // async; only NoSuchMethodException is caught, so other reflection errors
                // propagate.
                try {
                    val ctor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType!!
                    )
                    ctor.newInstance(looper, null, true) as Handler
                } catch (ignored: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }
    }
}
