/*
 * Callback that RecaptchaSetup registers after creating its idle timer. When it is called with
 * true, it cancels the timer's pending task on the timer's handler.
 */
package auth.recaptcha;

import com.google.android.gms.common.api.internal.b_2;

public final class ForegroundStateListener implements b_2.a_2 {
    public final RecaptchaSetup setup;

    public ForegroundStateListener(RecaptchaSetup recaptchaSetup) {
        this.setup = recaptchaSetup;
    }

    @Override // com.google.android.gms.common.api.internal.b_2.a_2
    public final void a(boolean z) {
        RecaptchaSetup recaptchaSetup = this.setup;
        // Reads the timer through setup at call time, which relies on RecaptchaSetup assigning
        // idleTimer before it registers this listener.
        if (z) {
            RecaptchaIdleTimer recaptchaIdleTimer = recaptchaSetup.idleTimer;
            recaptchaIdleTimer.handler.removeCallbacks(recaptchaIdleTimer.pendingTask);
        }
    }
}
