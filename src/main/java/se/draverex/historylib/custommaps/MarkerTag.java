package se.draverex.historylib.custommaps;

import se.draverex.historylib.database.entity.Place;

import unnamed.pc2;
import unnamed.tr;

/**
 * Links a place with its circle and polygon. The place is fixed; the circle and polygon stay null
 * until set.
 */
public class MarkerTag {
    private final Place place;
    private tr circle;
    private pc2 polygon;

    public MarkerTag(final Place place) {
        this.place = place;
    }

    public tr getCircle() {
        return this.circle;
    }

    public Place getPlace() {
        return this.place;
    }

    public pc2 getPolygon() {
        return this.polygon;
    }

    public void setCircle(final tr circle) {
        this.circle = circle;
    }

    public void setPolygon(final pc2 polygon) {
        this.polygon = polygon;
    }
}
