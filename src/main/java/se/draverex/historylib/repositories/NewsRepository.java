/*
 * Loads news over HTTP and exposes the latest result as LiveData. requestUpdatedNews builds the
 * feed URI from the application context and enqueues an asynchronous ServicesApi call. The
 * callback posts either the parsed body or null into the holder that news() returns, so observers
 * are notified only after a request finishes.
 */
package se.draverex.historylib.repositories;

import androidx.lifecycle.LiveData;

import java.net.URI;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.rest.ServiceApiGenerator;
import se.draverex.historylib.rest.ServicesApi;
import se.draverex.historylib.rest.responses.NewsResponse;
import se.draverex.historylib.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.annotation.NonNull;
import androidx.annotation.Keep;
import javax.inject.Inject;
import androidx.lifecycle.MutableLiveData;

@Keep
public class NewsRepository {

    /**
     * Built once per repository when the field initialises, through ServiceApiGenerator's shared
     * Retrofit builder.
     */
    private final ServicesApi serviceApi = ServiceApiGenerator.createService(ServicesApi.class);
    private final MutableLiveData<NewsResponse> newsResponseLiveData = new MutableLiveData<>();

    @Inject
    public NewsRepository() {}

    public LiveData<NewsResponse> news() {
        return newsResponseLiveData;
    }

    public void requestUpdatedNews() {
        URI url = Utils.newsUrl(AttractionApplication.getContext());
        serviceApi.loadNews(url).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onFailure(@NonNull Call<NewsResponse> call, @NonNull Throwable t) {
                // A network or parsing failure posts null, so observers must treat null as a
                // failed fetch.
                newsResponseLiveData.postValue(null);
            }

            @Override
            public void onResponse(
                @NonNull Call<NewsResponse> call,
                @NonNull Response<NewsResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so in that case nothing is
                // posted and observers keep the previous value.
                if (response.body() != null) {
                    newsResponseLiveData.postValue(response.body());
                }
            }
        });
    }

}
