package app.iap;

import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import api.ApiClient;

public final class ApiManager {

    /**
     * Signs data with HMAC-SHA1, using the key's own bytes as the secret. The 20-byte digest
     * Base64-encodes to 28 characters ending in one '='.
     */
    public static String hmacSha1Base64(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException {
            Mac mac = Mac.getInstance("HmacSHA1")         ;
        byte[] decodedKeyBytes = key.getBytes(u8.a_2.b);
        mac.init(new SecretKeySpec(decodedKeyBytes, "HmacSHA1"));
        byte[] encodedDataBytes = data.getBytes(u8.a_2.b);
        byte[] signatureBytes = mac.doFinal(encodedDataBytes);
        return u8.m_2.K0(Base64.getEncoder().encodeToString(signatureBytes)).toString();
    }


    /**
     * Sends the token tagged "ALL" and "ANDROID_STORE". The outcome is only logged and is never
     * reported back to the caller.
     */
    public final void registerPushToken(String token) {
        List list = g5.b_2.S(new String[]{"ALL", "ANDROID_STORE"});

        PushToken pushTokenBody = new PushToken(token, list);
        o9.b_2<PushToken> pushTokenCall = ApiClient.service.setPushToken(pushTokenBody);
        // When the service returns no call, nothing is sent and nothing is logged.
        if (pushTokenCall != null) {
            pushTokenCall.t(new o9.d<PushToken>() {
                @Override
                public final void a(o9.b_2<PushToken> call, o9.a0_2<PushToken> response) {
                    Log.d("APIManager", "setPuthTokenToServer result : " + response.a.d);
                }

                @Override
                public final void b(o9.b_2<PushToken> call, Throwable t) {
                    Log.e("APIManager", "setPuthTokenToServer error");
                }
            });
        }
    }
}
