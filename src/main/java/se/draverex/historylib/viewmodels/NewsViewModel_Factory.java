/*
 * Creates NewsViewModel instances for dependency injection through Dagger's Factory interface.
 * get() pulls a NewsRepository from the stored provider on each call and builds a new view model
 * with it, while newInstance() accepts a repository directly.
 */
package se.draverex.historylib.viewmodels;

import se.draverex.historylib.repositories.NewsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public NewsViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public NewsViewModel get() {
    return newInstance(newsRepositoryProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<NewsRepository> newsRepositoryProvider) {
    return new NewsViewModel_Factory(newsRepositoryProvider);
  }

  public static NewsViewModel newInstance(NewsRepository newsRepository) {
    return new NewsViewModel(newsRepository);
  }
}
