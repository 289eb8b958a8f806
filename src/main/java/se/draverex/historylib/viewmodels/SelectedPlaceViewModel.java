/*
 * Lets screens read and change the selected Place through an injected CurrentPlaceRepository.
 * Reads go through LiveData that is fetched from the repository on the first call and then cached;
 * writes go straight to the repository.
 */
package se.draverex.historylib.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.repositories.CurrentPlaceRepository;

import javax.inject.Inject;

public class SelectedPlaceViewModel extends ViewModel {
    private CurrentPlaceRepository currentPlaceRepository;
    private LiveData<Place> selectedPlaceLiveData;

    @Inject
    public SelectedPlaceViewModel(CurrentPlaceRepository currentPlaceRepository) {
        this.currentPlaceRepository = currentPlaceRepository;
    }

    public LiveData<Place> selectedPlaceLiveData() {
        if (selectedPlaceLiveData == null) {
            selectedPlaceLiveData = currentPlaceRepository.selectedPlaceLiveData();
        }

        return selectedPlaceLiveData;
    }

    /**
     * Does not touch the cached LiveData; it passes the place on to the repository.
     */
    public void setSelectedPlace(Place place) {
        currentPlaceRepository.setSelectedPlace(place);
    }
}
