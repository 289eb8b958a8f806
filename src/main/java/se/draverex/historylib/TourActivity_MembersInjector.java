package se.draverex.historylib;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import unnamed.bh2;
import unnamed.ut1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TourActivity_MembersInjector implements ut1<TourActivity> {
  private final bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  private final bh2<SelectedPlaceViewModel> selectedPlaceViewModelProvider;

  private final bh2<AudioDataViewModel> audioDataViewModelProvider;

  public TourActivity_MembersInjector(
      bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      bh2<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      bh2<AudioDataViewModel> audioDataViewModelProvider) {
    // The providers are only stored here. No view model is obtained until injectMembers runs.
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
    this.selectedPlaceViewModelProvider = selectedPlaceViewModelProvider;
    this.audioDataViewModelProvider = audioDataViewModelProvider;
  }

  public static ut1<TourActivity> create(
      bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      bh2<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      bh2<AudioDataViewModel> audioDataViewModelProvider) {
    return new TourActivity_MembersInjector(currentPlaceViewModelProvider, selectedPlaceViewModelProvider, audioDataViewModelProvider);
  }

  @Override
  public void injectMembers(TourActivity instance) {
    // get() is called once per provider on each injection, in the order current place, selected
    // place, then audio data.
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
    injectSelectedPlaceViewModel(instance, selectedPlaceViewModelProvider.get());
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
  }

  // The static setters allow a single field to be set without going through the providers.
  public static void injectCurrentPlaceViewModel(TourActivity instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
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
