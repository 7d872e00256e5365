package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's account: its ID token carries the account for the Firebase Auth stand-in.
 */
public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String photoUrl) {
        idToken = email + "\n" + displayName + "\n" + (photoUrl == null ? "" : photoUrl);
    }

    public String getIdToken() {
        return idToken;
    }
}
