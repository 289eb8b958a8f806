// Stand-in for play-services-maps' Projection: maps lat/lng to view pixels for a snapshot of the
// camera, in Web Mercator with 256 dp tiles (tilt is not applied).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    static final double TILE_SIZE_DP = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final double centreX;
    private final double centreY;
    private final double worldSize;

    Projection(GoogleMap map) {
        int[] padding = map.getPadding();
        this.camera = map.getCameraPosition();
        this.centreX = padding[0] + (map.viewWidth() - padding[0] - padding[2]) / 2.0;
        this.centreY = padding[1] + (map.viewHeight() - padding[1] - padding[3]) / 2.0;
        this.worldSize = TILE_SIZE_DP * map.density() * Math.pow(2.0, camera.zoom);
    }

    /** The camera target is at the centre of the padded view; a bearing turns the map about it. */
    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        dx -= Math.floor(dx + 0.5); // the nearest copy of the world
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        dx *= worldSize;
        dy *= worldSize;
        double b = Math.toRadians(camera.bearing);
        double x = dx * Math.cos(b) + dy * Math.sin(b);
        double y = -dx * Math.sin(b) + dy * Math.cos(b);
        return new Point((int) Math.round(centreX + x), (int) Math.round(centreY + y));
    }

    /** 0 at 180 W to 1 at 180 E. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the northern edge of the Mercator world to 1 at the southern edge. */
    static double worldY(double latitude) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4.0 + phi / 2.0)) / (2.0 * Math.PI);
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(2.0 * Math.atan(Math.exp((0.5 - worldY) * 2.0 * Math.PI)) - Math.PI / 2.0);
    }
}
