/*
 * Extracts an order id from a reply's data object and reports it to an OrderListener together with
 * a success flag. A parsed reply gives (orderId, true), and a transport failure gives ("", false).
 */
package app.iap;

import android.util.Log;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;
import json.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.Checks;

public final class OrderIdCallback implements ApiCallback<Object> {

    public final ApiManager apiManager;

    public final OrderListener listener;

    public OrderIdCallback(ApiManager apiManager, OrderListener listener) {
        this.apiManager = apiManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiCall<Object> call, ApiResponse<Object> response) {
        try {
            Checks.checkNotNull(call, "call");
            Checks.checkNotNull(response, "response");

            JsonMapper gson = new JsonMapper();
            String json = gson.toJson(response.body);
            // The body is re-serialised with JsonMapper and reparsed so that data.orderId can be
            // read; a missing key throws JSONException.
            JSONObject jsonObject = (new JSONObject(json)).getJSONObject("data");
            String orderId = jsonObject.get("orderId").toString();

            apiManager.getClass();

            Log.d("APIManager", "orderId : " + orderId);

            listener.onOrderResult(orderId, true);
        } catch (JSONException e) {
            // rethrow always throws, so this throw never runs; it only tells the compiler the
            // branch ends. The JSONException thus leaves onResponse unwrapped, and the listener is
            // not called.
            throw rethrow(e);
        }

    }

    @Override
    public void onFailure(ApiCall<Object> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        listener.onOrderResult("", false);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
