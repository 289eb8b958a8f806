/*
 * Mirrors EventBus posts into LiveData so that observers can follow audio playback. The
 * constructor registers the instance on the default bus, and two main-thread subscribers copy each
 * posted TourPlayState or AudioPlayerData into a MutableLiveData. Each holder is created lazily by
 * whichever runs first, its accessor or its subscriber, and both then share that one object.
 */
package se.draverex.historylib.repositories;

import android.util.Log;

import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.media.AudioPlayerData;

import javax.inject.Inject;
import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public class AudioPlayerRepository {
    private static final String TAG = "AudioPlayerRepository";
    private MutableLiveData<AudioPlayerData> audioPlayerDataMutableLiveData;
    private MutableLiveData<TourPlayState> tourPlayState ;

    @Inject
    public AudioPlayerRepository() {
        Log.d(TAG, "AudioPlayerRepository: Initialized");

        // The subscribers are not sticky, so events posted before this registration never reach
        // this instance.
        EventBus.getDefault().register(this);
    }


    public MutableLiveData<AudioPlayerData> audioPlayerDataMutableLiveData() {
        if (audioPlayerDataMutableLiveData == null) {
            audioPlayerDataMutableLiveData = new MutableLiveData<>();
        }
        return audioPlayerDataMutableLiveData;
    }


    /**
     * MAIN delivery is what lets setValue be used below, since setValue must run on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TourPlayState tourPlayState) {

        Log.v(TAG, "Received event");

        // Created here only if no observer has called tourPlayState() yet; otherwise the value
        // goes into the holder observers already watch.
        if (this.tourPlayState == null) {
            this.tourPlayState = new MutableLiveData<>();
        }

        this.tourPlayState.setValue(tourPlayState);
    }

    public MutableLiveData<TourPlayState> tourPlayState() {
        if (tourPlayState == null) {
            tourPlayState = new MutableLiveData<>();
        }
        return tourPlayState;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioPlayerData audioPlayerData) {

        Log.v(TAG, "Received event");

        // Same lazy creation as audioPlayerDataMutableLiveData(), so an event that arrives before
        // any observer is kept as the holder's current value.
        if (this.audioPlayerDataMutableLiveData == null) {
            audioPlayerDataMutableLiveData = new MutableLiveData<>();
        }

        audioPlayerDataMutableLiveData.setValue(audioPlayerData);
    }

}
