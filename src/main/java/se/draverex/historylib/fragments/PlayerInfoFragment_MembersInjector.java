package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import unnamed.bh2;
import unnamed.ut1;

public final class PlayerInfoFragment_MembersInjector implements ut1<PlayerInfoFragment> {
  private final bh2<AudioDataViewModel> audioDataViewModelProvider;

  private final bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  public PlayerInfoFragment_MembersInjector(
      bh2<AudioDataViewModel> audioDataViewModelProvider,
      bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static ut1<PlayerInfoFragment> create(
      bh2<AudioDataViewModel> audioDataViewModelProvider,
      bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new PlayerInfoFragment_MembersInjector(audioDataViewModelProvider, currentPlaceViewModelProvider);
  }

  @Override
  public void injectMembers(PlayerInfoFragment instance) {
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so PlayerInfoFragment has to keep it visible to this class within
   * the same package.
   */
  public static void injectAudioDataViewModel(PlayerInfoFragment instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }

  public static void injectCurrentPlaceViewModel(PlayerInfoFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
