/*
 * Creates Retrofit proxies for the content server, with no authentication. The static block reads
 * the content URL from the manifest metadata on first use of the class, and it builds a Gson
 * converter and a shared Retrofit builder. Both builders are static: each createService call adds
 * a logging interceptor and timeouts to the same OkHttpClient.Builder, then builds a client from
 * it.
 */
package se.draverex.historylib.rest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import se.draverex.historylib.AttractionApplication;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class HmsCdnApiGenerator {

    private static String apiBaseUrl = "";
    private static Gson gson;
    private static Retrofit.Builder builder;
    /**
     * Shared by every createService call, so interceptors added to it stay for all later clients.
     */
    private static final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    static {
        Context context = AttractionApplication.getContext();
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Bundle bundle = ai.metaData;
        // Only the content URL is read here; a missing key yields null, which the Retrofit builder
        // then rejects.
        apiBaseUrl = bundle.getString("se.history.cdn.url");

        gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
        builder =
            new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static <S> S createService(Class<S> serviceClass) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);
        httpClient.connectTimeout(15, TimeUnit.SECONDS);
        httpClient.readTimeout(20, TimeUnit.SECONDS);

        // The client is built from everything added to the shared builder so far, including
        // interceptors from earlier calls.
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

}
