/*
 * Creates Retrofit proxies for the main server. The static block runs once, on first use of the
 * class. It reads the application id and server URL from the app's manifest metadata, then
 * prepares a Gson converter and a shared Retrofit builder. Each createService call builds a new
 * OkHttpClient that adds Basic authentication, logging and timeouts, and binds it to that shared
 * builder. AttractionApplication.getContext() must already return a context when the class is
 * first touched.
 */
package se.draverex.historylib.rest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.services.HmsForegroundService;

import androidx.annotation.NonNull;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import retrofit2.Retrofit;

public class HmsApiGenerator {

    /**
     * Borrows the foreground service's simple name, so this class's log lines appear under that
     * tag.
     */
    public final static String TAG = HmsForegroundService.class.getSimpleName();

    private static final String username = "hms-android";
    private static final String password = "HMS_API_PASSWORD";

    /**
     * Public and mutable, but assigned only in the static block below.
     */
    public static String apiBaseUrl = "";
    public static String applicationId = "";
    private static Gson gson;
    private static Retrofit.Builder builder;

    static {
        Context context = AttractionApplication.getContext();
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Bundle bundle = ai.metaData;
        // Bundle.getString returns null for a missing key, so an absent entry leaves these fields
        // null.
        applicationId = bundle.getString("se.history.application.id");
        apiBaseUrl = bundle.getString("se.history.server.url");
        Log.d(TAG, "application base url " + apiBaseUrl);

        // The pattern applies to java.util.Date fields both when parsing responses and when
        // serializing request bodies.
        gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

        // Retrofit's baseUrl throws IllegalArgumentException if the URL cannot be parsed or has
        // path segments without a trailing slash.
        builder = new Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // NO_WRAP keeps the encoded credentials free of line breaks, which a header value must not
        // contain.
        final String basic = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
        httpClient.addInterceptor(new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                    .header("Authorization", basic)
                    .method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // Added after the auth interceptor, so the request it logs already carries the
        // Authorization header; BASIC logs only request and response lines.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);
        httpClient.connectTimeout(15, TimeUnit.SECONDS);
        httpClient.readTimeout(20, TimeUnit.SECONDS);

        OkHttpClient client = httpClient.build();
        // client() overwrites the client on the shared static builder; proxies created earlier
        // keep the client they were built with.
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

}
