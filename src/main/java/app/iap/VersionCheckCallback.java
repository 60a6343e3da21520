/*
 * Reads dbBuildNumber from the data object of a reply, stores it as an int in the shared IntRef,
 * then reports it to a VersionListener.
 */
package app.iap;

import android.util.Log;

import app.ui.mainscreen.StatusCodeListener;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import runtime.Checks;

public final class VersionCheckCallback implements Callback<Object> {

    public final Ref.IntRef versionHolder;

    public final ApiManager apiManager;

    public final VersionListener listener;

    /**
     * The StatusCodeListener is stored as a VersionListener, so it must implement that interface.
     */
    public VersionCheckCallback(Ref.IntRef versionHolder, ApiManager apiManager, StatusCodeListener listener) {
        this.versionHolder = versionHolder;
        this.apiManager = apiManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(response, "response");

        apiManager.getClass();

        String db_ver = "0";

        try {
            Gson gson = new Gson();
            String json = gson.toJson(response.body());

            JSONObject jsonObject = (new JSONObject(json)).getJSONObject("data");
            db_ver = jsonObject.get("dbBuildNumber").toString();
        } catch (Exception e) {
            Log.d("APIManager", "error : " + e);
        }

        // Drops any part after the first dot: "12.0" becomes "12", then 12. A value with no dot is
        // kept whole.
        db_ver = StringsKt.substringBefore(db_ver, ".", db_ver);

        // The holder is written before the listener runs, so code sharing the IntRef already sees
        // the new value by then.
        versionHolder.element = Integer.parseInt(db_ver);

        Log.d("APIManager", "versionCheck version : " + versionHolder.element);

        listener.onVersion(versionHolder.element);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Checks.checkNotNull(call, "call");
        Checks.checkNotNull(t, "t");

        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
