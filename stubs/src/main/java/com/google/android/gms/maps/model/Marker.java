// Stand-in for play-services-maps' Marker: a marker on a stand-in GoogleMap, kept in memory (not
// drawn). getIcon() is an addition so tests can look at the icon bitmap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mapMarkers;
    private final LatLng position;
    private final String title;
    private Object tag;
    private BitmapDescriptor icon;
    private float alpha = 1.0f;
    private boolean visible = true;
    private boolean infoWindowShown;

    /**
     * Made by GoogleMap.addMarker; mapMarkers is the map's marker list, which this marker joins.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in MarkerOptions");
        }
        this.mapMarkers = mapMarkers;
        this.position = options.getPosition();
        this.title = options.getTitle();
        mapMarkers.add(this);
    }

    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    /** A hidden marker also loses its info window. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /** At most one info window is open on a map: showing this one closes any other. */
    public void showInfoWindow() {
        if (!visible || !mapMarkers.contains(this)) {
            return;
        }
        for (Marker other : mapMarkers) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
