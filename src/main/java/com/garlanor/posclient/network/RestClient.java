package com.garlanor.posclient.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garlanor.posclient.BuildConfig;
import com.garlanor.posclient.utils.PreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService. The server's base URL is the setting "base_url" (in the app's
 * preferences), BuildConfig.BASE_URL when it isn't set. Callbacks are delivered on the main thread.
 */
public class RestClient {

    /** The preference key of the base-URL setting. */
    public static final String BASE_URL_SETTING = "base_url";

    private static ApiService apiService;
    private static String apiServiceBaseUrl;

    private RestClient() {
    }

    /** The cached service, built again when the base-URL setting has changed. */
    public static synchronized ApiService getApiService() {
        String baseUrl = PreferencesUtil.getStringValue(BASE_URL_SETTING);
        if (TextUtils.isEmpty(baseUrl)) baseUrl = BuildConfig.BASE_URL;
        if (apiService == null || !baseUrl.equals(apiServiceBaseUrl)) {
            apiService = build(baseUrl);
            apiServiceBaseUrl = baseUrl;
        }
        return apiService;
    }

    private static ApiService build(String baseUrl) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        if (BuildConfig.API_LOGS) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(logging);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(ApiService.class);
    }
}
