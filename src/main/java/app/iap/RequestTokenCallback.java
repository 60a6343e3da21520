/*
 * Handles the reply to an OAuth request-token call whose body is a form-encoded string. On success
 * it splits the body into key=value pairs and stores the values of the first two pairs as
 * accessToken and accessTokenSecret in the shared OAuthConfig.builder. It then hands the whole
 * first pair to the StringListener. Unsuccessful statuses and transport failures both give the
 * listener null.
 */
package app.iap;

import android.util.Log;

import app.ui.mainscreen.TwitterTokenListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import kotlin.text.StringsKt;
import runtime.Checks;

public final class RequestTokenCallback implements Callback<String> {

    public final ApiManager apiManager;

    public final StringListener listener;

    /**
     * The constructor takes a TwitterTokenListener but stores it as a StringListener, so that type
     * must implement StringListener.
     */
    public RequestTokenCallback(ApiManager apiManager, TwitterTokenListener listener) {
        this.apiManager = apiManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        String token;
        if (response.isSuccessful()) {
            List<String> params;
            String stringBody = response.body();

            apiManager.getClass();

            Log.d("APIManager", "stringBody received : " + (stringBody != null));

            if (stringBody != null) {
                // Example: "a=1&b=2&c=3" splits into ["a=1", "b=2", "c=3"]. The value 1 becomes
                // accessToken, 2 becomes accessTokenSecret, and "a=1" is passed on.
                params = StringsKt.split(stringBody, new String[]{"&"}, false, 0);
            } else {
                params = null;
            }


            OAuthConfig.Builder builder = OAuthConfig.builder;

            if (params != null) {
                String oauth_token = params.get(0);
                if (oauth_token != null) {
                    // Splitting a pair on = gives the key, then the value. A pair without = has no
                    // index 1, so get(1) throws IndexOutOfBoundsException.
                    List<String> oauth_list = StringsKt.split(oauth_token, new String[]{"="}, false, 0);
                    String accessToken = oauth_list.get(1);

                    Checks.checkNotNull(accessToken, "accessToken");
                    builder.accessToken = accessToken;
                }
            }

            if (params != null) {
                // Reading index 1 needs the body to hold at least two pairs.
                String secret_token = params.get(1);
                if (secret_token != null) {
                    List<String> secret_list = StringsKt.split(secret_token, new String[]{"="}, false, 0);
                    String accessTokenSecret = secret_list.get(1);

                    Checks.checkNotNull(accessTokenSecret, "accessTokenSecret");
                    builder.accessTokenSecret = accessTokenSecret;
                }
            }

            if (params != null) {
                token = params.get(0);
            } else {
                token = null;
            }

            listener.onString(token);

        } else {
            // Handle request failure: the listener hears of it with no token.
            apiManager.getClass();
            Log.d("APIManager", "stringBody : " + response.message());
            listener.onString(null);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        // Handle network error: the listener hears of it with no token.
        apiManager.getClass();
        Log.e("APIManager", "getRequestToken faild : " + t.getMessage());
        listener.onString(null);
    }
}
