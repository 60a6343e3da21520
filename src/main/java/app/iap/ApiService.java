/*
 * Retrofit interface of the backend endpoints. Each method POSTs its argument as the request body
 * and returns a Call that the caller must enqueue or execute. Paths starting with '/' resolve from
 * the host root and drop any path in the base URL; the other paths resolve relative to the base
 * URL.
 */
package app.iap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("payment/prepare")
    Call<Object> preparePayment(@Body app.iap.PurchaseInfo purchaseInfo);


    @POST("app/setPushToken")
    Call<PushToken> setPushToken(@Body PushToken pushToken);

    @POST("payment/confirm/inApp/android")
    Call<Object> confirmInAppPurchase(@Body PurchaseBodyParams purchaseBodyParams);

    @POST("auth/iosSnsToken")
    Call<Object> authIosSnsToken(@Body TwitterCredential twitterCredential);

    @POST("auth/androidSnsToken")
    Call<Object> authAndroidSnsToken(@Body SnsCredential snsCredential);

    @POST("/app/getAppVersion")
    Call<Object> getAppVersion(@Body LatestAppVersion latestAppVersion);

    @POST("/app/setDauCount")
    Call<DauCount> setDauCount(@Body DauCount dauCount);

    @POST("/app/setDownloadCount")
    Call<DownloadCount> setDownloadCount(@Body DownloadCount downloadCount);
}
