// Stand-in for play-services-maps' CameraUpdate: a camera move made by CameraUpdateFactory and
// applied by GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    /** Computes the camera after the move from the map (its size and padding) and its camera. */
    interface Move {
        CameraPosition apply(GoogleMap map, CameraPosition current);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
