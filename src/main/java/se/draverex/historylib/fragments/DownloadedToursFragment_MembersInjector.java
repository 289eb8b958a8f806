/*
 * Injects DownloadedToursFragment's members: it keeps a provider for the view model, and
 * injectMembers asks that provider for an instance and assigns it to the fragment's public field.
 * The static method sets the field on its own.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.DownloadedToursViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadedToursFragment_MembersInjector implements MembersInjector<DownloadedToursFragment> {
  private final Provider<DownloadedToursViewModel> downloadedToursViewModelProvider;

  public DownloadedToursFragment_MembersInjector(
      Provider<DownloadedToursViewModel> downloadedToursViewModelProvider) {
    this.downloadedToursViewModelProvider = downloadedToursViewModelProvider;
  }

  public static MembersInjector<DownloadedToursFragment> create(
      Provider<DownloadedToursViewModel> downloadedToursViewModelProvider) {
    return new DownloadedToursFragment_MembersInjector(downloadedToursViewModelProvider);
  }

  public static void injectDownloadedToursViewModel(
      DownloadedToursFragment instance, DownloadedToursViewModel downloadedToursViewModel) {
    instance.downloadedToursViewModel = downloadedToursViewModel;
  }

  @Override
  public void injectMembers(DownloadedToursFragment instance) {
    // The provider is asked again on each call; whether it returns a shared or a new view model
    // depends on how the provider was bound.
    injectDownloadedToursViewModel(instance, downloadedToursViewModelProvider.get());
  }
}
