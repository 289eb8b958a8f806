package se.draverex.historylib.util;

import android.util.Log;

import se.draverex.historylib.database.entity.Tour;

/**
 * Decides which map shows a tour.
 */
public class CheckTour {
    private static final String TAG = CheckTour.class.getSimpleName();

    public enum MapType {
        Outdoor,
        Indoor
    }

    /**
     * A tour with levels (floors, each with its own overlay image) needs the indoor map and its
     * level picker. Every other tour, one with a single overlay image too, and no tour at all get
     * the outdoor map.
     */
    public static MapType determineMapType(Tour tour) {
        MapType mapType = tour != null && !Utils.getLevels(tour).isEmpty() ? MapType.Indoor : MapType.Outdoor;
        Log.d(TAG, "map type " + mapType.name());
        return mapType;
    }
}
