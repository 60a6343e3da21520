/*
 * Retrofit POSTs for two OAuth token steps; each sends an Authorization header and returns the
 * body as text.
 */
package app.iap;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TwitterApi {

    @POST("oauth/request_token")
    Call<String> requestRequestToken(@Header("Authorization") String oauth);

    @POST("oauth/access_token")
    Call<String> requestAccessToken(@Header("Authorization") String oauth);

}
