/*
 * Fills the audio and current-place view-model fields of a PlayerInfoFragment for Dagger. It
 * follows the same layout as the player fragment's injector: two stored providers, one factory
 * method and one static setter per field. The setters assign the fragment's public fields
 * directly, so they can also take values that did not come from a provider. PlayerInfoFragment
 * reads both fields in onAttach and onResume, so injection has to run first.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PlayerInfoFragment_MembersInjector implements MembersInjector<PlayerInfoFragment> {
  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  public PlayerInfoFragment_MembersInjector(
      Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static MembersInjector<PlayerInfoFragment> create(
      Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new PlayerInfoFragment_MembersInjector(audioDataViewModelProvider, currentPlaceViewModelProvider);
  }

  /**
   * Gets a value from each provider on every call and overwrites whatever the fields held before.
   * The audio view model is set first.
   */
  @Override
  public void injectMembers(PlayerInfoFragment instance) {
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  public static void injectAudioDataViewModel(PlayerInfoFragment instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }

  public static void injectCurrentPlaceViewModel(PlayerInfoFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
