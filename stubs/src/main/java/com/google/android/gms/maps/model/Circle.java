// Stand-in for play-services-maps' Circle: a circle on a stand-in GoogleMap, kept in memory.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> mapCircles;
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private final int strokeColor;

    /** Made by GoogleMap.addCircle; mapCircles is the map's circle list, which this one joins. */
    public Circle(CircleOptions options, List<Circle> mapCircles) {
        if (options.getCenter() == null) {
            throw new IllegalArgumentException("no center in CircleOptions");
        }
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.mapCircles = mapCircles;
        mapCircles.add(this);
    }

    public void remove() {
        mapCircles.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
