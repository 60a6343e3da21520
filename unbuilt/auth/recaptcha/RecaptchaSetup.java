/*
 * Builds the reCAPTCHA idle timer for an app handle and registers a ForegroundStateListener so the
 * callback with true can cancel the timer's pending task.
 */
package auth.recaptcha;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.b_2;

import core.AppHandle;

public final class RecaptchaSetup {
    public final RecaptchaIdleTimer idleTimer;

    public RecaptchaSetup(AppHandle firebaseApp) {
        // The app handle's state is checked before its context is read.
        firebaseApp.checkState();
        Context applicationContext = firebaseApp.context;
        RecaptchaIdleTimer idleTimer = new RecaptchaIdleTimer(firebaseApp);
        // idleTimer is assigned before the listener is created, because the listener reads
        // setup.idleTimer when it is called.
        this.idleTimer = idleTimer;
        Application application = (Application) applicationContext.getApplicationContext();
        b_2.a(application);
        ForegroundStateListener foregroundStateListener = new ForegroundStateListener(this);
        b_2 instance = b_2.e;
        // The listener is added to instance.c while holding the lock on that shared instance.
        synchronized (instance) {
            instance.c.add(foregroundStateListener);
        }
    }
}
