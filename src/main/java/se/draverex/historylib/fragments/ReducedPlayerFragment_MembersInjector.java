/*
 * Dagger members injector for the player fragment. create builds it from three providers.
 * injectMembers pulls one value from each provider and hands it to a static helper that writes the
 * fragment's public field directly, so those fields must stay reachable from this package.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReducedPlayerFragment_MembersInjector implements MembersInjector<ReducedPlayerFragment> {
  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  private final Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider;

  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  /**
   * Keeps the providers rather than values, so each injectMembers call asks them again.
   */
  public ReducedPlayerFragment_MembersInjector(
      Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
    this.selectedPlaceViewModelProvider = selectedPlaceViewModelProvider;
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static MembersInjector<ReducedPlayerFragment> create(
      Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new ReducedPlayerFragment_MembersInjector(audioDataViewModelProvider, selectedPlaceViewModelProvider, currentPlaceViewModelProvider);
  }

  /**
   * Assigns the audio, selected-place and current-place view models in that order; whether
   * repeated calls yield the same instances depends on how each provider is bound.
   */
  @Override
  public void injectMembers(ReducedPlayerFragment instance) {
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
    injectSelectedPlaceViewModel(instance, selectedPlaceViewModelProvider.get());
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  /**
   * The static helpers let a single field be set from a ready value without going through a
   * provider.
   */
  public static void injectAudioDataViewModel(ReducedPlayerFragment instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }

  public static void injectSelectedPlaceViewModel(ReducedPlayerFragment instance,
      SelectedPlaceViewModel selectedPlaceViewModel) {
    instance.selectedPlaceViewModel = selectedPlaceViewModel;
  }

  public static void injectCurrentPlaceViewModel(ReducedPlayerFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
