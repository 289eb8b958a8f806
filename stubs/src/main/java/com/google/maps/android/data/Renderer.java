// Stand-in for android-maps-utils' data.Renderer: only the nested ImagesCache type, so that
// KmlLayer's constructor matches; the code passes null.
package com.google.maps.android.data;

public class Renderer {
    public static final class ImagesCache {
    }
}
