package app.iap;

import android.util.Log;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

import runtime.Checks;

/**
 * Results reach no caller: both response and failure end in a log line.
 */
public final class DauCountCallback implements ApiCallback<DauCount> {

    public final ApiManager apiManager;

    public DauCountCallback(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public void onResponse(ApiCall<DauCount> call, ApiResponse<DauCount> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        apiManager.getClass();

        // Logs the HTTP status code whether or not it indicates success.
        Log.d("APIManager", "setDauCount result : " + response.raw.code);
    }

    @Override
    public void onFailure(ApiCall<DauCount> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        apiManager.getClass();

        Log.d("APIManager", "setDauCount error");
    }
}
