/*
 * Static geometry helpers that reposition an overlay as the visible map region changes.
 * shiftBounds moves a bounds box just beside a new screen region and centres it vertically there.
 * getBoundsDiemensions measures a box in screen pixels under the map's current projection.
 * shiftLatLngBasis re-expresses a point's offsets from one basis box in another. No state is kept
 * between calls.
 */
package se.draverex.historylib.custommaps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.GoogleMap;

public class OverlayUtils {
    /**
     * Direction codes accepted by shiftBounds; any other value makes it throw.
     */
    public static final int SHIFT_LEFT = 1, SHIFT_RIGHT = 2;

    public static LatLngBounds shiftBounds(LatLngBounds oldScreenBounds, LatLngBounds newScreenBounds, LatLngBounds resizableBounds, int direction) {
        double latSize = resizableBounds.northeast.latitude - resizableBounds.southwest.latitude;
        double lonSize = resizableBounds.northeast.longitude - resizableBounds.southwest.longitude;
        double siz_x  = (newScreenBounds.northeast.longitude - newScreenBounds.southwest.longitude);
        double dlatTop = newScreenBounds.northeast.latitude;
        double dlatBot = newScreenBounds.southwest.latitude;
        double maxDiff = dlatTop - dlatBot;
        double latDiff = maxDiff - latSize;
        double newNorth,newSouth,newEast,newWest;
        double baseWest = newScreenBounds.southwest.longitude;
        double baseEast = newScreenBounds.northeast.longitude;
        double shift_x = oldScreenBounds.northeast.longitude - oldScreenBounds.southwest.longitude;
        // Keeps the box's height and centres it vertically in the new screen. For a screen from
        // latitude 10 to 20 and a box 4 tall, latDiff is 6, so the box spans 13 to 17.
        newNorth = latSize + dlatBot + (latDiff / 2.0);
        newSouth = dlatBot + (latDiff / 2.0);

        switch(direction) {
            case SHIFT_LEFT:
                // When the old and new screens have equal widths, the east edge lands on the new
                // screen's west edge. For a new screen from longitude 10 to 20, an old width of 10
                // and a box 3 wide, the box spans 7 to 10.
                newEast = baseWest - shift_x + siz_x;
                newWest = newEast - lonSize;
                break;
            case SHIFT_RIGHT:
                // Mirror case: with equal widths, the west edge sits on the new screen's east
                // edge.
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
    public static Point getBoundsDiemensions(GoogleMap map,LatLngBounds bounds) {
        Point southWest,northEast;
        // The variable names are swapped relative to the corners they hold, but the absolute
        // differences below make the result independent of that.
        southWest = map.getProjection().toScreenLocation(bounds.northeast);
        northEast = map.getProjection().toScreenLocation(bounds.southwest);
        int x_size = Math.abs(southWest.x - northEast.x);
        int y_size = Math.abs(northEast.y - southWest.y);
        // The x field holds the pixel width and the y field holds the pixel height.
        return new Point(x_size, y_size);
    }
    /* NEW BASIS - OLD BASIS - OLD COORDINATES ==> NEW COORDINATES */
    public static LatLng shiftLatLngBasis(LatLngBounds newBasis, LatLngBounds oldBasis, LatLng oldCoord) {

        // Keeps oldCoord's offsets from oldBasis's north and west edges, measured from the same
        // fields of newBasis. Example: old basis 60/18, coord (59, 18.5), new basis 50/10 gives
        // (49, 10.5).
        double line1 = oldBasis.northeast.latitude - oldCoord.latitude;
        double line2 = oldCoord.longitude - oldBasis.southwest.longitude;
        double newNS = newBasis.northeast.latitude - line1;
        double newWE = newBasis.southwest.longitude + line2;

        LatLng newCoord = new LatLng(newNS,newWE);
        return newCoord;
    }
}
