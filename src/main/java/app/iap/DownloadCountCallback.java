package app.iap;

import android.util.Log;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

import runtime.Checks;

/**
 * Neither outcome reaches a caller; the only effect is a log line.
 */
public final class DownloadCountCallback implements ApiCallback<DownloadCount> {

    public final ApiManager apiManager;

    public DownloadCountCallback(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public void onResponse(ApiCall<DownloadCount> call, ApiResponse<DownloadCount> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        apiManager.getClass();

        // Logs the HTTP status code of any completed reply, whether or not it is a success.
        Log.d("APIManager", "setDownloadCount result : " + response.raw.code);
    }

    @Override
    public void onFailure(ApiCall<DownloadCount> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        apiManager.getClass();

        Log.d("APIManager", "setDownloadCount error");
    }
}
