/*
 * Shows an outdoor tour on a Google map and keeps the camera, map type and "playing" marker in
 * step with the tour. onCreateView inflates the layout and starts the MapView. The map then
 * arrives asynchronously in onMapReady, which locks zoom if the tour sets one, applies an optional
 * raw style, adds markers, enables the location layer when permitted, restores camera and map
 * type, and adds the image overlay. Fitting the camera to the tour runs through animateToTour,
 * which may fetch the last location first, and then doAnimateToTour, which waits until the MapView
 * has a real size. A following flag is set by the location button, cleared by user interaction and
 * kept across re-creation, while the map type is saved per tour on pause.
 */
package se.draverex.historylib.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.custommaps.OverlayImage;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.util.MarkerDecorator;
import se.draverex.historylib.util.Utils;

/**
 * Map for outdoor tours, with optional image overlays drawn on top of the map.
 */

public class OutdoorMap extends BasicMap{
    /**
     * Log tag shared by every log call in this fragment.
     */
    public static final String TAG = OutdoorMap.class.getSimpleName();

    /**
     * Keys into the saved instance Bundle; only FOLLOWING is read back, in onActivityCreated.
     */
    private static final String FOLLOWING = "following";
    private static final String MAP_MODE = "map_mode";

    // This keeps track of whether we're following the user
    private boolean mIsFollwing = false;

    // The overlay image for this tour, if any
    private OverlayImage mOverlay;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * must stay.
     */
    public OutdoorMap() {
    }

