/*
 * Sets the two injected view model fields on a BasicMap from the providers passed in at creation.
 * injectMembers asks each provider for a value on every call and writes it straight into the
 * public fields, current place first, then audio data. The static inject methods set either field
 * on its own.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class BasicMap_MembersInjector implements MembersInjector<BasicMap>
{

    private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

    private final Provider<AudioDataViewModel> audioDataViewModelProvider;

    public BasicMap_MembersInjector(Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
                                    Provider<AudioDataViewModel> audioDataViewModelProvider)
    {
        this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
        this.audioDataViewModelProvider = audioDataViewModelProvider;
    }

    public static MembersInjector<BasicMap> create(Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
                                       Provider<AudioDataViewModel> audioDataViewModelProvider)
    {
        return new BasicMap_MembersInjector(currentPlaceViewModelProvider, audioDataViewModelProvider);
    }

    @Override
    public void injectMembers(BasicMap instance)
    {
        // Nothing here caches the values, so whether repeated calls share instances depends only
        // on the providers.
        injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
        injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
    }

    public static void injectAudioDataViewModel(BasicMap instance, AudioDataViewModel audioDataViewModel)
    {
        instance.audioDataViewModel = audioDataViewModel;
    }

    public static void injectCurrentPlaceViewModel(BasicMap instance, CurrentPlaceViewModel currentPlaceViewModel)
    {
        instance.currentPlaceViewModel = currentPlaceViewModel;
    }
}
