/*
 * Exposes the current Place as LiveData taken from an injected CurrentPlaceRepository.
 */
package se.draverex.historylib.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.repositories.CurrentPlaceRepository;

import javax.inject.Inject;

public class CurrentPlaceViewModel extends ViewModel {
    private CurrentPlaceRepository currentPlaceRepository;
    private LiveData<Place> currentPlaceLiveData;

    @Inject
    public CurrentPlaceViewModel(CurrentPlaceRepository currentPlaceRepository) {
        this.currentPlaceRepository = currentPlaceRepository;
    }

    /**
     * Asks the repository only on the first call; the cached LiveData is returned on every later
     * call, so observers of one view model share one stream.
     */
    public LiveData<Place> currentPlaceLiveData() {
        if (currentPlaceLiveData == null) {
            currentPlaceLiveData = currentPlaceRepository.currentPlaceLiveData();
        }

        return currentPlaceLiveData;
    }
}
