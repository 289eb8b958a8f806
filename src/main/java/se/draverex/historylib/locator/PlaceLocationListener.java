package se.draverex.historylib.locator;

import java.util.List;

/**
 * Told when the location service finds, loses or has in range the places of the current tour.
 * Ids are local place ids.
 */
public interface PlaceLocationListener {
    void onPlaceFound(PlaceData placeData);

    void onPlaceLost(long placeId);

    void onPlacesFound(List<PlaceData> places);

    void onPlacesInRange(long[] placeIds);
}