    /**
     * Show all places in the tour, and the given position if any
     */
    private void doAnimateToTour(final Location myLocation) {
        // The camera is fitted to the places plus the optional position, then replaced by a
        // position that keeps the fitted center but sets tilt 0, the tour's bearing and possibly a
        // fixed zoom.
        Log.d(TAG, "internal animate to tour");

        if (mMap != null) {
            // Bounds with padding need a laid out map; wait for a layout with a real size first.
            if (mMapView != null && (mMapView.getWidth() == 0 || mMapView.getHeight() == 0)) {
                // The listener removes itself and retries; if the view is still zero-sized at that
                // point, the retry registers a new listener, so the camera only moves once the map
                // has a size.
                mMapView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        doAnimateToTour(myLocation);
                    }
                });
                return;
            }
            // With no places loaded the camera is left where it is, even when a location was
            // supplied.
            if (places != null) {
                LatLngBounds.Builder b = LatLngBounds.builder();

                Utils.addPlacesToLatLngBoundsBuilder(b, places);

                // Include the last known phone position in the bounds
                if (myLocation != null) {
                    LatLng range = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    b.include(range);
                }

                int padding = getResources().getDimensionPixelSize(R.dimen.map_maker_padding); // offset from edges of the map
                // create bounds for points we have

                LatLngBounds bounds;
                // LatLngBounds.Builder.build throws IllegalStateException when nothing was
                // included, so an empty tour leaves the camera unchanged.
                try {
                    bounds = b.build();
                } catch (IllegalStateException e) {
                    // No valid coordinates to build bounds from
                    return;
                }
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

                // Zoom to bounds we need, not any center we might have set earlier
                mMap.moveCamera(cu);
                // The zoom chosen by the bounds fit is read back; for example, if the fit gave
                // 12.3 and the tour presets 15, the camera stays on the fitted center at 15 and
                // min and max zoom are both pinned to 15.
                CameraPosition cp = mMap.getCameraPosition();
                float zoom = cp.zoom;
                // Test if tour has a preset zoomlevel
                if (tour.getMapZoomLevel() != 0) {
                    zoom = tour.getMapZoomLevel();
                    mMap.setMinZoomPreference(zoom);
                    mMap.setMaxZoomPreference(zoom);  // Same min and max locks the zoom level
                }
                cp = CameraPosition.builder().tilt(0).bearing((float)tour.getInitialCameraBearing()).target(cp.target).zoom(zoom).build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
            }
        }
    }


    /**
     * With includeCurrentPosition true and no location client, nothing happens at all; a
     * successful lookup may still deliver a null location, which doAnimateToTour treats as no
     * position.
     */
    @Override
    public void animateToTour(boolean includeCurrentPosition) {
        if (includeCurrentPosition) {
            if (mFusedLocationClient != null) {
                mFusedLocationClient.getLastLocation()
                        .addOnSuccessListener(myLocation -> doAnimateToTour(myLocation))
                        .addOnFailureListener((e) -> {
                            Log.w(TAG, "Error trying to get last GPS location: " + e.getMessage());
                            doAnimateToTour(null);
                        });
            }
        } else {
            doAnimateToTour(null);
        }
    }

    @Override
    public void addOverlay() {
        // A missing tour or an empty overlay list from Utils.multiOverlayFor means the map gets no
        // overlay.
        if(tour == null || Utils.multiOverlayFor(tour).isEmpty()) {
            // No overlay
            return;
        }
        // The OverlayImage is built once per fragment instance and reused, and each call adds its
        // ground overlay to whatever map mMap currently holds.
        if (mOverlay == null) {
            mOverlay = new OverlayImage(tour, AttractionApplication.getContext());
        }
        mOverlay.addGroundOverlay(mMap);
    }

    @Override
    public void changeMapMode()
    {
        // Before onMapReady there is no map to change; any type other than normal, such as hybrid
        // or terrain, switches to normal rather than to satellite.
        if (mMap == null)
            return;

        // Simply changes the map type from normal to satellite and back
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL)
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        else
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void createMapView(Bundle savedInstanceState, View view) {
        Log.d(TAG, "create mapView");
        // The MapView must receive onCreate with the saved bundle before getMapAsync, whose
        // callback is this fragment's onMapReady.
        mMapView = (MapView) view.findViewById(R.id.mapview);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outdoor maps set both inherited GPS flags unconditionally.
        mGpsRequestedByTour = true;
        mGpsEnabled = true;
        if (savedInstanceState != null) {
            // Restores the flag written in onSaveInstanceState; a fresh start keeps the default of
            // not following.
            mIsFollwing = savedInstanceState.getBoolean(FOLLOWING, false);
        }
        LinearLayout l = (LinearLayout) mView.findViewById(R.id.button_area_map);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        lp.height = getResources().getDimensionPixelSize(R.dimen.button_size);
        lp.width = getResources().getDimensionPixelSize(R.dimen.button_size);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The decorator lives from attach until onDestroy, which destroys it and drops the
        // reference.
        markerDecorator = new MarkerDecorator();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is stored in mView before the map is created, since onActivityCreated and
        // the button lookup below read it from there.
        View view = inflater.inflate(R.layout.map, container, false);
        mView = view;

        createMapView(savedInstanceState, view);

        ImageButton quizStandingButton = (ImageButton) mView.findViewById(R.id.quiz_standing_button);
        quizStandingButton.setOnClickListener(
                (view1) -> {
                    // getActivity returns null when the fragment is detached, so the click is
                    // ignored then.
                    TourActivity activity = (TourActivity) getActivity();
                    if(activity != null) {
                        activity.setQuizStandingView();
                    }
                }
        );
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            // The location layer is turned off and the map cleared before the reference is
            // dropped, so later calls such as changeMapMode or onPause see a null map and skip
            // their work.
            mMap.setMyLocationEnabled(false);
            mMap.clear();
            mMap = null;
        }
        if (mView != null) {
            mView = null;
        }
        if(markerDecorator != null) {
            markerDecorator.destroy();
            markerDecorator = null;
        }
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onMapLoaded() {
        Log.d(TAG, "onMapLoaded callback");
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        Log.d(TAG, "onMapReady callback");
        super.internalOnMapReady(googleMap);
        mMap = googleMap;
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMapLoadedCallback(this);

        // Test if tour has a preset zoomlevel
        if (tour.getMapZoomLevel() != 0) {
            float zoom = tour.getMapZoomLevel();
            mMap.setMinZoomPreference(zoom);
            mMap.setMaxZoomPreference(zoom);  // Same min and max locks the zoom level
        }

        // We should alter the map style if the map_style raw resource is present
        int id = getResources().getIdentifier("map_style", "raw",
                getContext().getPackageName());

        if (id != 0)
        {
            Log.d(TAG, "Map style exists");
            boolean success = mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), id));
            if(success) {
                // A map type saved in preferences is applied further down and can replace this
                // normal type.
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
        else
            Log.d(TAG, "Map style doesn't exists");
        addOrUpdateMarkers();

        // Before Android 6.0 location permissions are granted at install time, so the layer is
        // enabled directly; from 6.0 on, either fine or coarse permission is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(AttractionApplication.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(AttractionApplication.getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "enabling my location");
                mMap.setMyLocationEnabled(true);
            } else {
                mMap.setMyLocationEnabled(false);
                Log.d(TAG, "disabling my location");
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }

        // Try to restore the last known camera position
        // If not, goto initial start location given, (or zoom out enough to show all places in tour)
        CameraPosition lastCameraPosition = Utils.lastCameraPosition(AttractionApplication.getContext(), tour);

        if (lastCameraPosition != null) {
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(lastCameraPosition));
        } else {
           animateToTour(false);
        }
        // Try to restore last known map mode
        int UIMapMode = Utils.savedMapMode(AttractionApplication.getContext(), tour);
        // A value of -1 from Utils.savedMapMode means no map type was saved for this tour.
        if (UIMapMode != -1) {
            mMap.setMapType(UIMapMode);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        // The overlay is added after markers, camera and map type are set.
        addOverlay();

        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        // Rotation gestures are off, so the bearing stays at what the camera code sets.
        uiSettings.setRotateGesturesEnabled(false);
        // Restore the camera position once more after the UI setup
        if (lastCameraPosition != null) {
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(lastCameraPosition));
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map's default jump to the user's location does
        // not run; only the following flag is set.
        mIsFollwing = true;
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMap != null) {
            // Save the map type so it can be restored when the map is shown again
            Utils.saveMapMode(AttractionApplication.getContext(), tour, mMap.getMapType());
        }
        Log.d(TAG, "onPause");
    }

    @Override
    public void onPlaceFound(PlaceData placeId) {
        // Locator callbacks only log here; the outdoor map does not react to found, lost or
        // in-range places.
        Log.d(TAG, "place found" + placeId);
    }

    @Override
    public void onPlaceLost(long placeId) {
        Log.d(TAG, "place lost" + placeId);
    }

    @Override
    public void onPlacesFound(List<PlaceData> placesId) {
        Log.d(TAG, "places found" + placesId.size());
    }

    @Override
    public void onPlacesInRange(long[] placeIds) {
        Log.v(TAG, "places in range " + placeIds.length);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that onActivityCreated can restore the following state after re-creation.
        outState.putBoolean(FOLLOWING, mIsFollwing);
        if (mMap != null)
            outState.putInt(MAP_MODE, mMap.getMapType());
    }

    @Override
    public void onUserInteraction() {
        // Any user interaction with the map stops following until the location button is pressed
        // again.
        mIsFollwing = false;
    }

    @Override
    public void playingPlace(Place place, TourPlayState tourPlayState) {
        // An uninitialized tour gets fresh markers and no playing highlight.
        if(TourPlayState.NOT_INITIALIZED.equals(tourPlayState)) {
            addOrUpdateMarkers();
            MarkerDecorator.removePlayingMarker();
            return;
        }
        if (place == null || markerManager == null || markerManager.getCollection("0") == null) {
            return;
        }
        // Markers without a tag or without a place are skipped; every marker whose place id
        // matches is decorated, and the last one found becomes the playing marker.
        for (Marker marker : markerManager.getCollection(STANDARD_LEVEL).getMarkers()) {
            MarkerTag markerTag = (MarkerTag) marker.getTag();
            if (markerTag == null) {
                continue;
            }
            Place markerPlace = markerTag.getPlace();
            if (markerPlace == null) {
                continue;
            }
            if (markerPlace.getId() == place.getId()) {
                Log.v(TAG, "found current playing marker");
                MarkerDecorator.decoratePlaying(marker, markerPlace);
                MarkerDecorator.setPlayingMarker(marker);
            }
        }
    }
}
