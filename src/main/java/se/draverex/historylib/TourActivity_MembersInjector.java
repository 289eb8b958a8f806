/*
 * Sets the three view-model fields of a TourActivity from Dagger providers. injectMembers takes a
 * value from each provider in a fixed order (current place, selected place, audio data) and
 * assigns it through the static helpers, which callers can also use one at a time. The helpers
 * write the fields directly, so those fields must be visible from this package.
 */
package se.draverex.historylib;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import javax.inject.Provider;
import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TourActivity_MembersInjector implements MembersInjector<TourActivity> {
  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  private final Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider;

  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  public TourActivity_MembersInjector(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
    this.selectedPlaceViewModelProvider = selectedPlaceViewModelProvider;
    this.audioDataViewModelProvider = audioDataViewModelProvider;
  }

  public static MembersInjector<TourActivity> create(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    return new TourActivity_MembersInjector(currentPlaceViewModelProvider, selectedPlaceViewModelProvider, audioDataViewModelProvider);
  }

  @Override
  public void injectMembers(TourActivity instance) {
    // get() is called once per injection. Whether it returns a new object or a shared one depends
    // on how each provider is bound.
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
    injectSelectedPlaceViewModel(instance, selectedPlaceViewModelProvider.get());
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
  }

  public static void injectCurrentPlaceViewModel(TourActivity instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    // Plain assignment with no null check, so whatever the provider returns, null included, is
    // stored in the field.
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }

  public static void injectSelectedPlaceViewModel(TourActivity instance,
      SelectedPlaceViewModel selectedPlaceViewModel) {
    instance.selectedPlaceViewModel = selectedPlaceViewModel;
  }

  public static void injectAudioDataViewModel(TourActivity instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }
}
