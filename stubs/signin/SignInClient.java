// Stand-in for the Google sign-in client (not rebuilt): its context, options and the kind of
// sign-in the device offers (1 to 4; 4, the default here, is the sign-in service's own screen).
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClient {
    public final Context context;
    public final GoogleSignInOptions options;
    public int implementation = 4;

    public SignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public int getImplementation() {
        return implementation;
    }
}
