/*
 * Sends the app's requests to its own backend and runs the two-step OAuth 1.0a sign-in with
 * Twitter. Each backend method builds a fresh ApiClient, takes the Retrofit Call its service
 * returns and enqueues it with a callback object that reports to the caller's listener. When the
 * service returns no Call, the request is skipped silently. The Twitter steps must run in order:
 * requestTwitterAccess reads the request token, its secret and the verifier from
 * OAuthConfig.builder, so those fields must be filled before it is called. Both steps share
 * oauthHeader, percentEncode and twitterBaseUrl, so the URL that is signed and the URL that is
 * requested come from the same base.
 */
package app.iap;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.api.ApiClient;
import app.ui.mainscreen.StatusCodeListener;
import app.ui.mainscreen.TwitterTokenListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiManager {

    /**
     * Uses key's UTF-8 bytes as the raw MAC key and signs data's UTF-8 bytes. The 20-byte SHA-1
     * MAC encodes to 28 Base64 characters ending in one '=' pad. SecretKeySpec rejects an empty
     * key array; the OAuth signing key always contains '&', so it is never empty.
     */
    public static String hmacSha1Base64(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException {
            Mac mac = Mac.getInstance("HmacSHA1")         ;
        byte[] decodedKeyBytes = key.getBytes(Charsets.UTF_8);
        mac.init(new SecretKeySpec(decodedKeyBytes, "HmacSHA1"));
        byte[] encodedDataBytes = data.getBytes(Charsets.UTF_8);
        byte[] signatureBytes = mac.doFinal(encodedDataBytes);
        return StringsKt.trim(Base64.getEncoder().encodeToString(signatureBytes)).toString();
    }


    public final void registerPushToken(String token) {
        // The two target strings are sent as they stand along with the token. The outcome is only
        // logged and never reaches the caller.
        List list = CollectionsKt.listOf(new String[]{"ALL", "ANDROID_STORE"});

        PushToken pushTokenBody = new PushToken(token, list);
        Call<PushToken> pushTokenCall = new ApiClient("", "0").service.setPushToken(pushTokenBody);
        // The same null check guards every backend call in this class: with no Call, nothing is
        // sent and no callback runs.
        if (pushTokenCall != null) {
            pushTokenCall.enqueue(new Callback<PushToken>() {
                @Override
                public final void onResponse(Call<PushToken> call, Response<PushToken> response) {
                    Log.d("APIManager", "setPuthTokenToServer result : " + response.code());
                }

                @Override
                public final void onFailure(Call<PushToken> call, Throwable t) {
                    Log.e("APIManager", "setPuthTokenToServer error");
                }
            });
        }
    }

    /**
     * Asks for the latest app version; the listener hears the integer part of its build number.
     */
    public final void checkVersion(StatusCodeListener listener) {
        Call<Object> versionCall = new ApiClient("", "0").service.getAppVersion(new LatestAppVersion());
        if (versionCall != null) {
            // Each check gets its own IntRef, so overlapping checks share no state.
            versionCall.enqueue(new VersionCheckCallback(new Ref.IntRef(), this, listener));
        }
    }

    /**
     * Reports a daily count for the fixed app group in DauCount. The method takes no listener, so
     * the caller never hears the result.
     */
    public final void setDauCount() {
        Call<DauCount> dauCountCall = new ApiClient("", "0").service.setDauCount(new DauCount());
        if (dauCountCall != null) {
            dauCountCall.enqueue(new DauCountCallback(this));
        }
    }

    public final void setDownloadCount() {
        Call<DownloadCount> downloadCountCall = new ApiClient("", "0").service.setDownloadCount(new DownloadCount());
        if (downloadCountCall != null) {
            downloadCountCall.enqueue(new DownloadCountCallback(this));
        }
    }

    /**
     * Asks the server for an order id for the purchase; the listener hears it with true, or "" with
     * false when the request fails.
     */
    public final void preparePayment(PurchaseInfo purchaseInfo, OrderListener listener) {
        Call<Object> prepareCall = new ApiClient("", "0").service.preparePayment(purchaseInfo);
        if (prepareCall != null) {
            prepareCall.enqueue(new OrderIdCallback(this, listener));
        }
    }

    /**
     * Has the server confirm a store purchase; the listener hears whether it did.
     */
    public final void confirmPurchase(PurchaseBodyParams purchaseBodyParams, ResultListener listener) {
        Call<Object> confirmCall = new ApiClient("", "0").service.confirmInAppPurchase(purchaseBodyParams);
        if (confirmCall != null) {
            confirmCall.enqueue(new SuccessCallback(this, listener));
        }
    }

    /**
     * Asks Twitter for a request token, signed with the consumer key and secret in
     * OAuthConfig.builder. RequestTokenCallback stores the token and its secret there.
     */
    public final void requestTwitterToken(TwitterTokenListener listener) throws InvalidKeyException, NoSuchAlgorithmException {
        // The TreeMap keeps parameters sorted by key, as the OAuth signature base string requires.
        // oauthHeader also adds its protocol fields to this same map.
        Map<String, String> params = new TreeMap<>();
        params.put("oauth_callback", new TwitterSignIn().callbackUrl);
        // No token secret exists at this step, so null is passed.
        String oauth = oauthHeader("oauth/request_token", params, null);
        twitterApi().requestRequestToken(oauth).enqueue(new RequestTokenCallback(this, listener));
    }

    /**
     * Trades the stored request token and the verifier the user's approval gave for the user's id
     * and screen name, then logs in with them using token and mature.
     */
    public final void requestTwitterAccess(String token, String mature, UrlCallback listener) throws InvalidKeyException, NoSuchAlgorithmException {
        // A null token or verifier here would reach URLEncoder.encode in percentEncode, which
        // throws on null.
        OAuthConfig.Builder builder = OAuthConfig.builder;
        Map<String, String> params = new TreeMap<>();
        params.put("oauth_token", builder.accessToken);
        params.put("oauth_verifier", builder.accessVerifier);
        String oauth = oauthHeader("oauth/access_token", params, builder.accessTokenSecret);

        // The token and mature values are wrapped in ObjectRef holders so that UserInfoCallback
        // can use them when the access-token reply arrives.
        Ref.ObjectRef<String> preAuthToken = new Ref.ObjectRef<>();
        preAuthToken.element = token;
        Ref.ObjectRef<String> userMature = new Ref.ObjectRef<>();
        userMature.element = mature;
        twitterApi().requestAccessToken(oauth).enqueue(new UserInfoCallback(preAuthToken, userMature, this, listener));
    }

    private static String twitterBaseUrl() {
        // The system property twitter.baseUrl moves both the request and the signed URL to another
        // host. The value must end in '/', because Retrofit requires it and oauthHeader appends
        // the path by plain concatenation.
        return System.getProperty("twitter.baseUrl", "https://api.twitter.com/");
    }

    private static TwitterApi twitterApi() {
        // A new Retrofit instance is built per call. Callbacks are posted to the main looper, and
        // the scalars converter gives the raw String bodies.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(twitterBaseUrl())
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(TwitterApi.class);
    }

    /**
     * Builds the OAuth 1.0a Authorization header of a POST to path: the params with the consumer
     * key, nonce and timestamp, signed with HMAC-SHA1 under the consumer secret and tokenSecret.
     */
    private static String oauthHeader(String path, Map<String, String> params, String tokenSecret) throws InvalidKeyException, NoSuchAlgorithmException {
        OAuthConfig.Builder builder = OAuthConfig.builder;
        // These fields are written into the caller's map, which afterwards also holds the
        // signature.
        params.put("oauth_consumer_key", builder.oauthConsumerKey);
        // A random UUID with its hyphens removed gives a 32-character hex nonce.
        params.put("oauth_nonce", UUID.randomUUID().toString().replace("-", ""));
        params.put("oauth_signature_method", "HMAC-SHA1");
        // Seconds, not milliseconds; for example, 1700000000123 ms becomes 1700000000.
        params.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("oauth_version", "1.0");

        StringBuilder normalized = new StringBuilder();
        // Each key and value is encoded and joined with '=', and the pairs are joined with '&' in
        // key order. For example, oauth_callback=a b becomes oauth_callback=a%20b.
        for (Map.Entry<String, String> param : params.entrySet()) {
            normalized.append(normalized.length() == 0 ? "" : "&")
                    .append(percentEncode(param.getKey())).append('=').append(percentEncode(param.getValue()));
        }
        // The parameter string is encoded a second time here, so the '%20' above becomes '%2520'
        // in the base string.
        String signatureBase = "POST&" + percentEncode(twitterBaseUrl() + path) + "&" + percentEncode(normalized.toString());
        // A null tokenSecret counts as empty, so the key then ends in a bare '&'.
        String signingKey = percentEncode(builder.oauthConsumerSecret) + "&" + percentEncode(tokenSecret == null ? "" : tokenSecret);
        // The signature is added after the base string is built, so it signs every other field but
        // still appears in the header. In the TreeMap it sorts just before oauth_signature_method.
        params.put("oauth_signature", hmacSha1Base64(signatureBase, signingKey));

        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> param : params.entrySet()) {
            // "OAuth " is six characters long, so a length of 6 marks the first entry, which gets
            // no leading comma. Each value is encoded and quoted.
            header.append(header.length() == 6 ? "" : ", ")
                    .append(percentEncode(param.getKey())).append("=\"").append(percentEncode(param.getValue())).append('"');
        }
        return header.toString();
    }

    // RFC 3986 percent-encoding, as OAuth signs with.
    private static String percentEncode(String value) {
        // URLEncoder does form encoding: space becomes '+', '*' is left as is and '~' becomes %7E.
        // A literal '+' comes out as %2B, so replacing '+' afterwards is sound. For example, "a
        // b*~" becomes "a%20b%2A~".
        return URLEncoder.encode(value, Charsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
