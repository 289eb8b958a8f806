// Stand-in for android-maps-utils' GroundOverlayManager: only the type, so that KmlLayer's constructor matches;
// the code passes null.
package com.google.maps.android.collections;

public class GroundOverlayManager {
}
