/*
 * Turns the reply to a Google login request into a login URL and passes it to a LoginListener
 * through onToken. onResponse re-serialises the untyped body with Gson, reads token, loginId,
 * userId, mature and auth from its data object, and joins them as query pairs. It then appends
 * device and app pairs, including an FCM token fetched synchronously. A request failure yields an
 * empty string instead of a URL.
 */
package app.iap;

import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import push.FcmTokenTask;
import runtime.Checks;
import util.AppUtils;

public final class GoogleLoginCallback implements Callback<Object> {

    public final ApiManager apiManager;

    public final LoginListener listener;

    public GoogleLoginCallback(ApiManager apiManager, LoginListener listener) {
        this.apiManager = apiManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        apiManager.getClass();

        Log.d("APIManager", "result : " + response.isSuccessful());

        String tempUrl = "";

        try {
            Gson gson = new Gson();
            String json = gson.toJson(response.body());

            JSONObject jsonObject = (new JSONObject(json)).getJSONObject("data");

            Object accessToken = jsonObject.get("token");
            Object loginId = jsonObject.get("loginId");
            // userId, mature and auth pass through AppUtils.encode, while token and loginId are
            // appended as their raw toString forms.
            String userId = AppUtils.encode(jsonObject.get("userId").toString());
            String mature = AppUtils.encode(jsonObject.get("mature").toString());
            String auth = AppUtils.encode(jsonObject.get("auth").toString());


            tempUrl = "accessToken=" + accessToken + "&loginId=" + loginId + "&provider=google&userId=" + userId + "&mature=" + mature + "&auth=" + auth;
        } catch (Exception e) {
            Log.d("APIManager", "error : " + e.getMessage());
        }


        String key = "fcmToken";
        // Obtained through AppUtils.runSync on the calling thread.
        String value = AppUtils.runSync(new FcmTokenTask(null));
        String version = "172";
        String packageName = "com.example.reader.iap";
        String appInfo = key + "=" + value + "&version=" + version + "&" + "packageName=" + packageName;

        Log.d("util", "App Information : " + appInfo);

        Log.d("APIManager", "tempUrl length : " + tempUrl.length());

        String url;
        // An empty tempUrl means parsing failed, so the URL carries appInfo alone. Otherwise the
        // user pairs come first and appInfo follows after an ampersand.
        if (tempUrl.equals("")) {
            url = "https://app.reader.example/login?" + appInfo;
        } else {
            url = "https://app.reader.example/login?" + tempUrl + "&" + appInfo;
        }

        listener.onToken(url);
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
        listener.onToken("");
    }
}
