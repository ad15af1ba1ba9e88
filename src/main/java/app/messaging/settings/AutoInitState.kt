/*
 * Holds one of several unrelated kinds of state in four shared fields, and which kind depends on
 * the constructor or on the caller that assigns the fields. With a FirebaseMessaging owner, it
 * resolves the auto-init flag once under the instance lock, checking private preferences before
 * manifest metadata, and caches the result in value. With a ReentrantLock key and a LongArray
 * value, it counts observers per table index. With a string key, it caches one preference string.
 * With an n3.f_2 owner, it acts as an editor that marks file slots until it is committed. Each
 * method casts the fields, so only the methods that fit the instance's field types may be called.
 */
package app.messaging.settings

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.internal.J_2
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Shared state holder; what [owner], [key], [value] and [closed] hold depends on
 * which constructor created the instance.
 */
class AutoInitState {
    /**
     * The type depends on the role: FirebaseMessaging, N4.h0_2, androidx.appcompat.widget.p1_2 or
     * n3.f_2, as the casts in the methods require.
     */
    var owner: Any? = null

    /**
     * Holds a preference key string, a ReentrantLock, an AtomicMarkableReference or an n3.b_2,
     * depending on the role.
     */
    var key: Any? = null

    /**
     * Holds the auto-init Boolean, the per-table LongArray counts, the cached string, an
     * AtomicReference, or the BooleanArray of written slots.
     */
    var value: Any? = null

    /**
     * A single-shot flag: it marks the auto-init value or token as already read, the editor as
     * finished, or a table count as having crossed zero; the p1_2 constructor stores large in it
     * instead.
     */
    var closed: Boolean = false

    /**
     * Runs the lookup at most once per instance, because closed is set at the end and later calls
     * return early; being synchronized, concurrent callers wait and then see the same value.
     */
    @Synchronized
    fun initialize() {
        if (closed) {
            return
        }

        value = readAutoInitMetadata()

        // No stored or manifest setting: follow later changes of the default
        if (value == null) {
            // Reached only when neither preferences nor the manifest gave a value; in that case
            // key must hold a g5.j_2.
            val byKey = key as g5.j_2

            byKey.a(
                byKey.c,
                A.B_2(24)
            )
        }

        // Set even when value stayed null, so a missing setting is not looked up again.
        closed = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        initialize()

        return value as Boolean?
            ?: (
                    owner as FirebaseMessaging
                    ).a
                .k()
    }

    /**
     * A stored auto_init preference takes precedence over the manifest flag; the result is null
     * when neither exists or the package lookup throws. Example: no preference and meta-data set
     * to true gives true.
     */
    fun readAutoInitMetadata(): Boolean? {
        val firebaseApp =
            (
                    owner as FirebaseMessaging
                    ).a

        firebaseApp.b()

        val context = firebaseApp.a

        val prefs =
            context.getSharedPreferences(
                "com.google.firebase.messaging",
                Context.MODE_PRIVATE
            )

        // contains is checked first because getBoolean's default of false cannot tell an absent
        // entry from a stored false.
        if (prefs.contains("auto_init")) {
            return prefs.getBoolean("auto_init", false)
        }

        return try {
            val packageManager = context.packageManager ?: return null

            val applicationInfo =
                packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ) ?: return null

            val bundle = applicationInfo.metaData ?: return null

            // A missing key returns null rather than getBoolean's false default, so an unset flag
            // stays distinct from a disabled one.
            if (!bundle.containsKey(
                    "firebase_messaging_auto_init_enabled"
                )
            ) {
                return null
            }

            applicationInfo.metaData.getBoolean(
                "firebase_messaging_auto_init_enabled"
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package cannot be found, the flag is treated as unset.
            null
        }
    }

