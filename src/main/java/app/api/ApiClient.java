package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import app.iap.ApiService;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service for one user. Every request carries the user's token and maturity flag
 * as the "token" and "mature" headers; answers reach the callbacks on the main thread. The server
 * is the system property api.baseUrl.
 */
public final class ApiClient {

    public final ApiService service;

    public ApiClient(String token, String mature) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", token)
                        .header("mature", mature)
                        .build()))
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Whole numbers in untyped bodies stay whole, so ids read back as 12, not 12.0.
        GsonBuilder gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
        this.service = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.baseUrl", "https://api.reader.example/"))
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .build()
                .create(ApiService.class);
    }
}
