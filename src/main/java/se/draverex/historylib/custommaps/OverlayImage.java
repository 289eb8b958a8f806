/*
 * Places an image file on a Google Map as a ground overlay stretched over lat/lng bounds. One
 * constructor reads a tour's overlay description, a semicolon-separated string of north, west,
 * south and east edges followed by an image suffix, to derive the bounds and a path inside the
 * tour's directory. The other constructor takes the path, bounds and bearing directly.
 * addGroundOverlay builds the options once and adds them to a map, and remove drops both the
 * overlay and those cached options so that the next add rebuilds them from the current bounds.
 */
package se.draverex.historylib.custommaps;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.File;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class OverlayImage {
    private static final String TAG = OverlayImage.class.getSimpleName();
    /**
     * Raw overlay description for the tour; it stays empty when the second constructor is used.
     */
    private String mOverlayInfo = "";
    private String mImageFilePath = "";
    /**
     * Bearing is only set by the second constructor, so tour-based overlays use 0.
     */
    private float mBearing;
    private LatLngBounds mBounds;
    private GroundOverlay mOverlay;
    private FileHandler fileHandler = FileHandler.Builder.build();
    /**
     * Cached between calls; it is cleared only by remove(), so setBounds has no effect on an
     * overlay until remove() has been called.
     */
    private GroundOverlayOptions mOverlayOptions;

    public OverlayImage(Tour tour, Context context) {
        try {
            mOverlayInfo = Utils.multiOverlayFor(tour);
            String details[] = mOverlayInfo.split(";");
            // At least five fields are needed. With fewer, the bounds stay null and the path stays
            // empty, and a parse failure is caught below with the same result.
            if (details.length > 4) {
                float north,south,east,west;
                north = Float.parseFloat(details[0]);
                west = Float.parseFloat(details[1]);
                south = Float.parseFloat(details[2]);
                east = Float.parseFloat(details[3]);
                // The fifth field is appended after "image", so a suffix of " 1.png" gives
                // "<tourDir>/image1.png".
                mImageFilePath = fileHandler.getTourDir(tour.getId()) + File.separator + "image" + details[4].trim();
                Log.d(TAG, String.format("(x1,y1)=(%.4f,%.4f) (x2,y2)=(%.4f,%.4f) image is %s ", north, west, south, east, mImageFilePath));
                // LatLngBounds takes the southwest corner and then the northeast corner. If south
                // lies above north it throws, and the catch below leaves the bounds unset.
                mBounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

    }


    public OverlayImage(String imageFilePath, LatLngBounds bounds, float bearing) {
        mImageFilePath = imageFilePath;
        mBounds = bounds;
        mBearing = bearing;
    }

    public void addGroundOverlay(GoogleMap map) {
        if(map == null) {
            Log.i(TAG,"Map parameter is null :(");
            return;
        }

        // Options are built only when none are cached and the image file is on disk. Because they
        // are cached, later calls reuse the first bitmap and bounds.
        if(mOverlayOptions == null && new File(mImageFilePath).exists()) {
            BitmapDescriptor oImg = BitmapDescriptorFactory.fromPath(mImageFilePath);
            mOverlayOptions = new GroundOverlayOptions()
                    .positionFromBounds(mBounds)
                    .bearing(mBearing)
                    .image(oImg)
                    .zIndex(1.0f);
        } else {
            Log.w(TAG,"unable to find overlay image "+mImageFilePath);
        }

        if (mOverlayOptions != null) {
            try {
                // Each successful call stores the newest overlay. If the map throws, the failure
                // is only logged and mOverlay keeps its earlier value.
                mOverlay = map.addGroundOverlay(mOverlayOptions);
            }catch(Exception e) {
                Log.w(TAG,"failed to add overlay");
            }
        }

    }
    public void setBounds (LatLngBounds bounds) {
        mBounds = bounds;
    }
    public LatLngBounds getBounds() {
        return mBounds;
    }
    /**
     * Removing with nothing added is a no-op.
     */
    public void remove() {
        if (mOverlay == null) return;
        mOverlay.remove();
        mOverlay = null;
        if (mOverlayOptions != null) {
            mOverlayOptions = null;
        }
    }
    public void setVisible( boolean visibility) {
        if (mOverlay == null) return;
        mOverlay.setVisible(visibility);
    }
}
