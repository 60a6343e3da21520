package app.iap;

/**
 * Each method builds a call for one endpoint. As registerPushToken does, check a returned call for
 * null before using it.
 */
public interface ApiService {

    @r9.o_2("payment/prepare")
    o9.b_2<Object> preparePayment(@r9.a_2 app.iap.PurchaseInfo purchaseInfo);


    @r9.o_2("app/setPushToken")
    o9.b_2<PushToken> setPushToken(@r9.a_2 PushToken pushToken);

    @r9.o_2("payment/confirm/inApp/android")
    o9.b_2<Object> confirmInAppPurchase(@r9.a_2 PurchaseBodyParams purchaseBodyParams);

    @r9.o_2("auth/iosSnsToken")
    o9.b_2<Object> authIosSnsToken(@r9.a_2 TwitterCredential twitterCredential);

    @r9.o_2("auth/androidSnsToken")
    o9.b_2<Object> authAndroidSnsToken(@r9.a_2 SnsCredential snsCredential);

    @r9.o_2("/app/getAppVersion")
    o9.b_2<Object> getAppVersion(@r9.a_2 LatestAppVersion latestAppVersion);

    /**
     * The body always carries appGroup 2, the only value DauCount can hold.
     */
    @r9.o_2("/app/setDauCount")
    o9.b_2<DauCount> setDauCount(@r9.a_2 app.iap.DauCount dauCount);

    /**
     * The body always carries appGroup 2, the only value DownloadCount can hold.
     */
    @r9.o_2("/app/setDownloadCount")
    o9.b_2<DownloadCount> setDownloadCount(@r9.a_2 DownloadCount downloadCount);
}
