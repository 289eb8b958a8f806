/*
 * Creates Retrofit proxies for a fixed services host that is hardcoded rather than read from
 * metadata, and adds no authentication. The static block builds the Gson converter and Retrofit
 * builder once. Each createService call adds a logging interceptor and timeouts to the shared
 * static OkHttpClient.Builder and builds a client from it.
 */
package se.draverex.historylib.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class ServiceApiGenerator {

    public final static String apiBaseUrl = "https://services.tourguide.example";
    private static Gson gson;
    private static Retrofit.Builder builder;
    /**
     * Static and reused, so each createService call adds its interceptor to the ones added by
     * earlier calls.
     */
    private static final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    static {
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

        OkHttpClient client = httpClient.build();
        // Rebinds the shared Retrofit builder to the newest client; proxies created earlier keep
        // theirs.
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

}
