/*
 * Runs when the remote process behind a session's callback binder dies, and removes that binder's
 * entry from the service's binder-to-recipient map after unlinking the recipient stored there.
 */
package app.browser.session;

import android.os.IBinder;
import android.support.v4.media.session.d_2;

import androidx.browser.customtabs.CustomTabsService;

import callback.SessionCallback;
import callback.SessionCallbackStub;

import java.util.NoSuchElementException;

public final class SessionDeathRecipient implements IBinder.DeathRecipient {
    public final d_2 mediaSession;
    public final SessionToken token;

    public SessionDeathRecipient(d_2 session, SessionToken sessionToken) {
        this.mediaSession = session;
        this.token = sessionToken;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        // The map and its lock come from the service held by the media session. The callback's
        // remote binder is the map key, so a token without a callback has nothing to clean up.
        CustomTabsService customTabsService = (CustomTabsService) this.mediaSession.b_3;
        SessionCallback callback = this.token.callbackBinder;
        IBinder binder = callback == null ? null : ((SessionCallbackStub) callback).remote;
        try {
            // The unlink and the removal run together under the map's own lock. Other code
            // touching the map under the same lock then never sees a half-finished cleanup.
            synchronized (customTabsService.a) {
                if (binder != null) {
                    binder.unlinkToDeath((IBinder.DeathRecipient) customTabsService.a.get(binder), 0);
                    customTabsService.a.remove(binder);
                }
            }
        } catch (NoSuchElementException unused) {
        }
    }
}
