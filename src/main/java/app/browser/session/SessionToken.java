/*
 * Identifies a custom-tabs session by a callback, a pending intent, or both, and defines equality
 * and hashing over that identity so tokens can serve as map or set keys. A pending intent, when
 * present, alone decides both equals and hashCode. Otherwise the callback's remote binder decides
 * them, not the callback wrapper object.
 */
package app.browser.session;

import android.app.PendingIntent;
import android.os.IBinder;

import callback.SessionCallback;
import callback.SessionCallbackStub;

public final class SessionToken {

    public final SessionCallback callbackBinder;
    public final PendingIntent pendingSession;

    public SessionToken(SessionCallback sessionCallback, PendingIntent pendingIntent) {
        // At least one of the two must be non-null. equals and hashCode rely on this and throw if
        // a token reaches them with neither.
        if (sessionCallback == null && pendingIntent == null) {
            throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
        }
        this.callbackBinder = sessionCallback;
        this.pendingSession = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameBinder;
        if (!(obj instanceof SessionToken)) {
            return false;
        }
        SessionToken sessionToken = (SessionToken) obj;
        // A token with a pending intent never equals one without, even when both wrap the same
        // binder.
        if (!((this.pendingSession == null) == (sessionToken.pendingSession == null))) {
            return false;
        }
        PendingIntent pendingIntent = this.pendingSession;
        if (pendingIntent != null) {
            return pendingIntent.equals(sessionToken.pendingSession);
        }
        // Reached only when neither token has a pending intent, so each one must carry a callback.
        SessionCallback sessionCallback = this.callbackBinder;
        if (sessionCallback == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        IBinder binder = ((SessionCallbackStub) sessionCallback).remote;
        SessionCallback otherCallback = sessionToken.callbackBinder;
        if (otherCallback == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        // Example: two tokens built from different callback wrappers around the same remote binder
        // are equal.
        sameBinder = binder.equals(((SessionCallbackStub) otherCallback).remote);
        return sameBinder;
    }

    @Override
    public final int hashCode() {
        // Follows the same order as equals, pending intent first and then remote binder, so equal
        // tokens always hash alike.
        PendingIntent pendingIntent = this.pendingSession;
        if (pendingIntent != null) {
            return pendingIntent.hashCode();
        }
        SessionCallback sessionCallback = this.callbackBinder;
        if (sessionCallback == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        return ((SessionCallbackStub) sessionCallback).remote.hashCode();
    }
}
