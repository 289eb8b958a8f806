// Stand-in for play-services-maps' Polygon: a polygon on a stand-in GoogleMap, kept in memory.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> mapPolygons;
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;

    /** Made by GoogleMap.addPolygon; mapPolygons is the map's polygon list, which this one joins. */
    public Polygon(PolygonOptions options, List<Polygon> mapPolygons) {
        this.points = new ArrayList<>(options.getPoints());
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.mapPolygons = mapPolygons;
        mapPolygons.add(this);
    }

    public void remove() {
        mapPolygons.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
