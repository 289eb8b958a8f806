/*
 * Callback reporting a click on map info, carrying the id of the clicked place.
 */
package se.draverex.historylib.listeners;

public interface MapInfoFragmentListener {
    void onMapInfoFragmentClick(final long placeId);
}
