/*
 * Reduces an API call to a yes/no result for a ResultListener. A response passes on its
 * isSuccessful flag, so error statuses report false, and a transport failure also reports false.
 */
package app.iap;

import android.util.Log;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

import runtime.Checks;

public final class SuccessCallback implements ApiCallback<Object> {

    public final ApiManager apiManager;

    public final ResultListener listener;

    public SuccessCallback(ApiManager apiManager, ResultListener listener) {
        this.apiManager = apiManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiCall<Object> call, ApiResponse<Object> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        apiManager.getClass();

        // The whole response object is logged through its toString, not only its status.
        Log.d("APIManager", "response : " + response);

        listener.onResult(response.isSuccessful());
    }

    @Override
    public void onFailure(ApiCall<Object> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        listener.onResult(false);
    }
}
