// Stand-in for play-services-maps' CameraUpdateFactory: the camera moves the code asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("CameraPosition must not be null");
        }
        return new CameraUpdate((map, current) -> cameraPosition);
    }

    /**
     * Centres the bounds in the map's padded view and takes the largest zoom at which they fit,
     * with padding pixels left free at each edge (Web Mercator); bearing and tilt become 0.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, current) -> {
            int[] mapPadding = map.getPadding();
            int width = map.viewWidth() - mapPadding[0] - mapPadding[2] - 2 * padding;
            int height = map.viewHeight() - mapPadding[1] - mapPadding[3] - 2 * padding;
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException(
                        "Error using newLatLngBounds(LatLngBounds, int): View size is too small after padding is applied.");
            }
            double west = bounds.southwest.longitude;
            double spanX = (bounds.northeast.longitude - west + 360.0) % 360.0;
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double tile = Projection.TILE_SIZE_DP * map.density();
            double zoom = Math.min(zoomToFit(width, spanX / 360.0, tile),
                    zoomToFit(height, south - north, tile));
            LatLng centre = new LatLng(Projection.latitudeOf((north + south) / 2.0), west + spanX / 2.0);
            return new CameraPosition(centre, (float) zoom, 0f, 0f);
        });
    }

    /** The zoom at which a span (as a fraction of the world) fills the pixels; a point has none. */
    private static double zoomToFit(int pixels, double worldFraction, double tileSize) {
        if (worldFraction <= 0.0) {
            return Double.POSITIVE_INFINITY;
        }
        return Math.log(pixels / (tileSize * worldFraction)) / Math.log(2.0);
    }
}
