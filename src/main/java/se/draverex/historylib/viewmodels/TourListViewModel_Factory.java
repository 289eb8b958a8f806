/*
 * Dagger Factory for TourListViewModel, which has no dependencies; create() always returns a
 * single static factory, while get() and newInstance() build a new view model on each call.
 */
package se.draverex.historylib.viewmodels;

import dagger.internal.Factory;

public final class TourListViewModel_Factory implements Factory<TourListViewModel> {
  private static final TourListViewModel_Factory INSTANCE = new TourListViewModel_Factory();

  @Override
  public TourListViewModel get() {
    return newInstance();
  }

  public static TourListViewModel_Factory create() {
    return INSTANCE;
  }

  public static TourListViewModel newInstance() {
    return new TourListViewModel();
  }
}
