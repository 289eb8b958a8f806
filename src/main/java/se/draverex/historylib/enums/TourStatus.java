/*
 * Enumerates a tour's download and ownership states, each with an integer id; a static map built
 * once when the class loads turns ids back into constants through valueOf.
 */
package se.draverex.historylib.enums;

import java.util.HashMap;
import java.util.Map;

public enum TourStatus {
    /**
     * new tour
     */
    NOT_DOWNLOADED(1),
    DOWNLOADED(2),
    DOWNLOAD_FAILED(3),
    DOWNLOAD_IN_PROGRESS(4),
    /**
     * downloade tour with new version on server
     */
    UPDATE_AVAILABLE(5),
    /**
     * viewable but not owned by user
     */
    AVAILABLE_FOR_PURCHASE(6);

    /**
     * Filled by the static block below, which runs after every constant exists, so ids 1 through 6
     * are all present.
     */
    private static Map<Integer, TourStatus> map = new HashMap<>();
    private int tourStatusId;

    static {
        for (TourStatus status : TourStatus.values()) {
            map.put(status.tourStatusId, status);
        }
    }

    TourStatus(final int tourStatusId) {
        this.tourStatusId = tourStatusId;
    }

    public int getTourStatusId() {
        return tourStatusId;
    }

    public void setTourStatusId(int tourStatusId) {
        this.tourStatusId = tourStatusId;
    }

    /**
     * Overloads the built-in name-based valueOf with an id lookup; an unknown id such as 0 gives
     * null.
     */
    public static TourStatus valueOf(int tourStatusId) {
        return map.get(tourStatusId);
    }
}
