package push;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads this device's push token: a suspend block for AppUtils.runSync. The argument is the
 * completion of the coroutine that starts it, null for a fresh start.
 */
public final class FcmTokenTask implements Function2<CoroutineScope, Continuation<? super String>, Object> {

    public FcmTokenTask(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        return FirebaseMessaging.getInstance().getToken();
    }
}
