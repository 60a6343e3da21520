/*
 * Retrofit callback for a DauCount request that only logs the outcome. A response logs its HTTP
 * status code, and a failure logs a fixed message. Nothing is stored or passed back, so callers
 * get no result from the request.
 */
package app.iap;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import runtime.Checks;

public final class DauCountCallback implements Callback<DauCount> {

    public final ApiManager apiManager;

    public DauCountCallback(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public void onResponse(Call<DauCount> call, Response<DauCount> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        // getClass has no effect here except throwing NullPointerException when apiManager is
        // null.
        apiManager.getClass();

        Log.d("APIManager", "setDauCount result : " + response.code());
    }

    @Override
    public void onFailure(Call<DauCount> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        apiManager.getClass();

        Log.d("APIManager", "setDauCount error");
    }
}
