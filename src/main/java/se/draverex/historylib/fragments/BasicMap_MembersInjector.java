package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import unnamed.bh2;
import unnamed.ut1;

/**
 * Fills BasicMap's two view-model fields. onAttach uses both right after injection, so both must
 * be set by then.
 */
public final class BasicMap_MembersInjector implements ut1<BasicMap>
{

    private final bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider;

    private final bh2<AudioDataViewModel> audioDataViewModelProvider;

    public BasicMap_MembersInjector(bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider,
                                    bh2<AudioDataViewModel> audioDataViewModelProvider)
    {
        this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
        this.audioDataViewModelProvider = audioDataViewModelProvider;
    }

    public static ut1<BasicMap> create(bh2<CurrentPlaceViewModel> currentPlaceViewModelProvider,
                                       bh2<AudioDataViewModel> audioDataViewModelProvider)
    {
        return new BasicMap_MembersInjector(currentPlaceViewModelProvider, audioDataViewModelProvider);
    }

    @Override
    public void injectMembers(BasicMap instance)
    {
        // Each injection takes a new get() from each provider, so whether instances are shared
        // depends on the providers.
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
