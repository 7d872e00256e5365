package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's credential (Firebase Auth is not rebuilt here): it holds the Google ID token.
 */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
