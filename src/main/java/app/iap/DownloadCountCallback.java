/*
 * Retrofit callback for a DownloadCount request that only logs the outcome: the status code on a
 * response, a fixed message on failure. No listener is involved and no state is kept.
 */
package app.iap;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import runtime.Checks;

public final class DownloadCountCallback implements Callback<DownloadCount> {

    public final ApiManager apiManager;

    public DownloadCountCallback(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public void onResponse(Call<DownloadCount> call, Response<DownloadCount> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        apiManager.getClass();

        // The code is logged for every reply, error statuses included, because isSuccessful is
        // never checked.
        Log.d("APIManager", "setDownloadCount result : " + response.code());
    }

    @Override
    public void onFailure(Call<DownloadCount> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        apiManager.getClass();

        Log.d("APIManager", "setDownloadCount error");
    }
}
