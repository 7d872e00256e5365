package com.google.firebase.auth;

import android.net.Uri;

/**
 * Stand-in for Firebase Auth's user: the Google account that signed in (no display name or photo: null).
 */
public class FirebaseUser {
    private final String email;
    private final String displayName;
    private final String photoUrl;

    FirebaseUser(String email, String displayName, String photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName.isEmpty() ? null : displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }
}
