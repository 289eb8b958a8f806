// Stand-in for play-services-maps' UiSettings: the map's controls and gestures, kept as flags.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControls;
    private boolean compass = true;
    private boolean mapToolbar = true;
    private boolean myLocationButton = true;
    private boolean rotateGestures = true;
    private boolean scrollGestures = true;
    private boolean tiltGestures = true;
    private boolean zoomGestures = true;

    UiSettings() {
    }

    /**
     * These setters only store a flag and nothing is drawn, whereas the library's UiSettings shows
     * or hides these controls and turns these gestures on or off on the map.
     */
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }

    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isCompassEnabled() { return compass; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
    public boolean isTiltGesturesEnabled() { return tiltGestures; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
}
