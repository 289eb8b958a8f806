/*
 * Shows the current tour's places on a Google map: a marker per place, a circle or polygon for its
 * activation area, and a KML layer when the tour has a file. It also passes the fragment lifecycle
 * on to a MapView. internalOnMapReady creates a MarkerManager collection for the standard level
 * and one for each pager level other than 0 and 1. addOrUpdateMarkers empties them all and
 * rebuilds them from the database, leaving out places that placesToShow drops. Two injected view
 * models drive redraws: the tour play state triggers a rebuild plus playingPlace, and currentPlace
 * tracks the selected place. Subclasses supply onMapReady, camera and overlay behaviour.
 */
package se.draverex.historylib.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.custommaps.Level;
import se.draverex.historylib.custommaps.LevelPager;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.locator.PlaceLocationListener;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.MarkerDecorator;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.web.WebIconIdentifier;

import androidx.annotation.NonNull;
import com.google.android.gms.maps.OnMapReadyCallback;
import androidx.annotation.Nullable;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.collections.MarkerManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import javax.inject.Inject;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.maps.android.data.kml.KmlLayer;

/**
 * mMap and mView are read here but never assigned a non-null value. Until something else sets
 * them, addOrUpdateMarkers and the padding animations do nothing, and onActivityCreated fails on
 * mView.
 */
public abstract class BasicMap extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMyLocationButtonClickListener, PlaceLocationListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback
{
    public static final String TAG = BasicMap.class.getSimpleName();
    public static final String STACK_MAP = "STACK_MAP";
    /**
     * Names the collection for the default level. Because it equals the string for level 0, a
     * place whose level is 0 or does not parse ends up in this collection.
     */
    public static final String STANDARD_LEVEL = "0";

    public MapView mMapView;
    public View mView;
    public GoogleMap mMap = null;
    public Tour tour;
    /**
     * Replaced, not appended to, in onActivityCreated and on each addOrUpdateMarkers. It holds
     * only the places that Utils.placesToShow keeps for the visited set.
     */
    public List<Place> places = new ArrayList<>();
    public FusedLocationProviderClient mFusedLocationClient;
    /**
     * Created in internalOnMapReady. While it is null, removeAllMarkers returns at once.
     */
    public MarkerManager markerManager = null;
    /**
     * When null, every place marker goes to the standard collection. When set, its levels decide
     * which collections exist and which one a place joins.
     */
    public LevelPager mPager = null;
    public MarkerDecorator markerDecorator = null;
    public boolean mGpsEnabled;
    public boolean mGpsRequestedByTour;
    /**
     * Kept so the layer can be removed before a rebuild and in onDestroy. It is null when the tour
     * has no KML file or the layer could not be built.
     */
    public KmlLayer kmlLayer = null;

    /**
     * Filled by the injector during onAttach, before onAttach registers any observer on these view
     * models.
     */
    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;

    @Inject
    public AudioDataViewModel audioDataViewModel;

    /**
     * Updated by the observer added in onAttach. Markers compare their place id against it to
     * decide which one is drawn as playing.
     */
    public Place currentPlace = null;

    /**
     * Held in a field so onPause can remove the same instance that onResume registered. A place
     * change reaches playingPlace only while the play state is PLAYING; otherwise it is dropped.
     */
    private final Observer<Place> playingPlaceObserver = place -> {
        TourPlayState state = audioDataViewModel.tourPlayState().getValue();
        if (TourPlayState.PLAYING.equals(state))
        {
            playingPlace(place, state);
        }
    };

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        Log.i(TAG, "saving map state");
        super.onSaveInstanceState(outState);
        // The MapView stores its state inside the fragment's bundle. mMapView must already be set
        // by createMapView, or this call throws NullPointerException.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be called with the inflated view and the saved state before any lifecycle method that
     * uses mMapView. It passes this fragment to mMapView.getMapAsync.
     */
    public void createMapView(Bundle savedInstanceState, View view)
    {
        Log.d(TAG, "create mapView");
        mMapView = view.findViewById(R.id.mapview);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
    }

