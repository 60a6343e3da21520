// Stand-in for the Google sign-in SDK's options (not rebuilt): what the sign-in asks for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
}
