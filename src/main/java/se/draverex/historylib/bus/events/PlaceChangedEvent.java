package se.draverex.historylib.bus.events;

import se.draverex.historylib.database.entity.Place;

/**
 * Posted by HmsForegroundService when its current place changes. The place is null when no place
 * is current any more.
 */
public class PlaceChangedEvent {
    private final Place place;

    public PlaceChangedEvent(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
