/*
 * Exposes news as LiveData from an injected NewsRepository and forwards refresh requests to that
 * repository.
 */
package se.draverex.historylib.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import se.draverex.historylib.repositories.NewsRepository;
import se.draverex.historylib.rest.responses.NewsResponse;

import javax.inject.Inject;

public class NewsViewModel extends ViewModel {
    private final NewsRepository newsRepository;
    private LiveData<NewsResponse> newsResponseLiveData;

    @Inject
    public NewsViewModel(NewsRepository newsRepository) {
        this.newsRepository = newsRepository;
    }

    /**
     * Obtains the repository's LiveData on the first call and caches it, so later calls return the
     * same instance.
     */
    public LiveData<NewsResponse> news() {
        if (newsResponseLiveData == null) {
            newsResponseLiveData = new MutableLiveData<>();
            newsResponseLiveData = newsRepository.news();
        }

        return newsResponseLiveData;
    }

    /**
     * Only delegates to the repository; it neither reads nor replaces the cached LiveData.
     */
    public void requestUpdatedNews() {
        newsRepository.requestUpdatedNews();
    }
}
