// Stand-in for the Google sign-in SDK's account (not rebuilt): the signed-in user's id, email, name
// and photo, as the sign-in screen hands it back in its result.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.io.Serializable;

public final class GoogleSignInAccount implements Serializable {
    /** The result extra that carries the account. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private final String id;
    private final String email;
    private final String displayName;
    private final String photoUrl;

    public GoogleSignInAccount(String id, String email, String displayName, String photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
