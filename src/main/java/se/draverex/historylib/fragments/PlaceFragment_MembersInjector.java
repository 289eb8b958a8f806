package se.draverex.historylib.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import se.draverex.historylib.viewmodels.AudioDataViewModel;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaceFragment_MembersInjector implements MembersInjector<PlaceFragment> {
  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  public PlaceFragment_MembersInjector(Provider<AudioDataViewModel> audioDataViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
  }

  public static MembersInjector<PlaceFragment> create(
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    return new PlaceFragment_MembersInjector(audioDataViewModelProvider);
  }

  @Override
  public void injectMembers(PlaceFragment instance) {
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
  }

  @InjectedFieldSignature("se.draverex.historylib.fragments.PlaceFragment.audioDataViewModel")
  public static void injectAudioDataViewModel(PlaceFragment instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }
}
