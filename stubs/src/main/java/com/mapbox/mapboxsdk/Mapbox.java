// Stand-in for the Mapbox Maps SDK's Mapbox (not served here): the process-wide instance with the
// access token, which must exist before a Mapbox MapView is made.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private final Context context;
    private String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    /** Made once; a later call only replaces the access token. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Mapbox(app != null ? app : context, accessToken);
        } else {
            instance.accessToken = accessToken;
        }
        return instance;
    }

    public static synchronized String getAccessToken() {
        return instance == null ? null : instance.accessToken;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }
}
