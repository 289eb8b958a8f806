/*
 * Shows a tour on an indoor map fragment: a solid-color tile layer stands in for the base map,
 * each floor level has its own ground overlay, and markers are grouped by level so that only the
 * chosen floor's overlay and markers are visible. onActivityCreated builds the LevelPager and, for
 * more than one level, a picker button per level. onMapReady uses that pager to add overlays,
 * restore the saved floor, and set the camera and listeners. A button click saves the chosen floor
 * for the tour and switches through showSpecificLevel. Marker taps keep at most one info window
 * open.
 */
package se.draverex.historylib.custommaps;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.util.MarkerDecorator;
import se.draverex.historylib.util.Utils;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.collections.MarkerManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.CameraUpdateFactory;

public class IndoorMap extends BasicMap implements
        View.OnClickListener, GoogleMap.OnMyLocationButtonClickListener {
    public static final String TAG = IndoorMap.class.getSimpleName();
    private Bitmap mDotMarkerBitmap = null;
    private Marker mLastOpened;

    @Override
    public void addOverlay() {

    }

    @Override
    public void animateToTour(boolean withCurrentPosition) {

    }

    @Override
    public void changeMapMode() {
    }

    /**
     * Shows one floor. The pager shows only the overlay whose number matches, marker collections
     * of every other level are hidden, and the collection keyed by the level's string form is
     * shown. The keys match because Level.getLevelAsString is built with String.valueOf as well.
     */
    private void showSpecificLevel(int level) {
        Log.i(TAG, "showSpecific: " + level);
        // Levels 1 and -1 are shown as the ground floor.
        if (level == 1 || level == -1) {
            // Level already stores 1 as 0, so a request for 1 finds the ground floor.
            // findLevelNumberByName returns -1 for an unknown name, and that also ends up as level
            // 0 here.
            level = 0;
        }

        mPager.showSpecificOverlay(level);
        for (final Level l : mPager.getmLevels()) {

            if (l.getLevel() != level) {
                MarkerManager.Collection manager = markerManager.getCollection(l.getLevelAsString());
                manager.hideAll();
                for (final Marker m : manager.getMarkers()) {
                }
            }
        }
        MarkerManager.Collection manager = markerManager.getCollection(String.valueOf(level));
        manager.showAll();
        for (final Marker m : manager.getMarkers()) {
        }
    }

    /**
     * Confines the camera target to a box that spans the current level's overlay corners and every
     * place's position. It does nothing until the map exists and a level matches the current floor
     * number.
     */
    private void updateBounds() {
        Log.d(TAG, "updateBounds");
        if (mMap != null && mPager.getLevelForCurrentFloor() != null) {
            LatLngBounds.Builder mapBounds = LatLngBounds.builder();
            mapBounds.include(mPager.getOverlayBounds().northeast);
            mapBounds.include(mPager.getOverlayBounds().southwest);
            for (final Place place : places) {
                mapBounds.include(Utils.latLngFor(place));
            }
            mMap.setLatLngBoundsForCameraTarget(mapBounds.build());
        }
        Log.d(TAG, "updateBounds done");
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        final List<Level> levels = Utils.getLevels(tour);
        // The list is reversed in place, so the picker buttons below appear in reverse order.
        // Lookups by level number are unaffected, but LevelPager's position fallback sees the
        // reversed order.
        Collections.reverse(levels);
        mPager = new LevelPager(levels);
        // A non-empty indoor GPS attribute turns the location layer on in onMapReady.
        mGpsRequestedByTour = !DatabaseHandler.getInstance().getTourAttribute(tour, Utils.TOUR_ATTRIBUTE_INDOOR_GPS).isEmpty();
        // With a single level no buttons are made, so the button loops in onClick and onMapReady
        // find no children.
        if (levels.size() > 1) {

            // mView is set in onCreateView, which runs before this callback.
            final LinearLayout g = mView.findViewById(R.id.level_picker_container);
            for (final Level l : levels) {
                final LinearLayout.LayoutParams v =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                v.gravity = Gravity.START;
                v.setMargins(10, 0, 10, 0);
                final AppCompatButton b =
                        new AppCompatButton(AttractionApplication.getContext());
                b.setText(l.getDisplayName());
                b.setTextAppearance(AttractionApplication.getContext(),
                        R.style.MyTextAppearance);
                b.setLayoutParams(v);
                b.setPadding(30, 10, 30, 10);
                b.setBackground(getResources().getDrawable(R.drawable.level_button_border));
                b.setTextColor(Color.BLACK);
                b.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_level_indicator));
                b.setOnClickListener(this);
                g.addView(b);
            }

        }
        final ImageButton quizButton = mView.findViewById(R.id.quiz_standing_button);
        // The quiz button only becomes visible when the tour has at least one quiz level;
        // otherwise it keeps the visibility set in the layout.
        if (DatabaseHandler.getInstance().quizLevelsFor(tour).size() > 0) {
            quizButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only picker buttons use this listener, so v is cast to Button. Every button is reset to the
     * plain border before the clicked one is highlighted, so one button is marked at a time.
     */
    @Override
    public void onClick(final View v) {
        final LinearLayout g = mView.findViewById(R.id.level_picker_container);
        for (int i = 0; i < g.getChildCount(); i++) {
            final Button b = (Button) g.getChildAt(i);
            b.setBackground(
                    getResources().getDrawable(R.drawable.level_button_border));
        }
        final Button clickedButton = (Button) v;
        clickedButton.setBackground(
                getResources().getDrawable(R.drawable.level_button_border_selected));

        // The level is found by the button's text. With duplicate display names the first matching
        // level in the list wins, and an unmatched name gives -1.
        final int level =
                mPager.findLevelNumberByName(clickedButton.getText().toString());
        // The floor is saved for the tour before switching, and onMapReady reads it back through
        // Utils.floorForTour to restore the same floor.
        Utils.setFloorForTour(getActivity().getApplicationContext(), tour, level);
        showSpecificLevel(level);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.i(TAG, "onCreateView");
        mView = inflater.inflate(R.layout.imap, container, false);
        createMapView(savedInstanceState, mView);

        final ImageButton quizButton = mView.findViewById(R.id.quiz_standing_button);
        // getActivity returns null once the fragment is detached, and the tap is then ignored. The
        // cast expects the host to be a TourActivity.
        quizButton.setOnClickListener(v -> {
            TourActivity tourActivity = (TourActivity) getActivity();
            if(tourActivity != null) {
                tourActivity.setQuizStandingView();
            }
        });

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every level's ground overlay. mPager is created in onActivityCreated, so this
        // relies on that step having run.
        mPager.destroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onMapLoaded() {
        Log.d(TAG, "onMapLoaded callback");
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        Log.d(TAG, "onMapReady callback");
        super.internalOnMapReady(googleMap);
        mMap = googleMap;
        // A nonzero tour zoom sets both the minimum and the maximum zoom to that value, which
        // fixes the zoom level. A value of 0 leaves zoom free, though the minimum can still be set
        // again further down.
        if (tour.getMapZoomLevel() != 0) {
            final float maxZoomLevel = tour.getMapZoomLevel();
            mMap.setMaxZoomPreference(maxZoomLevel);
            mMap.setMinZoomPreference(maxZoomLevel);
        }
        // Markers are added before showSpecificLevel, which looks up their per-level collections.
        addOrUpdateMarkers();

        // With map type NONE, this solid-color tile layer at z-index 0 is the background drawn
        // beneath the level overlays.
        ColorTileProvider map = new ColorTileProvider(Utils.indoorMapBackgroundFor(tour));
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(map).zIndex(0.f));

        mMap.setMapType(GoogleMap.MAP_TYPE_NONE);
        // Overlays are added for every level first. showSpecificLevel then hides all but the saved
        // floor.
        mPager.initializeLevels(googleMap);
        showSpecificLevel(Utils.floorForTour(getActivity().getApplicationContext(), tour));
        // Highlights the picker button whose text equals the current level's display name, so the
        // restored floor appears selected.
        final LinearLayout g = mView.findViewById(R.id.level_picker_container);
        for (int i = 0; i < g.getChildCount(); i++) {
            final Button b = (Button) g.getChildAt(i);
            final Level l = mPager.getLevelForCurrentFloor();
            if (l != null) {
                if (b.getText().toString().equals(l.getDisplayName())) {
                    b.setBackground(
                            getResources().getDrawable(R.drawable.level_button_border_selected));
                }
            }
        }

        // Only scroll and zoom gestures stay on. With rotate and tilt off, gestures cannot change
        // the bearing and tilt set below.
        UiSettings ui = mMap.getUiSettings();
        ui.setCompassEnabled(false);
        ui.setZoomControlsEnabled(false);
        ui.setRotateGesturesEnabled(false);
        ui.setTiltGesturesEnabled(false);
        ui.setScrollGesturesEnabled(true);
        ui.setZoomGesturesEnabled(true);
        ui.setMapToolbarEnabled(false);

        // The tour's indoor GPS attribute decides the location layer. Without location permission,
        // setMyLocationEnabled throws SecurityException, which is logged and the rest of the setup
        // continues.
        if (mGpsRequestedByTour) {
            try {
                mMap.setMyLocationEnabled(true);
                ui.setMyLocationButtonEnabled(true);
            } catch (final SecurityException e) {
                Log.w(TAG, "User denied access to location " + e.getMessage());
            }
        } else {
            try {
                mMap.setMyLocationEnabled(false);
                ui.setMyLocationButtonEnabled(false);
            } catch (final SecurityException e) {
                Log.w(TAG, "User denied access to location (false) " + e.getMessage());
            }
        }

        // A saved camera position for the tour takes precedence. Otherwise the camera fits the
        // current level's bounds with padding and turns to its orientation, and the resulting zoom
        // becomes the minimum, so zooming out stops at the view that shows the whole floor.
        CameraPosition cp = Utils.lastCameraPosition(AttractionApplication.getContext(), tour);
        if (cp != null) {
            CameraUpdate u = CameraUpdateFactory.newCameraPosition(cp);
            mMap.moveCamera(u);
        } else {
            final Level currentLevel = mPager.getLevelForCurrentFloor();
            if (currentLevel != null) {
                final float orientation = currentLevel.getOrientation();
                int dim = getResources().getDimensionPixelSize(R.dimen.map_maker_padding);
                CameraUpdate u = CameraUpdateFactory.newLatLngBounds(
                        currentLevel.getMapBounds(),
                        dim);
                mMap.moveCamera(u);
                // Rotate the fitted camera to the level's orientation.
                CameraPosition c = mMap.getCameraPosition();
                CameraPosition c2 =
                        new CameraPosition(c.target, c.zoom, c.tilt,
                                orientation);
                u = CameraUpdateFactory.newCameraPosition(c2);
                mMap.moveCamera(u);
                final float level =
                        mMap.getCameraPosition().zoom;
                mMap.setMinZoomPreference(
                        level);
                Log.d(TAG, "setting min level");
            } else {
                // When no level matches the current floor, only the tour's initial bearing is
                // applied, keeping the current target and zoom with tilt 0.
                CameraPosition c = mMap.getCameraPosition();
                CameraPosition position = CameraPosition.builder()
                        .tilt(0.f)
                        .bearing((float) tour.getInitialCameraBearing())
                        .target(c.target)
                        .zoom(c.zoom)
                        .build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        }
        // Listeners are attached after the camera moves, and updateBounds runs once the current
        // floor is set.
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        updateBounds();
    }

    /**
     * The base class handles the tap first, and if it does this returns true at once. Otherwise
     * taps toggle a single info window: tapping A opens A, tapping B hides A and opens B, and
     * tapping B again hides B and clears mLastOpened. Returning true in every case stops the map's
     * default marker handling.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        boolean result = super.onMarkerClick(marker);
        if (result) {
            return true;
        }
        if (mLastOpened != null) {
            mLastOpened.hideInfoWindow();
            if (mLastOpened.equals(marker)) {
                mLastOpened = null;
                return true;
            }
        }
        marker.showInfoWindow();
        mLastOpened = marker;
        return true;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map does not move the camera to the device
        // location.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Without any location permission, turn the location layer off.
        if (mMap != null && ContextCompat.checkSelfPermission(AttractionApplication.getContext(),
                "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AttractionApplication.getContext(),
                "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onPlaceFound(final PlaceData placeId) {
    }

    @Override
    public void onPlaceLost(final long placeId) {

    }

    @Override
    public void onPlacesFound(final List<PlaceData> id) {

    }

    @Override
    public void onPlacesInRange(final long[] id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Each resume replaces markerDecorator with a new instance.
        markerDecorator = new MarkerDecorator();
    }

    @Override
    public void onUserInteraction() {

    }

    @Override
    public void playingPlace(final Place place, final TourPlayState tourPlayState) {
        // Whatever place or play state is passed, this only removes the playing marker.
        MarkerDecorator.removePlayingMarker();
    }

    public void updateCurrentLocation(final LatLng location, int level) {
        Log.i(TAG, "Update location: " + level);
        // The 60 by 60 position dot is drawn from the current_position drawable on the first call
        // and kept for later calls.
        if (mDotMarkerBitmap == null) {
            mDotMarkerBitmap =
                    Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(mDotMarkerBitmap);
            final Drawable shape = getResources().getDrawable(R.drawable.current_position);
            shape.setBounds(0, 0, mDotMarkerBitmap.getWidth(), mDotMarkerBitmap.getHeight());
            shape.draw(canvas);

        }
    }
}
