// Stand-in for play-services-maps' GoogleMap: keeps camera, map type, style, shapes, overlays,
// padding, zoom limits, target bounds and listeners in memory and calls back as the real map
// does, without drawing. perform*Click and the get* lists at the end are additions for tests.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** View size assumed while the MapView has not been laid out. */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** True when the click is consumed, which skips the default behaviour. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private LatLngBounds targetBounds;
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private Runnable pendingMapLoaded;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public final Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public final Circle addCircle(CircleOptions options) {
        return new Circle(options, circles);
    }

    public final Polygon addPolygon(PolygonOptions options) {
        return new Polygon(options, polygons);
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return new GroundOverlay(options, groundOverlays);
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(options, tileOverlays);
    }

    /** Removes every marker, shape and overlay; the camera and settings stay. */
    public final void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        circles.clear();
        polygons.clear();
        groundOverlays.clear();
        tileOverlays.clear();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = constrain(update.move.apply(this, camera));
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    /** A style must be a JSON array of rules; anything else is refused (false). Null clears it. */
    public final boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            mapStyle = null;
            return true;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        mapStyle = style;
        return true;
    }

    /** Raises the maximum too if it lies below; the camera is kept within the new range. */
    public final void setMinZoomPreference(float zoom) {
        minZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        maxZoom = Math.max(maxZoom, minZoom);
        camera = constrain(camera);
    }

    /** Lowers the minimum too if it lies above; the camera is kept within the new range. */
    public final void setMaxZoomPreference(float zoom) {
        maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        minZoom = Math.min(minZoom, maxZoom);
        camera = constrain(camera);
    }

    /** The zoom range in force (map limits narrowed by the preferences). */
    public final float getMinZoomLevel() {
        return minZoom;
    }

    public final float getMaxZoomLevel() {
        return maxZoom;
    }

    /** Keeps the camera target inside the bounds from now on; null lifts the limit. */
    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
        camera = constrain(camera);
    }

    public final boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public final boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    /** Turning the layer on needs the fine or coarse location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The camera target then sits at the centre of the view less the padding. */
    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /** The map counts as loaded once the main looper gets to it; null cancels a pending call. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (pendingMapLoaded != null) {
            view.handler.removeCallbacks(pendingMapLoaded);
            pendingMapLoaded = null;
        }
        if (callback != null) {
            pendingMapLoaded = () -> {
                pendingMapLoaded = null;
                callback.onMapLoaded();
            };
            view.handler.post(pendingMapLoaded);
        }
    }

    /**
     * A tap on a visible marker of this map: its click listener comes first; unless it consumes
     * the tap, the camera centres on the marker and a titled marker opens its info window.
     * Returns whether the listener consumed it.
     */
    public final boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) {
            throw new IllegalArgumentException("marker is not shown on this map");
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        camera = constrain(new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing));
        if (marker.getTitle() != null) {
            marker.showInfoWindow();
        }
        return false;
    }

    /** A tap on the map away from markers: closes an open info window, then tells the listener. */
    public final void performMapClick(LatLng point) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public final boolean performMyLocationButtonClick() {
        return myLocationButtonClickListener != null
                && myLocationButtonClickListener.onMyLocationButtonClick();
    }

    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public final List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public final List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public final List<GroundOverlay> getGroundOverlays() {
        return new ArrayList<>(groundOverlays);
    }

    public final List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    public final MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public final LatLngBounds getLatLngBoundsForCameraTarget() {
        return targetBounds;
    }

    /** left, top, right, bottom */
    public final int[] getPadding() {
        return padding.clone();
    }

    int viewWidth() {
        return view.getWidth() > 0 && view.getHeight() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    int viewHeight() {
        return view.getWidth() > 0 && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** Zoom within the allowed range, target within the target bounds (nearest edge). */
    private CameraPosition constrain(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        LatLng target = position.target;
        if (targetBounds != null && !targetBounds.contains(target)) {
            double lat = Math.max(targetBounds.southwest.latitude,
                    Math.min(targetBounds.northeast.latitude, target.latitude));
            double lng = target.longitude;
            double west = targetBounds.southwest.longitude;
            double east = targetBounds.northeast.longitude;
            boolean inSpan = west <= east ? lng >= west && lng <= east : lng >= west || lng <= east;
            if (!inSpan) {
                double toWest = ((west - lng) % 360.0 + 360.0) % 360.0;
                double toEast = ((lng - east) % 360.0 + 360.0) % 360.0;
                lng = toWest < toEast ? west : east;
            }
            target = new LatLng(lat, lng);
        }
        if (zoom == position.zoom && target == position.target) {
            return position;
        }
        return new CameraPosition(target, zoom, position.tilt, position.bearing);
    }
}
