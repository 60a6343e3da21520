/*
 * Returns a task that yields the result of running a reCAPTCHA action. The code first looks up a
 * per-key Task in tokenCache and, when the entry is missing or a refresh is forced, starts a new
 * task from FirebaseAuth continued with TokenFetchContinuation. The result is then chained through
 * RecaptchaActionContinuation.
 */
package auth.recaptcha;

import com.google.android.gms.internal.firebase_auth_api.ah;
import com.google.android.gms.internal.firebase_auth_api.hf;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import core.AppHandle;

import java.util.HashMap;

public final class RecaptchaTokenFetcher {
    public com.google.android.gms.internal.firebase_auth_api.o0_2 client;
    public final AppHandle firebaseApp;
    public final FirebaseAuth auth;

    public RecaptchaTokenFetcher(AppHandle firebaseApp, FirebaseAuth firebaseAuth) {
        this.firebaseApp = firebaseApp;
        this.auth = firebaseAuth;
    }

    /**
     * forceRefresh must be non-null, since it is unboxed with booleanValue.
     */
    public final Task fetchToken(String key, Boolean forceRefresh, RecaptchaAction recaptchaAction) {
        int i = hf.a;
        // A missing key falls back to the shared "*" entry.
        boolean isEmpty = key == null || key.isEmpty();
        String cacheKey = isEmpty ? "*" : key;
        HashMap map = this.tokenCache;
        Task task = (Task) map.get(cacheKey);
        // A forced refresh skips both lookups. Otherwise a cached task for the key, or "*" when
        // the key is empty, is reused, so key "" with a "*" entry returns that entry.
        if (forceRefresh.booleanValue() || task == null) {
            String fetchKey = (cacheKey == null || cacheKey.isEmpty()) ? "*" : cacheKey;
            if (forceRefresh.booleanValue() || (task = (Task) map.get(fetchKey)) == null) {
                String authKey = this.auth.i;
                // This method only reads tokenCache, and the new task passes fetchKey to
                // TokenFetchContinuation.
                task = this.auth.e.a(new ah(authKey, 0)).continueWithTask(new TokenFetchContinuation(this, fetchKey));
            }
        }
        // Both cached and new tasks are chained through the action continuation on every call.
        return task.continueWithTask(new RecaptchaActionContinuation(recaptchaAction));
    }

    /**
     * Maps a key, or "*" for a missing key, to its Task.
     */
    public final HashMap tokenCache = new HashMap();
}
