/*
 * Creates SelectedPlaceViewModel instances for dependency injection through Dagger's Factory
 * interface. Each get() asks the stored provider for a CurrentPlaceRepository and builds a new
 * view model around it; create() only wraps the provider.
 */
package se.draverex.historylib.viewmodels;

import se.draverex.historylib.repositories.CurrentPlaceRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectedPlaceViewModel_Factory implements Factory<SelectedPlaceViewModel> {
  private final Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider;

  public SelectedPlaceViewModel_Factory(
      Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
    this.currentPlaceRepositoryProvider = currentPlaceRepositoryProvider;
  }

  @Override
  public SelectedPlaceViewModel get() {
    return newInstance(currentPlaceRepositoryProvider.get());
  }

  public static SelectedPlaceViewModel_Factory create(
      Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
    return new SelectedPlaceViewModel_Factory(currentPlaceRepositoryProvider);
  }

  /**
   * Builds a view model from a repository the caller already holds, without going through a
   * provider.
   */
  public static SelectedPlaceViewModel newInstance(
      CurrentPlaceRepository currentPlaceRepository) {
    return new SelectedPlaceViewModel(currentPlaceRepository);
  }
}
