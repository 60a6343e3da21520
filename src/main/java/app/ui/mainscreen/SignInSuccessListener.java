/*
 * Success callback whose switch on type picks one of two actions and ignores the result object.
 * Type 0 builds a Google sign-in Intent from the view model's SignInClient and hands it to the
 * login launcher. Any other type marks the user as logged in.
 */
package app.ui.mainscreen;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel;

import signin.SignInClient;
import signinintent.SignInIntents;

public final class SignInSuccessListener implements OnSuccessListener {
    public final int type;
    public final MainViewModel viewModel;

    public SignInSuccessListener(MainViewModel mainViewModel, int type) {
        this.type = type;
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Type 0 starts the sign-in flow, and every other value falls through to the logged-in
        // branch.
        switch (this.type) {
            case 0:
                SignInClient signInClient = this.viewModel.googleSignClient;
                int implementation = signInClient.getImplementation();
                int ordinal = implementation - 1;
                // The implementation must be non-zero, because zero ends in a NullPointerException
                // before any intent is built.
                if (implementation == 0) {
                    throw null;
                }
                GoogleSignInOptions googleSignInOptions = signInClient.options;
                Context context = signInClient.context;
                Intent intent;
                // The intent's action depends on the implementation. Implementation 3 gives
                // ordinal 2 and the APPAUTH_SIGN_IN action. Implementation 4 gives ordinal 3 and
                // the plain intent with no action set. Values such as 1, 2 or 5 get the NO_IMPL
                // action.
                if (ordinal == 2) {
                    SignInIntents.logger.debug("getFallbackSignInIntent()", new Object[0]);
                    intent = SignInIntents.createIntent(context, googleSignInOptions);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                } else if (ordinal != 3) {
                    SignInIntents.logger.debug("getNoImplementationSignInIntent()", new Object[0]);
                    intent = SignInIntents.createIntent(context, googleSignInOptions);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = SignInIntents.createIntent(context, googleSignInOptions);
                }
                // Every ordinal leaves intent assigned, so the launcher always receives an intent.
                this.viewModel.loginLauncher.launch(intent);
                return;
            default:
                // The success result is not inspected. The flag is set only because the task
                // succeeded.
                this.viewModel.setLoggedIn(true);
                return;
        }
    }
}
