// Stand-in for the Mapbox Maps SDK's MapView: a FrameLayout (usable from XML) that owns one
// stand-in MapboxMap and hands it out later on the main looper. Mapbox.getInstance must come first.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.Mapbox;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapboxMap map;

    public MapView(Context context) {
        super(context);
        checkMapbox();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkMapbox();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkMapbox();
    }

    private static void checkMapbox() {
        if (!Mapbox.hasInstance()) {
            throw new IllegalStateException("Using MapView requires calling Mapbox.getInstance(Context context, String accessToken) before inflating or creating the view.");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The callback always comes later, from the main looper, never inside this call. */
    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (map == null) {
                map = new MapboxMap(handler);
            }
            callback.onMapReady(map);
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Drops callbacks still waiting (map ready, style loaded). */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
