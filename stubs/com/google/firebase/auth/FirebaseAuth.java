package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth (not rebuilt here): signing in with a Google credential makes that account the
 * current user; signing out clears it.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String[] parts = credential.idToken.split("\n", -1);
        if (parts.length != 3 || parts[0].isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential holds no Google account"));
        }
        currentUser = new FirebaseUser(parts[0], parts[1], parts[2]);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
