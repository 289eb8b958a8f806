package se.draverex.historylib.locator;

/**
 * A place found by the location service.
 */
public class PlaceData {
    /**
     * Local place id.
     */
    public final long id;
    /**
     * Distance to the place in meters, -1 when unknown.
     */
    public final double distance;

    public PlaceData(long id, double distance) {
        this.id = id;
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "PlaceData{id=" + id + ", distance=" + distance + "}";
    }
}
