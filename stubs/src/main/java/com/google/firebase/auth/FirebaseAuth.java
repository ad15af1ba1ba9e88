// Stand-in for Firebase Auth (not served here), with only the members the app calls. It signs in
// the account from the setting (stubs.signin.LocalAccount) when given the Google credential the
// sign-in stand-in issued; it starts signed out and keeps the user until signOut.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubs.signin.LocalAccount;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!LocalAccount.idToken().equals(credential.idToken)) {
            return Tasks.forException(new IllegalArgumentException(
                "The supplied auth credential is malformed or has expired."));
        }
        FirebaseUser user = new FirebaseUser(LocalAccount.uid(), LocalAccount.email(), LocalAccount.displayName());
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
