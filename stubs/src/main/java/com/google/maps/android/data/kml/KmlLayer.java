// Stand-in for android-maps-utils' data.kml.KmlLayer: reads a KML document's placemarks (Point ->
// marker, Polygon outer ring -> polygon; other geometry and styles are skipped) and puts them on or
// takes them off a stand-in GoogleMap.
package com.google.maps.android.data.kml;

import android.content.Context;
import android.util.Xml;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.collections.GroundOverlayManager;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.collections.PolygonManager;
import com.google.maps.android.collections.PolylineManager;
import com.google.maps.android.data.Renderer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds marker options and polygon outer rings once in the constructor, and addLayerToMap and
 * removeLayerFromMap then put them on or take them off the map as one group.
 */
public class KmlLayer {
    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final List<MarkerOptions> points = new ArrayList<>();
    private final List<List<LatLng>> rings = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private MarkerManager.Collection markers;
    private boolean onMap;

    /** Parses the whole stream here; a malformed document throws. */
    public KmlLayer(GoogleMap map, InputStream stream, Context context, MarkerManager markerManager,
                    PolygonManager polygonManager, PolylineManager polylineManager,
                    GroundOverlayManager groundOverlayManager, Renderer.ImagesCache cache)
            throws XmlPullParserException, IOException {
        this.map = map;
        // The context, the polygon, polyline and ground overlay managers and the image cache are
        // ignored in this stub, whereas the library draws its shapes through whichever managers it
        // is given.
        this.markerManager = markerManager != null ? markerManager : new MarkerManager(map);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        String name = null;
        String geometry = null;
        boolean innerRing = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("Placemark".equals(tag)) {
                    name = null;
                } else if ("name".equals(tag)) {
                    name = parser.nextText().trim();
                } else if ("Point".equals(tag) || "Polygon".equals(tag) || "LineString".equals(tag)) {
                    geometry = tag;
                } else if ("innerBoundaryIs".equals(tag)) {
                    innerRing = true;
                } else if ("coordinates".equals(tag)) {
                    List<LatLng> coordinates = parseCoordinates(parser.nextText());
                    if ("Point".equals(geometry) && !coordinates.isEmpty()) {
                        points.add(new MarkerOptions().position(coordinates.get(0)).title(name));
                    } else if ("Polygon".equals(geometry) && !innerRing && coordinates.size() > 2) {
                        // Rings inside innerBoundaryIs are dropped here, so polygons get no holes,
                        // unlike the library, which draws them.
                        rings.add(coordinates);
                    }
                }
            } else if (event == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if ("innerBoundaryIs".equals(tag)) {
                    innerRing = false;
                } else if (tag.equals(geometry)) {
                    geometry = null;
                }
            }
        }
    }

    /** "lng,lat[,alt]" tuples separated by white space. */
    private static List<LatLng> parseCoordinates(String text) throws XmlPullParserException {
        List<LatLng> result = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            if (tuple.isEmpty()) {
                continue;
            }
            String[] parts = tuple.split(",");
            try {
                result.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                throw new XmlPullParserException("bad KML coordinates: " + tuple);
            }
        }
        return result;
    }

    public void addLayerToMap() {
        if (onMap) {
            return;
        }
        markers = markerManager.newCollection();
        for (MarkerOptions options : points) {
            markers.addMarker(options);
        }
        for (List<LatLng> ring : rings) {
            polygons.add(map.addPolygon(new PolygonOptions().addAll(ring)));
        }
        onMap = true;
    }

    public boolean isLayerOnMap() {
        return onMap;
    }

    public void removeLayerFromMap() {
        if (markers != null) {
            markers.clear();
            markers = null;
        }
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
        onMap = false;
    }
}
