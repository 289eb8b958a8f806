/*
 * Callbacks asking the host to go back or to switch to the map view.
 */
package se.draverex.historylib.listeners;

public interface NavigationRequestListener {
    void back();

    void gotoMapView();
}
