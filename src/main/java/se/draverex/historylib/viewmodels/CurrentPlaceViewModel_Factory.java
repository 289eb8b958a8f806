/*
 * Creates CurrentPlaceViewModel instances for dependency injection through Dagger's Factory
 * interface. The repository provider is kept and queried on every get(), so each call builds a new
 * view model with whatever repository the provider returns at that moment.
 */
package se.draverex.historylib.viewmodels;

import se.draverex.historylib.repositories.CurrentPlaceRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentPlaceViewModel_Factory implements Factory<CurrentPlaceViewModel> {
  private final Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider;

  public CurrentPlaceViewModel_Factory(
      Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
    this.currentPlaceRepositoryProvider = currentPlaceRepositoryProvider;
  }

  @Override
  public CurrentPlaceViewModel get() {
    return newInstance(currentPlaceRepositoryProvider.get());
  }

  public static CurrentPlaceViewModel_Factory create(
      Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
    return new CurrentPlaceViewModel_Factory(currentPlaceRepositoryProvider);
  }

  /**
   * Builds a view model from a repository already in hand, without going through the provider.
   */
  public static CurrentPlaceViewModel newInstance(CurrentPlaceRepository currentPlaceRepository) {
    return new CurrentPlaceViewModel(currentPlaceRepository);
  }
}
