/*
 * Continuation that runs a reCAPTCHA action once the RecaptchaTasksClient task finishes. It turns
 * a config-fetch failure into a successful result so that failure alone does not fail the chain.
 * Other failures propagate unchanged.
 */
package auth.recaptcha;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import base.Checks;

public final class RecaptchaActionContinuation implements Continuation {
    public final RecaptchaAction action;

    public RecaptchaActionContinuation(RecaptchaAction recaptchaAction) {
        this.action = recaptchaAction;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // On success, the chained task is the client's own execution of the stored action.
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask(this.action);
        }
        // An unsuccessful task is expected to carry an exception here.
        Exception exception = task.getException();
        Checks.checkNotNull(exception);
        // Only RecaptchaConfigException is absorbed, and any other exception becomes a failed
        // task.
        if (!(exception instanceof RecaptchaConfigException)) {
            return Tasks.forException(exception);
        }
        // Level 4 is Log.INFO, so the message is logged only when INFO is enabled for this tag.
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(exception.getMessage())));
        }
        // Callers receive a successful task with an empty string in place of a token.
        return Tasks.forResult("");
    }
}
