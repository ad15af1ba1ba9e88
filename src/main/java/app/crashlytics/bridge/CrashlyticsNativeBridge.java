/*
 * Answers native crash-reporting queries by forwarding to a bridge held in an AtomicReference, and
 * falls back to a shared no-op component or false while that reference is empty. Opening a session
 * never goes through the delegate: it is logged and then handed to the publisher as an event.
 */
package app.crashlytics.bridge;

import callbacks.PublisherCallback;

import android.util.Log;

import events.OpenSessionEvent;

import publishing.EventPublisher;

import java.util.concurrent.atomic.AtomicReference;

import sessions.SessionRequest;

import text.HashCombiner;

public final class CrashlyticsNativeBridge {
    /**
     * Shared fallback that getComponent returns for every session id while no delegate is set.
     */
    public static final SessionComponent NO_OP_COMPONENT = new SessionComponent();
    /**
     * Starts as null. Each query reads it once into a local, so one call works against a single
     * value even if the reference changes meanwhile.
     */
    public final AtomicReference<CrashlyticsNativeBridge> delegate = new AtomicReference<>(null);
    public final EventPublisher publisher;

    public CrashlyticsNativeBridge(EventPublisher eventPublisher) {
        this.publisher = eventPublisher;
        // Registers a callback with the publisher as soon as the bridge exists, and hands the
        // callback this bridge.
        eventPublisher.subscribe(new PublisherCallback(this, 15));
    }

    public final SessionComponent getComponent(String sessionId) {
        CrashlyticsNativeBridge current = this.delegate.get();
        return current == null ? NO_OP_COMPONENT : current.getComponent(sessionId);
    }

    public final boolean isReady() {
        CrashlyticsNativeBridge current = this.delegate.get();
        return current != null && current.isReady();
    }

    public final boolean hasSession(String sessionId) {
        CrashlyticsNativeBridge current = this.delegate.get();
        return current != null && current.hasSession(sessionId);
    }

    /**
     * Logs at verbose priority (2) only when the FirebaseCrashlytics tag allows it. It then wraps
     * the id, timestamp and request in an OpenSessionEvent for the publisher, whether or not a
     * delegate is set.
     */
    public final void openSession(String sessionId, long timestamp, SessionRequest sessionRequest) {
        String message = HashCombiner.concat("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        this.publisher.subscribe(new OpenSessionEvent(sessionId, timestamp, sessionRequest));
    }
}
