// Stand-in for Firebase Auth's credential (Firebase Auth is not served here): the Google ID token
// that GoogleAuthProvider wraps for FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;
    final String accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
