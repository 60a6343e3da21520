/*
 * Continues a Twitter login by turning a user-info reply into a login request and, in the end, a
 * URL for a UrlCallback. onResponse pulls the id and screen name from the form-encoded body and
 * combines them with the pre-auth token and maturity flag held in shared Ref holders. It then
 * enqueues an authIosSnsToken call whose LoginCallback reports the URL. Error statuses and
 * transport failures give the listener an empty string.
 */
package app.iap;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import app.api.ApiClient;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import runtime.Checks;

public final class UserInfoCallback implements Callback<String> {

    /**
     * These shared holders are read only when the reply arrives, so the values they hold at that
     * moment are the ones used.
     */
    public final Ref.ObjectRef<String> preAuthToken;

    public final Ref.ObjectRef<String> userMature;

    public final ApiManager apiManager;

    public final UrlCallback listener;



    public UserInfoCallback(Ref.ObjectRef<String> preAuthToken, Ref.ObjectRef<String> userMature, ApiManager apiManager, UrlCallback listener) {
        this.preAuthToken = preAuthToken;
        this.userMature = userMature;
        this.apiManager = apiManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        if (response.isSuccessful() ) {
            String stringBody = response.body();

            String id = "";
            String screen_name = "";

            if (stringBody != null) {
                // Example: "k0=a&k1=b&k2=42&k3=alice" gives id 42 from the third pair and screen
                // name alice from the fourth. Fewer than four pairs makes get throw
                // IndexOutOfBoundsException.
                List<String> idParams = StringsKt.split(stringBody, new String[]{"&"}, false, 0);

                String id_token = idParams.get(2);
                if (id_token != null) {
                    List<String> id_list = StringsKt.split(id_token, new String[]{"="}, false, 0);
                    id = id_list.get(1);
                }

                String screen_name_token = idParams.get(3);
                if (screen_name_token != null) {
                    List<String> screen_name_list = StringsKt.split(screen_name_token, new String[]{"="}, false, 0);
                    screen_name = screen_name_list.get(1);
                }
            }

            // A null body leaves id and screen name as empty strings, and the request still goes
            // ahead with them.
            TwitterUser user = new TwitterUser(id, screen_name, preAuthToken.element, userMature.element);

            apiManager.getClass();

            Log.d("APIManager", "user : " + user.id + " / " + user.screenName);

            final UrlCallback forwardTo = listener;
            // Wraps the listener so each URL passes Checks.checkNotNull before it is forwarded.
            UrlCallback forward = new UrlCallback() {
                @Override
                public void onUrl(String url) {
                    Checks.checkNotNull(url, "url");

                    forwardTo.onUrl(url);
                }
            };


            String token = preAuthToken.element == null ? "" : preAuthToken.element;
            String mature = userMature.element == null ? "0" : userMature.element;
            // Mask 25 defaults displayName, providerId and callbackUrl; screen_name fills the
            // email slot and id fills the uid slot.
            TwitterSignIn credential = new TwitterSignIn(screen_name, id , 25);
            TwitterCredential twitterCredential = new TwitterCredential(credential, mature, token);

            // A new ApiClient is built per call from the same token and maturity that go into the
            // body.
            new ApiClient(token, mature)
                    .service.authIosSnsToken(twitterCredential).enqueue(new LoginCallback(apiManager, forward));

        } else {
            // Handle request failure: the listener hears of it with an empty URL.
            apiManager.getClass();
            Log.d("APIManager", "stringBody : " + response.message());
            listener.onUrl("");
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        // Handle network error: the listener hears of it with an empty URL.
        apiManager.getClass();
        Log.e("APIManager", "getRequestToken faild : " + t.getMessage());
        listener.onUrl("");
    }
}
