// Stand-in for play-services-location's LocationRequest: how often and how precisely the fused
// client should report positions.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long intervalMillis = 60L * 60L * 1000L;
    private long fastestIntervalMillis = -1L;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Any int is stored here, whereas the library's LocationRequest throws
     * IllegalArgumentException for a priority that is not one of its constants.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        this.intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        this.fastestIntervalMillis = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getInterval() {
        return intervalMillis;
    }

    /** Unless set, a sixth of the interval; never more than the interval. */
    public long getFastestInterval() {
        return fastestIntervalMillis < 0 ? intervalMillis / 6 : Math.min(fastestIntervalMillis, intervalMillis);
    }
}
