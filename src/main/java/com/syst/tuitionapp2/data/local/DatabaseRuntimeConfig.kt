package com.syst.tuitionapp2.data.local

import android.content.Intent
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * What DatabaseOpenDelegate.onOpen reads when it prepares a new connection for change tracking:
 * the tracking settings, and the session that is told about the open when one is attached.
 */
class DatabaseRuntimeConfig(
    val invalidationTracker: TrackingConfig,
    val syncLock: Any,
    val sessionCallback: SessionCallback?,
    val openIntent: Intent?,
)

/** Whether the modification log is a TEMP table, and the state that the first open sets. */
class TrackingConfig(
    val useTempTables: Boolean,
    val autoInit: TrackingState,
)

/** databaseOpened is written under [lock] once a connection has its modification log. */
class TrackingState(val lock: Lock = ReentrantLock()) {
    var databaseOpened: Boolean = false
}

/** Told when a connection of the database has been opened. */
fun interface SessionCallback {
    fun onSessionStart(intent: Intent)
}
