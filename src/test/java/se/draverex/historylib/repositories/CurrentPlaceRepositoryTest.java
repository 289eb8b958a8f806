/*
 * Checks that a PlaceChangedEvent posted on the default EventBus reaches CurrentPlaceViewModel's
 * LiveData through CurrentPlaceRepository, first with a place and then with null.
 */
package se.draverex.historylib.repositories;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.draverex.historylib.bus.events.PlaceChangedEvent;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

@RunWith(RobolectricTestRunner.class)
public class CurrentPlaceRepositoryTest {

    @Test
    public void placeChangesPostedOnTheBusReachTheViewModel() {
        CurrentPlaceRepository repository = new CurrentPlaceRepository();
        try {
            CurrentPlaceViewModel viewModel = new CurrentPlaceViewModel(repository);
            Place place = new Place();
            place.setTitle("Stortorget");

            // As HmsForegroundService posts when it loads a place, and with null when it leaves it.
            EventBus.getDefault().post(new PlaceChangedEvent(place));
            assertSame(place, viewModel.currentPlaceLiveData().getValue());

            EventBus.getDefault().post(new PlaceChangedEvent(null));
            assertNull(viewModel.currentPlaceLiveData().getValue());
        } finally {
            // The repository stays registered on the process-wide default bus unless it is removed
            // here, and later tests' posts would then reach it.
            EventBus.getDefault().unregister(repository);
        }
    }
}
