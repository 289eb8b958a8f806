/*
 * Dagger Factory for DownloadedToursViewModel, which takes no dependencies; create() always
 * returns the one static factory, and get() or newInstance() build a new view model on each call.
 */
package se.draverex.historylib.viewmodels;

import dagger.internal.Factory;

public final class DownloadedToursViewModel_Factory implements Factory<DownloadedToursViewModel> {
  private static final DownloadedToursViewModel_Factory INSTANCE = new DownloadedToursViewModel_Factory();

  @Override
  public DownloadedToursViewModel get() {
    return newInstance();
  }

  public static DownloadedToursViewModel_Factory create() {
    return INSTANCE;
  }

  public static DownloadedToursViewModel newInstance() {
    return new DownloadedToursViewModel();
  }
}
