/*
 * Turns the reply to a Twitter login request into a login URL for a UrlCallback. onResponse reads
 * the data object, appends the user fields as query pairs after fixed package and version pairs,
 * and calls onUrl once. In UserInfoCallback's flow the listener is a wrapper that forwards the URL
 * to the original caller's UrlCallback.
 */
package app.iap;

import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.Checks;
import util.AppUtils;

public final class LoginCallback implements Callback<Object> {

    public final ApiManager apiManager;

    public final UrlCallback listener;

    public LoginCallback(ApiManager apiManager, UrlCallback listener) {
        this.apiManager = apiManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            Checks.checkNotNull(call, "call");
            Checks.checkNotNull(response, "response");

            apiManager.getClass();
            Log.d("APIManager", "result : " + response.isSuccessful());

            // Re-serialises the untyped body and reads its "data" object. A missing body or key
            // throws JSONException, and the listener then hears an empty URL.
            Gson gson = new Gson();
            String json = gson.toJson(response.body());
            JSONObject jsonObject = new JSONObject(json).getJSONObject("data");

            Object accessToken = jsonObject.get("token");
            Object loginId = jsonObject.get("loginId");

            // Only userId, mature and auth pass through AppUtils.encode; token and loginId are
            // added as their raw toString forms.
            String userId = AppUtils.encode(jsonObject.get("userId").toString());
            String mature = AppUtils.encode(jsonObject.get("mature").toString());
            String auth = AppUtils.encode(jsonObject.get("auth").toString());

            // The provider pair is fixed, so every URL built here is labelled as a Twitter login.
            String tempUrl = "accessToken=" + accessToken + "&loginId=" + loginId + "&provider=twitter&userId=" + userId + "&mature=" + mature + "&auth=" + auth;

            Log.d("APIManager", "tempUrl length : " + tempUrl.length());

            String url = "https://app.reader.example/login?packageName=com.example.reader.iap&version=172&" + tempUrl;

            listener.onUrl(url);
        } catch (JSONException e) {
            Log.d("APIManager", "error : " + e.getMessage());
            listener.onUrl("");
        }
    }

    /**
     * On failure the listener hears an empty URL.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        apiManager.getClass();
        Log.e("APIManager", "error");
        listener.onUrl("");
    }
}