    /**
     * Must run before addOrUpdateMarkers, which reads the standard collection from markerManager.
     * For example, pager levels 0, 1, 2 and -1 give collections "0", "2" and "-1". Here only the
     * level collections get this fragment as their click listener; the standard one gets it in
     * addOrUpdateMarkers.
     */
    public void internalOnMapReady(GoogleMap googleMap)
    {
        // Turns off the map's own indoor floor display, since floors are handled through the pager
        // collections.
        googleMap.setIndoorEnabled(false);
        this.markerManager = new MarkerManager(googleMap);
        Log.d(TAG,"internalOnMapReady: Adding level collection with name standard");
        markerManager.newCollection(STANDARD_LEVEL);

        if (mPager != null)
        {
            for (Level level : mPager.getmLevels())
            {
                // Levels 1 and 0 get no collection of their own
                if (level.getLevel() != 1 && level.getLevel() != 0)
                {
                    Log.d(TAG,"internalOnMapReady: Adding level collection with name " + level.getLevel());
                    MarkerManager.Collection collection = markerManager.newCollection(String.valueOf(level.getLevel()));
                    collection.setOnMarkerClickListener(this);
                }
            }
        }
    }

    public abstract void animateToTour(boolean checkVisible);

    public abstract void addOverlay();

    public abstract void changeMapMode();

