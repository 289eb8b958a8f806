// Stand-in for android-maps-utils' PolylineManager: only the type, so that KmlLayer's constructor matches;
// the code passes null.
package com.google.maps.android.collections;

public class PolylineManager {
}
