// Stand-in for the Google Sign-In service behind play-services-auth (the library itself is the
// real one): it answers a sign-in request with the account from the setting (LocalAccount), in
// the result Intent that GoogleSignIn.getSignedInAccountFromIntent reads.
package stubs.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Collections;

public final class LocalGoogleSignIn {
    private LocalGoogleSignIn() {
    }

    /** The signed-in account, with an ID token good for one hour. */
    public static GoogleSignInAccount account() {
        // zaa is the library's own factory: id, idToken, email, displayName, givenName,
        // familyName, photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes.
        return GoogleSignInAccount.zaa(LocalAccount.uid(), LocalAccount.idToken(), LocalAccount.email(),
            LocalAccount.displayName(), null, null, null, System.currentTimeMillis() / 1000 + 3600,
            LocalAccount.uid(), Collections.emptySet());
    }

    /** The data of a successful sign-in activity result (RESULT_OK). */
    public static Intent resultIntent() {
        return new Intent().putExtra("googleSignInAccount", account());
    }
}