    /**
     * Tears down in order: KML layer, map overlays, MapView, decorator, then the marker
     * collections. Clearing the map removes what is drawn, and removeAllMarkers then empties the
     * collections; markerManager itself is kept.
     */
    @Override
    public void onDestroy()
    {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
        if (kmlLayer != null)
        {
            if (kmlLayer.isLayerOnMap())
            {
                kmlLayer.removeLayerFromMap();
            }
            kmlLayer = null;
        }

        if (mMap != null)
        {
            // Turns off the my-location layer before the map reference is dropped.
            mMap.setMyLocationEnabled(false);
            mMap.clear();
            mMap = null;
        }

        if (mMapView != null)
        {
            mMapView.onDestroy();
            mMapView = null;
        }

        if (mView != null)
        {
            mView = null;
        }
        if (markerDecorator != null)
        {
            markerDecorator.destroy();
        }
        removeAllMarkers();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // The MapView needs each lifecycle call from its host, this one included.
        mMapView.onLowMemory();
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        TourActivity hmsActivity = ((TourActivity)getActivity());
        if (hmsActivity != null)
        {
            hmsActivity.onMapClick();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        Log.d(TAG, "clicked on marker");
        MarkerTag tag = (MarkerTag) marker.getTag();
        if (tag != null) {
            Place place = tag.getPlace();
            Log.d(TAG, "clicked on place " + place.getTitle());
            if(place.getSound() != null ||
                    !TextUtils.isEmpty(place.getHtmlContent()))
            {
                ((TourActivity) getActivity()).onMarkerClicked(place);
            }
        }
        return true;
    }

    public abstract void onUserInteraction();

    @Override
    public abstract boolean onMyLocationButtonClick();

    /**
     * The circle or polygon of each marker is reached through its MarkerTag
     * and removed before its collection is cleared. Those shapes were added to the map apart from
     * the marker.
     */
    private void removeAllMarkers()
    {
        // Before internalOnMapReady has run there are no collections to empty.
        if (markerManager == null)
        {
            return;
        }
        MarkerManager.Collection collection = markerManager.getCollection(BasicMap.STANDARD_LEVEL);
        if (collection == null)
        {
            return;
        }
        for(Marker marker: collection.getMarkers())
        {
            MarkerTag tag = (MarkerTag)marker.getTag();
            if (tag != null) {
                Circle c = tag.getCircle();
                if (c != null) {
                    c.remove();
                }

                Polygon p = tag.getPolygon();
                if (p != null) {
                    p.remove();
                }
            }
        }
        collection.clear();
        // Level 0 is skipped because its markers sit in the standard collection, which was cleared
        // above.
        if (mPager != null)
        {
            for (Level level : mPager.getmLevels())
            {
                if (level.getLevel() != 0) {
                    collection = markerManager.getCollection(level.getLevelAsString());
                    // Level 1 has no collection of its own
                    if (collection != null) {
                        for (Marker marker : collection.getMarkers())
                        {
                            MarkerTag tag = (MarkerTag) marker.getTag();
                            if (tag != null) {
                                if (tag.getCircle() != null) {
                                    tag.getCircle().remove();
                                }
                                if (tag.getPolygon() != null) {
                                    tag.getPolygon().remove();
                                }
                            }
                        }
                        collection.clear();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole marker set instead of updating it in place. The old KML layer and markers
     * go, places are reloaded, the KML file is loaded if present, and each remaining place gets a
     * marker, a shape and decoration. It needs mMap, tour and the standard collection from
     * internalOnMapReady.
     */
    public void addOrUpdateMarkers()
    {
        Log.d(TAG,"addOrUpdateMarkers");
        if (mMap == null)
        {
            return;
        }

        // Removed before the rebuild so repeated calls never leave two KML layers on the map.
        if (kmlLayer != null) {
            kmlLayer.removeLayerFromMap();
            kmlLayer = null;
        }

        removeAllMarkers();

        MarkerManager.Collection collection = markerManager.getCollection(STANDARD_LEVEL);
        // Set on every call because internalOnMapReady creates the standard collection without a
        // listener.
        collection.setOnMarkerClickListener(this);

        // Reloaded on every rebuild, so database changes and newly visited places show up in the
        // next draw.
        places = DatabaseHandler.getInstance().placesFor(tour.getId());
        Set<String> visitedPlacesForTour = Utils.getVisitedForTour(getActivity(), tour);
        Log.d(TAG, "internalAddOrUpdateMarkers: Visited places " + visitedPlacesForTour);

        File kmlFile = Utils.getKmlFile(tour);
        FileHandler.Builder.build().printAllFiles(tour.getId());
        // A missing file is not an error: the tour is simply drawn without a KML layer. If
        // building the layer throws, the error is only logged and kmlLayer stays null.
        if (kmlFile.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(kmlFile);
            } catch (FileNotFoundException e) {
                Log.v(TAG, "KML file not found");
            }

            if (inputStream != null) {
                try {
                    // The layer is given markerManager so its markers share the map's single click
                    // dispatch with the place collections.
                    kmlLayer = new KmlLayer(mMap, inputStream, getContext(), markerManager,
                            null, null, null, null);
                    kmlLayer.addLayerToMap();
                } catch (Exception e) {
                    Log.v(TAG, "Failed to parse kml " + e.getMessage());
                }
            }
        } else {
            Log.v(TAG, "KML file not available ");
        }

        // Get places and remove the ones that have been visited
        places = Utils.placesToShow(tour, places, visitedPlacesForTour);

        for (Place place : places) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(place.getTitle());
            markerOptions.position(new LatLng(place.getLatitude(), place.getLongitude()));
            markerOptions.anchor(0.5f, 0.5f);

            Marker marker;

            if (mPager != null) {
                // The attribute read here is parsed as the place's level. Any text that is not an
                // integer falls back to level 0 and to the string "0".
                String levelIndexString = DatabaseHandler.getInstance().getPlaceAttribute(place, 2);
                int levelIndex;
                try
                {
                    levelIndex = Integer.parseInt(levelIndexString);
                }
                catch (NumberFormatException e)
                {
                    levelIndex = 0;
                    levelIndexString = String.valueOf(levelIndex);
                    Log.d(TAG, "addOrUpdateMarkers: place level index for " + place.getTitle() + " is forcibly set to " + levelIndex + " ");
                }

                Log.d(TAG, "addOrUpdateMarkers: place level index for " + place.getTitle() + " is " + levelIndex);
                // Level 1, and any level the pager lacks, goes to the standard collection. For
                // example, a place on level 2 joins collection "2" when the pager has level 2, and
                // the standard one when it does not.
                if (mPager.hasLevelWithIndex(levelIndex) && levelIndex != 1)
                {
                    Log.d(TAG, "addOrUpdateMarkers: adding " + place.getTitle() + " to level " + levelIndexString);
                    MarkerManager.Collection levelCollection = markerManager.getCollection(levelIndexString);
                    marker = levelCollection.addMarker(markerOptions);
                }
                else
                {
                    Log.d(TAG, "addOrUpdateMarkers: adding " + place.getTitle() + " to default level ");
                    marker = collection.addMarker(markerOptions);
                }
            }
            else
            {
                marker = collection.addMarker(markerOptions);
            }

            // The tag ties the marker back to its place, and later to its shape. onMarkerClick,
            // removeAllMarkers and the playing check below all rely on it.
            MarkerTag markerTag = new MarkerTag(place);
            marker.setTag(markerTag);

            // Both values are compared with -1 below. On a match, the fill falls back to
            // map_item_radius_color and the border to white.
            int targetRadiusBorderColor = Utils.getColorFor(place.getActivationAreaBorderColor());
            int targetRadiusColor = Utils.getColorFor(place.getActivationAreaColor());

            // A polygon takes precedence over any radius. It needs at least two points to be
            // drawn; otherwise the place only logs an error and gets no shape. A circle is drawn
            // only for a positive radius, in meters.
            if(place.isGpsPolygon())
            {
                List<LatLng> polygon = Utils.polygonFor(place);
                if(polygon.size() > 1)
                {
                    Polygon p = mMap.addPolygon(new PolygonOptions().addAll(polygon).fillColor(targetRadiusColor != -1 ? targetRadiusColor : this.getResources().getColor(R.color.map_item_radius_color)).strokeColor(targetRadiusBorderColor != -1 ? targetRadiusBorderColor : Color.WHITE).strokeWidth(2).zIndex(2));
                    markerTag.setPolygon(p);
                }
                else
                {
                    Log.e(TAG, "internalAddOrUpdateMarkers: Empty polygon for " + place.getTitle());
                }
            }
            else if(place.getRadius() > 0)
            {
                Circle circle = mMap.addCircle(new CircleOptions()
                        .center(new LatLng(place.getLatitude(), place.getLongitude()))
                        .fillColor(targetRadiusColor != -1 ? targetRadiusColor : getResources().getColor(R.color.map_item_radius_color))
                        .strokeColor(targetRadiusBorderColor != -1 ? targetRadiusBorderColor : Color.WHITE)
                        .radius(place.getRadius())
                        .strokeWidth(2)
                        .zIndex(2));
                markerTag.setCircle(circle);
            }

            // True only while the tour is PLAYING and the place id matches currentPlace. For
            // example, a paused tour with currentPlace set still gives false.
            boolean playing_this = false;
            if(TourPlayState.PLAYING.equals(audioDataViewModel.tourPlayState().getValue()))
            {
                playing_this = currentPlace != null && currentPlace.getId() == place.getId();
            }

            MarkerDecorator.decorate(AttractionApplication.getContext(), tour, marker, playing_this);
        }

        // Only the standard collection is scanned here. Markers in level collections rely on the
        // playing flag already passed to decorate above.
        if (TourPlayState.PLAYING.equals(audioDataViewModel.tourPlayState().getValue()))
        {
            for(Marker marker: collection.getMarkers())
            {
                if (marker == null || marker.getTag() == null)
                {
                    continue;
                }
                Place place = ((MarkerTag) marker.getTag()).getPlace();
                if (currentPlace != null && currentPlace.getId() == place.getId())
                {
                    MarkerDecorator.setPlayingMarker(marker);
                }
            }
        }
        Log.d(TAG, "addOrUpdateMarkers done");
    }

    private void stopReceivingLocationUpdates()
    {
    }

    public abstract void playingPlace(final Place place, TourPlayState state);

    public void onResume()
    {
        // Registers with TourActivity, redraws, and then observes the current place. Because
        // LiveData replays its latest value to a new observer, that place reaches playingPlace
        // after the markers exist. A host that is not a TourActivity raises a ClassCastException
        // with a clearer message.
        super.onResume();
        mMapView.onResume();

        try
        {
            ((TourActivity) getActivity()).registerPlaceLocationListener(this);
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }

        addOrUpdateMarkers();
        currentPlaceViewModel.currentPlaceLiveData().observe(this, playingPlaceObserver);
    }

    public void onPause()
    {
        super.onPause();

        // The camera is saved for this tour through Utils before the MapView pauses.
        if (mMap != null) {
            CameraPosition cp = mMap.getCameraPosition();
            Utils.saveLastCameraPosition(AttractionApplication.getContext(), tour, cp);
        }

        mMapView.onPause();

        // Removed so place changes stop reaching playingPlace between this pause and the next
        // onResume.
        currentPlaceViewModel.currentPlaceLiveData().removeObserver(playingPlaceObserver);

        stopReceivingLocationUpdates();

        // Undoes the registration made in onResume, with the same check that the host is a
        // TourActivity.
        try
        {
            ((TourActivity) getActivity()).removePlaceLocationListener(this);
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }
    }

    public void onStart()
    {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        ((AttractionApplication)context.getApplicationContext()).hmsAppComponent.inject(this);

        currentPlaceViewModel.currentPlaceLiveData().observe(this, place -> {
            Log.d(TAG, "onAttach: Selected place change observed");
            currentPlace = place;
        });

        audioDataViewModel.tourPlayState().observe(this, tourPlayState ->
        {
            onTourStateChange(tourPlayState);
        });
    }

    /**
     * The order depends on the state. When PLAYING, markers are rebuilt before playingPlace gets
     * currentPlace. Otherwise playingPlace(null) runs first, and the rebuild then passes no
     * playing flag.
     */
    private void onTourStateChange(@NonNull TourPlayState tourPlayState)
    {
        Log.d(TAG, "onPlayerStateChange to " + tourPlayState);
        if(TourPlayState.PLAYING.equals(tourPlayState))
        {
            addOrUpdateMarkers();
            playingPlace(currentPlace, tourPlayState);
        }
        else
        {
            playingPlace(null, tourPlayState);
            addOrUpdateMarkers();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onCreateView");

        AttractionApplication applicationContext = AttractionApplication.getContext();
        tour = Utils.getCurrentTour(applicationContext);

        // Get places and remove the ones that have been visited
        places = DatabaseHandler.getInstance().placesFor(tour.getId());
        Set<String> visitedPlacesForTour = Utils.getVisitedForTour(applicationContext, tour);
        places = Utils.placesToShow(tour, places, visitedPlacesForTour);

        LinearLayout iconsLayout = mView.findViewById(R.id.icons_container);

        boolean numpadRequired = Utils.isNumpadAvailableForTour(tour);
        boolean quizAvailable = Utils.isQuizAvailableForTour(tour);

        // Layout params for the added FABs
        LinearLayout.LayoutParams fabLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fabLayoutParams.gravity = Gravity.START;
        // Both sides are set to button_size, so every web icon button is the same square size.
        fabLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.button_size);
        fabLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.button_size);

        addWebIcons(iconsLayout, fabLayoutParams, tour);

        // Add FABs
        if(numpadRequired)
        {
            addFab(iconsLayout, fabLayoutParams, R.drawable.numpad_no_border_9_digits, view -> {
                Log.w(TAG, "Numpad button clicked");
                FragmentActivity activity = getActivity();
                if(activity instanceof TourActivity) ((TourActivity)activity).openNumpad();
            });
        }

        ImageButton quizButton = mView.findViewById(R.id.quiz_standing_button);

        if (quizAvailable) {
            quizButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the quiz button still takes up its space in the
            // layout.
            quizButton.setVisibility(View.INVISIBLE);
        }

        // Created from the hosting activity; this method does not request any updates from it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    /**
     * Expects a JSON array of objects with an integer id, a string url and an optional icon file
     * name. For example, an entry with id 2 and no icon gives a button on the default background
     * labelled "2". Malformed JSON, or an entry missing id or url, throws IllegalStateException.
     * Empty text adds no buttons.
     */
    private void addWebIcons(LinearLayout linearLayout, LinearLayout.LayoutParams fabLayoutParams, Tour tour)
    {
        String webViewIconsText = Utils.webViewIconsFor(tour);
        if (!webViewIconsText.isEmpty())
        {
            List<WebIconIdentifier> webIcons = new ArrayList<>();
            try
            {
                JSONArray webViewIconsJson = new JSONArray(webViewIconsText);
                for (int i = 0; i < webViewIconsJson.length(); i++)
                {
                    JSONObject icon = webViewIconsJson.getJSONObject(i);
                    int id = icon.getInt("id");
                    String url = icon.getString("url");
                    String iconPath = icon.has("icon") ? icon.getString("icon") : "";
                    if (icon.has("icon"))
                    {
                        iconPath = icon.getString("icon");
                    }

                    webIcons.add(new WebIconIdentifier(id, url, iconPath));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                throw new IllegalStateException("Failed to parse webview icons");
            }

            // Buttons follow the order that WebIconIdentifier's compareTo defines, not the order
            // in the JSON.
            Collections.sort(webIcons);

            for(WebIconIdentifier webIcon : webIcons)
            {
                Button button = new Button(getActivity());
                if (!webIcon.getIcon().isEmpty())
                {
                    // Drawable.createFromPath returns null when the file cannot be decoded, which
                    // leaves the button without a background.
                    button.setBackground(Drawable.createFromPath(getWebIconPath(tour, webIcon.getIcon())));
                }
                else
                {
                    button.setBackground(getResources().getDrawable(R.drawable.default_webicon));
                    button.setTextColor(Color.WHITE);
                    button.setText(String.valueOf(webIcon.getId()));
                }
                button.setLayoutParams(fabLayoutParams);
                button.setOnClickListener(view -> {
                });
                linearLayout.addView(button);
            }
        }
    }

    private String getWebIconPath(Tour tour, String icon)
    {
        // For example, tour id 7 and icon a.png give the data directory followed by
        // tours/7/image/a.png.
        return AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tour.getId() + File.separator + "image"+ File.separator + icon;
    }

    private void addFab(LinearLayout linearLayout, LinearLayout.LayoutParams fabLayoutParams,
                        int drawable, View.OnClickListener onClickListener)
    {
        FloatingActionButton fab = getFab(getActivity().getApplicationContext(), linearLayout);
        fab.setImageResource(drawable);
        fab.setOnClickListener(onClickListener);
        linearLayout.addView(fab);
    }

    /**
     * Passing the parent with attachToRoot false lets the layout's own layout attributes become
     * the FAB's params, without adding it yet. addFab does the adding.
     */
    private FloatingActionButton getFab(Context context, ViewGroup viewGroup)
    {
        return (FloatingActionButton) LayoutInflater.from(context).inflate(R.layout.map_fab, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        Log.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // The saved map state itself is restored by mMapView.onCreate in createMapView; here it is
        // only logged.
        if (savedInstanceState != null)
        {
            Log.i(TAG, "restoring map state");
        }
    }

    /**
     * Animates from 0 to the button_area dimension over 500 ms. Each tick's value is the fourth
     * argument to mMap.setPadding.
     */
    public void onOpenMapInfoWindow()
    {
        if (mMap != null)
        {
            final int startPosition = 0;
            // The end value is button_area in pixels. Bottom padding moves the map's controls and
            // its effective center up by that amount.
            final int endPosition = getResources().getDimensionPixelSize(R.dimen.button_area);

            ValueAnimator slideAnimator = ValueAnimator
                    .ofInt(startPosition, endPosition)
                    .setDuration(500);

            /* We use an update listener which listens to each tick
             * and manually updates the bottom padding of the map  */

            slideAnimator.addUpdateListener(animation -> {
                Integer value = (Integer) animation.getAnimatedValue();


                if (mMap != null) // Since the map is async and we animate for half a sec it might be gone
                {
                    mMap.setPadding(0, 0, 0, value);
                }
            });

            slideAnimator.start();
        }
    }

    /**
     * Bottom padding falls from the given height to 0 over 500 ms. For example, height 300 steps
     * down from 300 to 0. The caller supplies the starting padding.
     */
    public void onCloseMapInfoWindow(int height)
    {
        if (mMap != null)
        {
            final int startPosition = height;
            final int endPosition = 0;

            ValueAnimator slideAnimator = ValueAnimator
                    .ofInt(startPosition, endPosition)
                    .setDuration(500);

            /* We use an update listener which listens to each tick
             * and manually updates the bottom padding of the map  */

            slideAnimator.addUpdateListener(animation -> {
                Integer value = (Integer) animation.getAnimatedValue();

                if (mMap != null) // Since the map is async and we animate for half a sec it might be gone
                {
                    mMap.setPadding(0, 0, 0, value);
                }
            });

            slideAnimator.start();
        }
    }

    public void onShowMapInfoWindow(int height)
    {

        if (mMap != null)
        {
            final int startPosition = 0;
            // Padding grows from 0 to twice the given height. For example, height 120 ends at 240
            // px of bottom padding.
            final int endPosition = height * 2;

            ValueAnimator slideAnimator = ValueAnimator
                    .ofInt(startPosition, endPosition)
                    .setDuration(500);

            /* We use an update listener which listens to each tick
             * and manually updates the bottom padding of the map  */

            slideAnimator.addUpdateListener(animation -> {
                Integer value = (Integer) animation.getAnimatedValue();

                if (mMap != null) // Since the map is async and we animate for half a sec it might be gone
                {
                    mMap.setPadding(0, 0, 0, value);
                }
            });

            slideAnimator.start();
        }
    }
}
