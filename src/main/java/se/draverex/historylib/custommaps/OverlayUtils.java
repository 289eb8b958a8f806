package se.draverex.historylib.custommaps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import unnamed.iz0;

public class OverlayUtils {
    public static final int SHIFT_LEFT = 1, SHIFT_RIGHT = 2;

    /**
     * Returns bounds the size of resizableBounds, centred vertically in newScreenBounds and placed
     * beside baseWest or baseEast. Any other direction throws. For example, screen latitudes 10 to
     * 20 with latSize 4 give latDiff 6, south 13 and north 17.
     */
    public static LatLngBounds shiftBounds(LatLngBounds oldScreenBounds, LatLngBounds newScreenBounds, LatLngBounds resizableBounds, int direction) {
        double latSize = resizableBounds.B.A - resizableBounds.A.A;
        double lonSize = resizableBounds.B.B - resizableBounds.A.B;
        double siz_x  = (newScreenBounds.B.B - newScreenBounds.A.B);
        double dlatTop = newScreenBounds.B.A;
        double dlatBot = newScreenBounds.A.A;
        double maxDiff = dlatTop - dlatBot;
        double latDiff = maxDiff - latSize;
        double newNorth,newSouth,newEast,newWest;
        double baseWest = newScreenBounds.A.B;
        double baseEast = newScreenBounds.B.B;
        double shift_x = oldScreenBounds.B.B - oldScreenBounds.A.B;
        newNorth = latSize + dlatBot + (latDiff / 2.0);
        newSouth = dlatBot + (latDiff / 2.0);

        // When the old and new screen widths are equal, shift_x cancels siz_x. SHIFT_LEFT then
        // puts newEast at baseWest, and SHIFT_RIGHT puts newWest at baseEast.
        switch(direction) {
            case SHIFT_LEFT:
                newEast = baseWest - shift_x + siz_x;
                newWest = newEast - lonSize;
                break;
            case SHIFT_RIGHT:
                newWest = baseEast + shift_x - siz_x ;
                newEast = newWest + lonSize;
                break;
            default:
                throw new IllegalArgumentException("unknown direction");
        }

        LatLngBounds bounds = new LatLngBounds(
                new LatLng(newSouth,newWest),
                new LatLng(newNorth,newEast));

        return bounds;
    }
    public static Point getBoundsDiemensions(iz0 map,LatLngBounds bounds) {
        Point southWest,northEast;
        southWest = map.q().c(bounds.B);
        northEast = map.q().c(bounds.A);
        // Math.abs keeps both sizes non-negative whichever corner Point lies further left or
        // higher.
        int x_size = Math.abs(southWest.x - northEast.x);
        int y_size = Math.abs(northEast.y - southWest.y);
        return new Point(x_size, y_size);
    }
    /* NEW BASIS - OLD BASIS - OLD COORDINATES ==> NEW COORDINATES */
    public static LatLng shiftLatLngBasis(LatLngBounds newBasis, LatLngBounds oldBasis, LatLng oldCoord) {

        // Keeps oldCoord's offsets from oldBasis.B.A and oldBasis.A.B, measured from the same
        // fields of newBasis. Example: old basis 60/18, coord (59, 18.5), new basis 50/10 gives
        // (49, 10.5).
        double line1 = oldBasis.B.A - oldCoord.A;
        double line2 = oldCoord.B - oldBasis.A.B;
        double newNS = newBasis.B.A - line1;
        double newWE = newBasis.A.B + line2;

        LatLng newCoord = new LatLng(newNS,newWE);
        return newCoord;
    }
}
