/*
 * Groups a place with an optional circle and polygon. The place is fixed at construction, and both
 * shapes stay null until their setters are called.
 */
package se.draverex.historylib.custommaps;

import se.draverex.historylib.database.entity.Place;

import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Circle;

public class MarkerTag {
    private final Place place;
    private Circle circle;
    private Polygon polygon;

    public MarkerTag(final Place place) {
        this.place = place;
    }

    public Circle getCircle() {
        return this.circle;
    }

    public Place getPlace() {
        return this.place;
    }

    public Polygon getPolygon() {
        return this.polygon;
    }

    public void setCircle(final Circle circle) {
        this.circle = circle;
    }

    public void setPolygon(final Polygon polygon) {
        this.polygon = polygon;
    }
}