    /**
     * Increments each listed index under the lock and returns true if any count went from 0 to 1,
     * which also sets closed. Duplicates count twice: indices [3, 3] on a zero count leave 2 and
     * return true. Each index must lie within the LongArray.
     */
    fun retainTables(tables: IntArray): Boolean {
        var changed = false
        val lock = key as ReentrantLock
        lock.lock()
        try {
            for (table in tables) {
                val counts = value as LongArray
                val previous = counts[table]

                counts[table] = previous + 1

                // First observer of this table
                if (previous == 0L) {
                    changed = true
                    closed = true
                }
            }
        } finally {
            lock.unlock()
        }

        return changed
    }

    /**
     * Mirrors retainTables: it decrements each listed index and returns true when any count drops
     * from 1 to 0.
     */
    fun releaseTables(tables: IntArray): Boolean {
        var changed = false
        val lock = key as ReentrantLock
        lock.lock()
        try {
            for (table in tables) {
                val counts = value as LongArray
                val previous = counts[table]

                counts[table] = previous - 1

                // Last observer of this table
                if (previous == 1L) {
                    changed = true
                    closed = true
                }
            }
        } finally {
            lock.unlock()
        }

        return changed
    }

    /**
     * The first call loads the string stored under key from the owner's v() preferences; later
     * calls return the cached value, even when that value is null.
     */
    fun getToken(): String? {
        // Read from preferences only once, then serve the cached value
        if (!closed) {
            closed = true

            value =
                (
                        owner as N4.h0_2
                        ).v()
                    .getString(key as String, null)
        }

        return value as String?
    }

    /**
     * apply writes in the background, and value is updated at once, so a following getToken
     * returns token without reading storage again.
     */
    fun saveToken(token: String?) {
        val editor =
            (
                    owner as N4.h0_2
                    ).v()
                .edit()

        editor.putString(key as String, token)

        editor.apply()

        value = token
    }

    /**
     * Runs under the session's monitor, so only one commit can finish the editor; any later commit
     * or file call throws. n3.f_2.f runs only while the batch's g still refers to this editor, and
     * closed is set either way.
     */
    fun commit(success: Boolean) {
        val session = owner as n3.f_2
        synchronized(session) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            if ((key as n3.b_2).g == this) {
                n3.f_2.f(session, this, success)
            }
            closed = true
        }
    }

    /**
     * Marks the slot as written and returns the batch's path at that index. When X(path) is false,
     * A3.f_2.a is applied to c0(path) first. With the two-slot array, index must be 0 or 1.
     */
    fun file(index: Int): nb.C_2 {
        val session = owner as n3.f_2
        synchronized(session) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (value as BooleanArray)[index] = true
            val path = (key as n3.b_2).d[index] as nb.C_2
            val fileSystem = session.a3
            if (!fileSystem.X(path)) {
                A3.f_2.a(fileSystem.c0(path))
            }
            return path
        }
    }

    /**
     * Used for the token-cache role; J_2.d is applied to key before it is stored.
     */
    constructor(owner: N4.h0_2, key: String) {
        this.owner = owner
        J_2.d(key)
        this.key = key
    }

    /**
     * large chooses 8192 or 1024 as the length passed to o5.d_2 and is also kept in closed.
     * Example: large=false wraps o5.d_2(1024) in an unmarked reference.
     */
    constructor(owner: androidx.appcompat.widget.p1_2, large: Boolean) {
        this.owner = owner
        this.value = AtomicReference<Any>(null)
        this.closed = large
        val length: Int
        if (large) {
            length = 8192
        } else {
            length = 1024
        }
        this.key = AtomicMarkableReference<Any>(o5.d_2(length), false)
    }

    /**
     * Used for the editor role, with two slots that all start unwritten.
     */
    constructor(owner: n3.f_2, batch: n3.b_2) {
        this.owner = owner
        this.key = batch
        val length = 2
        this.value = BooleanArray(length)
    }

    /**
     * Leaves every field at its default, so the caller must assign owner, key and value before
     * using the auto-init or table-count methods.
     */
    constructor()
}
