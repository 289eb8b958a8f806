/*
 * Exposes the audio player's data and the tour play state to observers as LiveData taken from an
 * injected AudioPlayerRepository. Each getter asks the repository only on its first call and
 * caches the result in a field, so every later call on the same view model returns the same
 * LiveData instance.
 */
package se.draverex.historylib.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.repositories.AudioPlayerRepository;

import javax.inject.Inject;

public class AudioDataViewModel extends ViewModel {
    private final AudioPlayerRepository audioPlayerRepository;
    /**
     * Null until audioPlayerDataLiveData() is first called, then kept for the view model's
     * lifetime.
     */
    private LiveData<AudioPlayerData> audioPlayerDataLiveData;
    private LiveData<TourPlayState> tourPlayStateLiveData;

    @Inject
    public AudioDataViewModel(AudioPlayerRepository audioPlayerRepository) {
        this.audioPlayerRepository = audioPlayerRepository;
    }

    public LiveData<AudioPlayerData> audioPlayerDataLiveData() {
        if (audioPlayerDataLiveData == null) {
            audioPlayerDataLiveData = new MutableLiveData<>();
            audioPlayerDataLiveData = audioPlayerRepository.audioPlayerDataMutableLiveData();
        }

        return audioPlayerDataLiveData;
    }

    public LiveData<TourPlayState> tourPlayState() {
        if (tourPlayStateLiveData == null) {
            tourPlayStateLiveData = new MutableLiveData<>();
            tourPlayStateLiveData = audioPlayerRepository.tourPlayState();
        }

        return tourPlayStateLiveData;
    }
}
