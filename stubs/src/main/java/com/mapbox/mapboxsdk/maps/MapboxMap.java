// Stand-in for the Mapbox Maps SDK's MapboxMap: keeps the style it was given (nothing is drawn).
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;

public final class MapboxMap {
    private final Handler handler;
    private Style style;

    MapboxMap(Handler handler) {
        this.handler = handler;
    }

    /** The style counts as loaded once the main looper gets to it; the callback then gets it. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style(uri);
        style = null;
        handler.post(() -> {
            style = loading;
            if (callback != null) {
                callback.onStyleLoaded(loading);
            }
        });
    }

    /** Null until a style has loaded. */
    public Style getStyle() {
        return style;
    }
}
