// Stand-in for the Mapbox Maps SDK's OnMapReadyCallback: told when MapView.getMapAsync's map is ready.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
