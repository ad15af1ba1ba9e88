/*
 * One class serves several unrelated roles, each picked by the constructor that built the
 * instance. It can be a singleton messenger IPC client that queues requests on a connection, or a
 * holder of three elements. It can also snapshot and restore a navigation entry's id, destination,
 * arguments and saved state, or act as a callback for a billing override lookup. The fields state,
 * lock, value and kind change meaning with each role, so a method only works on an instance from
 * the matching constructor. send needs the context constructor; zza and zzb need the billing one.
 */
package app.ipc

import B4.b_2
import app.billingclient.BillingLogger
import app.billingclient.BillingResponses
import app.model.Element
import app.navigation.NavEntry
import app.savedstate.SavedStateErrors
import app.support.Kind
import app.ui.support.AppUiHelpers
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.internal.cloudmessaging.zze
import com.google.android.gms.internal.play_billing.zzej
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeoutException
import java.util.function.Consumer

// What each field holds depends on the constructor that created the instance.
class IpcClient : zzej<Any?> {
    @JvmField
    var kind: Int = 0
    @JvmField
    val state: Any?
    @JvmField
    var value: Any? = null
    @JvmField
    val lock: Any?

    constructor(context: Context, service: ScheduledExecutorService) {
        // The first connection is created before the other fields are set; send swaps in a new one
        // whenever it stops accepting requests.
        this.value = IpcConnection(this)
        this.kind = 1
        this.lock = service
        this.state = context.applicationContext
    }

    constructor(state: Element, lock: Element, value: Element, kind: Int) {
        this.state = state
        this.lock = lock
        this.value = value
        this.kind = kind
    }

    /**
     * Captures an entry for saving: its id, the given destination kind, its arguments, and a fresh
     * bundle that the entry's saved-state registry writes into.
     */
    constructor(entry: NavEntry, kind: Int) {
        this.state = entry.id
        this.kind = kind
        val holder = entry.stateHolder
        this.lock = holder.arguments()
        val bundle = AppUiHelpers.toBundle()
        this.value = bundle
        holder.savedState.performSave(bundle)
    }

    constructor(logger: BillingLogger, kind: Int, value: Consumer<*>, lock: Runnable) {
        this.kind = kind
        this.state = value
        this.lock = lock
        this.value = logger
    }

    @Synchronized
    fun send(request: IpcRequest): Task<*> {
        // Level 3 is Log.DEBUG, so the queue message appears only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing $request")
        }
        // If the current connection refuses the request, a new connection replaces it and takes
        // the request. The method is synchronized, so two senders cannot both replace it. The
        // returned task completes when the request does.
        if (!(value as IpcConnection).enqueue(request)) {
            val connection = IpcConnection(this)
            value = connection
            connection.enqueue(request)
        }
        return request.completion.task
    }

    /**
     * Failure path: a timeout is logged with code 114 and any other error with 107, both with 28
     * as the second argument. In both cases the fallback Runnable in lock then runs.
     */
    override fun zza(p0: Throwable?) {
        val logger = value as BillingLogger
        if (p0 is TimeoutException) {
            logger.logResponse(114, 28, BillingResponses.errorResult)
            com.google.android.gms.internal.play_billing.zze.zzm("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", p0)
        } else {
            logger.logResponse(107, 28, BillingResponses.errorResult)
            com.google.android.gms.internal.play_billing.zze.zzm("BillingClientTesting", "An error occurred while retrieving billing override.", p0)
        }
        (lock as Runnable).run()
    }

    @Suppress("UNCHECKED_CAST")
    override fun zzb(p0: Any?) {
        // A null result would fail this cast. A positive value becomes a response that is logged
        // and passed to the consumer; zero or a negative value runs the fallback Runnable instead.
        val intValue = p0 as Int
        if (intValue > 0) {
            val logger = value as BillingLogger
            val result = BillingResponses.of(intValue, "Billing override value was set by a license tester.")
            logger.logResponse(105, kind, result)
            (state as Consumer<Any?>).accept(result)
        } else {
            (lock as Runnable).run()
        }
    }

    companion object {
        @JvmField
        var instance: IpcClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): IpcClient? {
            // Created lazily under the class lock, so only one instance ever exists. Context must
            // be non-null on the first call or the !! throws; later calls ignore it. The executor
            // is a single-thread scheduled pool whose threads are built by b_2 with the tag as its
            // argument.
            if (instance == null) {
                zze.zza()
                instance = IpcClient(
                    context!!,
                    Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(
                            1,
                            b_2("MessengerIpcClient")
                        )
                    )
                )
            }
            return instance
        }
    }

    constructor(bundle: Bundle) {
        // Reads back the keys that a saved entry state holds. A missing id is handed to
        // SavedStateErrors.throwMissingSavedState rather than stored as null.
        this.state = bundle.getString("nav-entry-state:id") ?: SavedStateErrors.throwMissingSavedState("nav-entry-state:id")
        this.kind = Kind.readInt(bundle, "nav-entry-state:destination-id")
        this.lock = Kind.readBundle(bundle, "nav-entry-state:args")
        this.value = Kind.readBundle(bundle, "nav-entry-state:saved-state")
    }
}
