/*
 * Declares the Retrofit endpoints for the app version check, usage counts, push token, social
 * sign-in and purchase prepare and confirm, each posting its argument as the request body and
 * returning a Call that callers must execute or enqueue.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Keeps shrinkers from removing or renaming the interface, which Retrofit reads by reflection.
 */
@Keep
public interface DayComicsService {
    @POST("/app/getAppVersion")
    Call<LatestAppVersionResult> getLatestAppVersion(@Body LatestAppVersion latestAppVersion);
    @POST("/app/setDauCount")
    Call<DauCount> setDauCount(@Body DauCount dauCount);
    @POST("/app/setDownloadCount")
    Call<DownloadCount> setDownloadCount(@Body DownloadCount downloadCount);
    /**
     * Paths without a leading slash resolve under the base URL's path, while those starting with
     * "/" replace it.
     */
    @POST("app/setPushToken")
    Call<pushToken> setPushTokenToServer(@Body pushToken pushToken);
    @POST("auth/androidSnsToken")
    Call<SnsCredentailResult> sendSnsCredential(@Body SnsCredential body);
    @POST("auth/iosSnsToken")
    Call<SnsCredentailResult> twitterAuthUser(@Body TwitterCredential body);
    @POST("payment/prepare")
    Call<PurchaseInfoResult> setPreparePurchase(@Body PurchaseInfo body);
    /**
     * The response is typed as Object, so callers get whatever the converter produces.
     */
    @POST("payment/confirm/inApp/android")
    Call<Object> confirmPurchase(@Body PurchaseBodyParams body);

}
