// Stand-in for the Google sign-in SDK's intent factory (not rebuilt): the intent that opens the
// sign-in screen, and its logger.
package signinintent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInIntents {
    public static final Logger logger = new Logger();

    private SignInIntents() {
    }

    public static Intent createIntent(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static final class Logger {
        public void debug(String message, Object... args) {
            Log.d("SignInIntents", String.format(message, args));
        }
    }
}
