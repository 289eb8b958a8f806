// Stand-in for play-services-maps' BitmapDescriptor: an image for a marker or overlay. It keeps
// its Bitmap, which getBitmap() (an addition) hands to tests.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Null when the descriptor came from a file that could not be decoded. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
