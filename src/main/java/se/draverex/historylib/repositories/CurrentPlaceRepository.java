/*
 * Keeps two place values for observers. The current place is updated only from PlaceChangedEvent
 * posts on the EventBus. The map selection is set directly by callers through setSelectedPlace.
 * Both holders are final and created eagerly, and they are handed out as read-only LiveData.
 */
package se.draverex.historylib.repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;

import se.draverex.historylib.bus.events.PlaceChangedEvent;
import se.draverex.historylib.database.entity.Place;

import javax.inject.Inject;
import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public class CurrentPlaceRepository {
    private static final String TAG = "CurrentPlaceRepository";

    private final MutableLiveData<Place> currentPlaceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Place> selectedPlaceOnMapLiveData = new MutableLiveData<>();

    @Inject
    public CurrentPlaceRepository() {
        Log.d(TAG, "CurrentPlaceRepository: Initialized");

        EventBus.getDefault().register(this);
    }


    public LiveData<Place> currentPlaceLiveData() {
        return currentPlaceLiveData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PlaceChangedEvent place) {
        Log.d(TAG, "onMessageEvent: PlaceChangedEvent " + place.getPlace());
        // setValue is allowed here only because the MAIN thread mode delivers this event on the
        // main thread.
        currentPlaceLiveData.setValue(place.getPlace());
    }


    public LiveData<Place> selectedPlaceLiveData() {
        return selectedPlaceOnMapLiveData;
    }

    public void setSelectedPlace(Place place) {
        // postValue may be called from any thread and hands the value to the main thread later; if
        // several posts arrive before it runs, observers see only the last.
        selectedPlaceOnMapLiveData.postValue(place);
    }

}
