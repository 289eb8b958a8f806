// Stand-in for play-services-maps' GroundOverlay: an image laid on a stand-in GoogleMap between
// two corners, kept in memory.
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {
    private final List<GroundOverlay> mapOverlays;
    private final LatLngBounds bounds;
    private final float bearing;
    private final float zIndex;
    private boolean visible = true;

    /**
     * Made by GoogleMap.addGroundOverlay; mapOverlays is the map's overlay list, which this one
     * joins. An image and a position are required.
     */
    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> mapOverlays) {
        if (options.getImage() == null) {
            throw new IllegalArgumentException("Options doesn't specify an image");
        }
        if (options.getBounds() == null) {
            throw new IllegalArgumentException("Options doesn't specify a position");
        }
        this.bounds = options.getBounds();
        this.bearing = options.getBearing();
        this.zIndex = options.getZIndex();
        this.mapOverlays = mapOverlays;
        mapOverlays.add(this);
    }

    public void remove() {
        mapOverlays.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getBearing() {
        return bearing;
    }

    public float getZIndex() {
        return zIndex;
    }
}
