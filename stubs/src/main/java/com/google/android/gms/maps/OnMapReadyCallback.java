// Stand-in for play-services-maps' OnMapReadyCallback: told when MapView.getMapAsync's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
