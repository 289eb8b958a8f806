/*
 * Sets the two view-model fields of a PlayerFragment through Dagger's MembersInjector contract.
 * The injector keeps one Provider for each field. injectMembers asks each provider for a value and
 * passes it to a static setter that writes the fragment's public field directly. The fragment's
 * onAttach subscribes to both view models right after its injection call, so both fields must be
 * filled by then.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  public PlayerFragment_MembersInjector(Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new PlayerFragment_MembersInjector(audioDataViewModelProvider, currentPlaceViewModelProvider);
  }

  /**
   * Asks each provider once per call, setting the audio view model first. Neither value is checked
   * for null before it is assigned.
   */
  @Override
  public void injectMembers(PlayerFragment instance) {
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  public static void injectAudioDataViewModel(PlayerFragment instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }

  public static void injectCurrentPlaceViewModel(PlayerFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
