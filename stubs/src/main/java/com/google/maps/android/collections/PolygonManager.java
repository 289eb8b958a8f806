// Stand-in for android-maps-utils' PolygonManager: only the type, so that KmlLayer's constructor matches;
// the code passes null.
package com.google.maps.android.collections;

public class PolygonManager {
}
