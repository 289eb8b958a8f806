/*
 * Runs TourActivity's map screens on tours that the app's REST clients download from a local
 * StubServer and that DatabaseHandler stores, with each tour's files written where FileHandler
 * places them. setUp clears the process-wide singletons, starts the server and androidx startup,
 * and grants location permissions; tearDown destroys any live activity, closes the server and
 * database, and clears the singletons again. Each test calls download before openMap, because
 * download saves the current tour id. openMap binds the real HmsForegroundService instance into
 * the activity, so setLocation's simulated GPS positions reach both of them. Tests then inspect
 * the map's markers, overlays and camera, the fragments shown, and the broadcasts sent.
 */
package se.draverex.historylib.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.collections.MarkerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;


import okhttp3.ResponseBody;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.activitys.NumpadActivity;
import se.draverex.historylib.custommaps.IndoorMap;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.HmsCdnApiGenerator;
import se.draverex.historylib.rest.HmsCdnApi;
import se.draverex.historylib.rest.responses.Content;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.CurrentLocationListener;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.MarkerDecorator;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/**
 * The tour's map screens in TourActivity, on tours downloaded from the stand-in server as the app
 * stores them: the outdoor map with its markers, info window, camera and menu; GPS positions found
 * by HmsForegroundService and opened by the activity; the indoor map with its floors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TourMapTest {

    private StubServer server;
    private Application app;
    private Tour tour;
    /**
     * Keyed by each place's hmsPlaceId; filled by download for the downloaded tour.
     */
    private final Map<String, Place> places = new HashMap<>();
    /**
     * Null while no activity is live, which tells tearDown to skip the lifecycle teardown. Tests
     * that destroy the activity themselves set it to null so it is not destroyed twice.
     */
    private ActivityController<TourActivity> controller;
    private TourActivity activity;
    /**
     * The instance created in openMap and handed to the activity's bind, so tests read its current
     * place directly.
     */
    private HmsForegroundService service;

    @Before
    public void setUp() throws Exception {
        // Runs before anything touches the database or location listener, because a previous test
        // in the same JVM may have left them built for its own application.
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // the manifest's application theme, which a device gives the application context (the
        // map inflates its buttons with it)
        app.setTheme(R.style.Theme_HMSTheme);
        // Serves the files under stubs/server/data on port 8765 until tearDown closes it.
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        // Runs the initializers registered with androidx startup, as its content provider would at
        // process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "se.draverex.historylib.androidx-startup");
        // every downloaded sound is a 1 s clip to the platform's player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Grants both location permissions up front, so location requests made by the service and
        // the map are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the activity before closing the server and database lets its teardown still
        // reach them.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
        // The database is closed before the handler field is cleared; otherwise it would stay open
        // after the next test's handler is created.
        DatabaseHandler.getInstance().getHmsDatabase().close();
        resetSingletons();
    }

    /** Process-wide singletons, made for an earlier test's application. */
    private static void resetSingletons() throws Exception {
        // Both fields are private statics, so they are cleared by reflection with a null receiver.
        for (Field instance : new Field[]{DatabaseHandler.class.getDeclaredField("databaseHandler"),
                CurrentLocationListener.class.getDeclaredField("instance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The catalogue, then the tour's content and files, stored as DownloadTourService does. */
    private void download(String hmsTourId) throws Exception {
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        DatabaseHandler db = DatabaseHandler.getInstance();
        // The catalogue is stored first, so the tour rows exist before the downloaded tour's
        // content is stored against them.
        db.storeOrUpdateTours(api.loadTours("sample-app", true).execute().body());
        TourResponse response = api.downloadTour(hmsTourId, true).execute().body();
        db.storeDownloadedTour(response, "en");
        // getTour returns the tour in each stored language; the English one is kept, and get()
        // throws if there is none.
        tour = db.getTour(hmsTourId).stream().filter(t -> "en".equals(t.getLanguage())).findFirst().get();
        HmsCdnApi cdn = HmsCdnApiGenerator.createService(HmsCdnApi.class);
        for (Content content : response.getContentMap().values()) {
            // Each content body is closed by try-with-resources after its bytes are written to the
            // path FileHandler gives for this tour and content.
            try (ResponseBody body = cdn.downloadContent(content.getAmazonFileId()).execute().body()) {
                Files.write(FileHandler.Builder.build().getFile(tour.getId(), content).toPath(), body.bytes());
            }
        }
        for (Place place : db.placesFor(tour.getId())) {
            places.put(place.getHmsPlaceId(), place);
        }
        Utils.saveCurrentTourId(app, tour.getId());
    }

    /** The service the activity binds to, then TourActivity on its map. */
    private BasicMap openMap() {
        // The service is created first and its binder registered, so the activity's bindService
        // connects to this same instance.
        service = Robolectric.buildService(HmsForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HmsForegroundService.class), service.onBind(null));
        Intent intent = new Intent(app, TourActivity.class).putExtra("FRAGMENT_ID", 2);
        // setup() drives the activity through create, start and resume to visible.
        controller = Robolectric.buildActivity(TourActivity.class, intent).setup();
        activity = controller.get();
        // the process lifecycle follows the activities of the first application it was set up
        // with (once per JVM), so it is moved to the foreground the activity has reached
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Runs work posted to the main thread during startup; mMap is checked afterwards to
        // confirm the map is ready.
        ShadowLooper.idleMainLooper();
        BasicMap map = (BasicMap) activity.getSupportFragmentManager().findFragmentByTag(BasicMap.STACK_MAP);
        assertNotNull(map.mMap);
        return map;
    }

    /**
     * Scans the collection's markers and matches the hmsPlaceId of the place held in each
     * MarkerTag. It throws an AssertionError naming the place and collection when none matches.
     */
    private static Marker markerOf(BasicMap map, String collection, String hmsPlaceId) {
        for (Marker marker : map.markerManager.getCollection(collection).getMarkers()) {
            if (((MarkerTag) marker.getTag()).getPlace().getHmsPlaceId().equals(hmsPlaceId)) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + hmsPlaceId + " in " + collection);
    }

    /**
     * Samples one pixel at half the icon's width and a quarter of its height; for a 40 by 60 icon
     * that is (20, 15). The tests compare this ARGB value to tell icons apart.
     */
    private static int centre(Marker marker) {
        Bitmap icon = marker.getIcon().getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 4);
    }

    /** A GPS fix, two seconds after the last one (the requests ask for one a second at most). */
    private void setLocation(double latitude, double longitude) {
        // Idling the main looper for the two seconds also runs any main-thread work that falls due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow LocationManager delivers the location to every registered listener. Idling
        // afterwards runs what they post, such as broadcasts and fragment changes.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Draws the laid-out decor view into an ARGB bitmap and writes it as PNG under
     * target/screenshots. Real pixels come from the class's NATIVE graphics mode.
     */
    private static void screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void outdoorMapShowsPlacesFitsTheTourAndOpensATappedPlace() throws Exception {
        download("t-gamla-stan");
        // Two of the three places are marked visited before the map opens, so their markers are
        // decorated as visited from the start.
        Utils.setVisitedForTour(app, tour, "p-gs-1");
        Utils.setVisitedForTour(app, tour, "p-gs-2");
        BasicMap map = openMap();
        assertTrue(map instanceof OutdoorMap);
        screenshot(activity.getWindow().getDecorView(), "outdoor_map.png");

        // one marker per place at its position; visited, and a numbered circle in the place's own
        // colour (attribute 52) before the tour's
        assertEquals(3, map.markerManager.getCollection("0").getMarkers().size());
        Marker third = markerOf(map, "0", "p-gs-3");
        assertEquals(new LatLng(59.32285, 18.07290), third.getPosition());
        // p-gs-3 is the one unvisited place in this test, so its icon shows its own colour.
        // Visited p-gs-1 must not show the colour the last test reads for an unvisited place.
        assertEquals(0xFF8E44AD, centre(third));
        assertNotEquals(0xFFC0392B, centre(markerOf(map, "0", "p-gs-1")));
        // The map also holds three circles, the KML layer and one ground overlay.
        assertEquals(3, map.mMap.getCircles().size());
        assertTrue(map.kmlLayer.isLayerOnMap());
        assertEquals(1, map.mMap.getGroundOverlays().size());

        // the camera frames the tour at its fixed zoom
        CameraPosition camera = map.mMap.getCameraPosition();
        assertEquals(16f, camera.zoom, 0.01);
        // The expected latitude is the midpoint of the tour's two extreme latitudes: (59.32505 +
        // 59.32285) / 2 = 59.32395, within 0.001.
        assertEquals((59.32505 + 59.32285) / 2, camera.target.latitude, 0.001);

        // a marker tap shows the info window; its tap opens the place
        map.mMap.performMarkerClick(third);
        ShadowLooper.idleMainLooper();
        MapInfoFragment info = (MapInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("MapInfoTag");
        assertEquals("The narrow alley", ((TextView) info.getView().findViewById(R.id.map_info_view_title)).getText().toString());
        info.getView().performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PlaceFragment.TAG));
    }

    @Test
    public void menuZoomsOnTheTourOrOnMeAndTheTourAndSwitchesMapModeKeptPerTour() throws Exception {
        download("t-gamla-stan");
        BasicMap map = openMap();
        LatLng tourCentre = map.mMap.getCameraPosition().target;
        // Moving the camera away to (59.0, 18.0) makes the tour zoom's return to the tour centre
        // observable.
        map.mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(59.0, 18.0), 16f, 0f, 0f)));

        activity.onItemClick(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ZOOM_IN_ON_TOUR));
        assertEquals(tourCentre, map.mMap.getCameraPosition().target);

        setLocation(59.3300, 18.0700);
        activity.onItemClick(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR));
        ShadowLooper.idleMainLooper();
        // With the user at latitude 59.3300 and the tour's south edge at 59.32285, the view
        // centres on (59.3300 + 59.32285) / 2 = 59.326425.
        assertEquals((59.3300 + 59.32285) / 2, map.mMap.getCameraPosition().target.latitude, 0.0001);

        activity.onItemClick(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_MAP_MODE));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mMap.getMapType());
        CameraPosition camera = map.mMap.getCameraPosition();
        // The first activity is destroyed and the field cleared, so the second openMap starts a
        // new activity and service, and tearDown skips the one already destroyed.
        controller.pause().stop().destroy();
        controller = null;

        // the next map of this tour comes back in satellite mode, where the camera was
        BasicMap again = openMap();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, again.mMap.getMapType());
        // The camera latitude must come back within 1e-9 of where the first map left it, along
        // with satellite mode.
        assertEquals(camera.target.latitude, again.mMap.getCameraPosition().target.latitude, 1e-9);
    }

    /**
     * Walks every broadcast the application has sent, in order, and turns the found and lost
     * actions into "found id" and "lost id", looking up each place by its long row id. Other
     * broadcasts are skipped. The list is cumulative across the test, so later assertions see
     * earlier entries too.
     */
    private List<String> placeBroadcasts() {
        List<String> seen = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("LOCATION_SERVICE_FOUND_ACTION".equals(intent.getAction())) {
                seen.add("found " + DatabaseHandler.getInstance().getPlace(intent.getLongExtra("LOCATION_SERVICE_PLACE_FOUND", -1)).getHmsPlaceId());
            } else if ("LOCATION_SERVICE_LOST_ACTION".equals(intent.getAction())) {
                seen.add("lost " + DatabaseHandler.getInstance().getPlace(intent.getLongExtra("LOCATION_SERVICE_PLACE_LOST", -1)).getHmsPlaceId());
            }
        }
        return seen;
    }

    private String infoWindowTitle() {
        MapInfoFragment info = (MapInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("MapInfoTag");
        return ((TextView) info.getView().findViewById(R.id.map_info_view_title)).getText().toString();
    }

    @Test
    public void positionsInARadiusOrPolygonAreFoundOpenedAndLost() throws Exception {
        download("t-hamnen");
        openMap();

        setLocation(59.32600, 18.08100);
        // One position at the quay yields exactly one broadcast, opens that place's info window
        // and makes it the service's current place.
        assertEquals(Arrays.asList("found p-ha-1"), placeBroadcasts());
        assertEquals("The quay", infoWindowTitle());
        assertEquals("p-ha-1", service.getCurrentPlaceId());

        // inside the lighthouse's polygon, well outside its 30 m radius
        setLocation(59.32490, 18.08590);
        setLocation(59.32410, 18.08410);
        assertEquals(Arrays.asList("found p-ha-1", "lost p-ha-1", "found p-ha-2"), placeBroadcasts());
        assertEquals("The lighthouse", infoWindowTitle());
        assertEquals("p-ha-2", service.getCurrentPlaceId());

        setLocation(59.3300, 18.0700);
        // Moving far away adds a fourth broadcast, at index 3, losing the lighthouse.
        assertEquals("lost p-ha-2", placeBroadcasts().get(3));
    }

    @Test
    public void indoorMapShowsOneFloorAtATimeAndKeepsTheChosenFloor() throws Exception {
        download("t-museet");
        BasicMap map = openMap();
        assertTrue(map instanceof IndoorMap);
        screenshot(activity.getWindow().getDecorView(), "indoor_map.png");

        // The indoor map draws on no base map, with a single tile overlay.
        assertEquals(GoogleMap.MAP_TYPE_NONE, map.mMap.getMapType());
        assertEquals(1, map.mMap.getTileOverlays().size());
        LinearLayout picker = map.mView.findViewById(R.id.level_picker_container);
        // Picker buttons run from the top floor down: "2" first, then "1".
        assertEquals(Arrays.asList("2", "1"), Arrays.asList(
                ((Button) picker.getChildAt(0)).getText().toString(), ((Button) picker.getChildAt(1)).getText().toString()));
        // the tour's web icons in id order (the second with its downloaded icon), then the numpad
        LinearLayout icons = map.mView.findViewById(R.id.icons_container);
        assertEquals("1", ((Button) icons.getChildAt(0)).getText().toString());
        assertTrue(icons.getChildAt(1).getBackground() instanceof BitmapDrawable);
        assertTrue(icons.getChildAt(2) instanceof FloatingActionButton);
        icons.getChildAt(2).performClick();
        // Clicking the numpad button starts NumpadActivity; the shadow records the intent without
        // launching it.
        assertEquals(NumpadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // floor 1 (the standard collection) first: its two places and its overlay
        assertFloorShown(map, "0", "2");
        assertEquals(59.3290, map.mMap.getCameraPosition().target.latitude, 0.0001);

        // The first picker button is floor 2, so this switches the visible collection from "0" to
        // "2".
        picker.getChildAt(0).performClick();
        assertFloorShown(map, "2", "0");
        // The chosen floor is saved for the tour, and the reopened map starts on it.
        assertEquals(2, Utils.floorForTour(app, tour));
        controller.pause().stop().destroy();
        controller = null;

        assertFloorShown(openMap(), "2", "0");
    }

    /**
     * Collection "0" is expected to hold two markers and any other collection one. Every marker in
     * the shown collection must be visible and every marker in the hidden one invisible. Exactly
     * one of the map's two ground overlays may be visible.
     */
    private static void assertFloorShown(BasicMap map, String shown, String hidden) {
        MarkerManager.Collection on = map.markerManager.getCollection(shown);
        MarkerManager.Collection off = map.markerManager.getCollection(hidden);
        assertEquals(shown.equals("0") ? 2 : 1, on.getMarkers().size());
        for (Marker marker : on.getMarkers()) {
            assertTrue(marker.isVisible());
        }
        for (Marker marker : off.getMarkers()) {
            assertFalse(marker.isVisible());
        }
        List<GroundOverlay> overlays = map.mMap.getGroundOverlays();
        assertEquals(2, overlays.size());
        int visible = 0;
        for (GroundOverlay overlay : overlays) {
            visible += overlay.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
    }

    /**
     * Writes an 8 by 8 PNG filled with one colour, named like a content id, so the decorator can
     * load it as a downloaded image.
     */
    private static void writeImage(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Builds a bare marker at the place's position, tags it with the place, lets MarkerDecorator
     * pick its icon for this tour and playing state, and returns the icon's sampled pixel.
     */
    private int decorated(Place place, boolean playing) {
        Marker marker = new Marker(new MarkerOptions().position(Utils.latLngFor(place)), new ArrayList<>());
        marker.setTag(new MarkerTag(place));
        MarkerDecorator.decorate(app, tour, marker, playing);
        return centre(marker);
    }

    @Test
    public void markerIconIsVisitedThenNextInOrderThenContentThenNumberedCircle() throws Exception {
        download("t-gamla-stan");
        // The images go into the tour's image directory under content-id file names, which the
        // tour's and places' icon fields refer to below.
        File images = new File(FileHandler.Builder.build().getTourDir(tour.getId()), "image");
        writeImage(new File(images, "tour-next"), Color.RED);
        writeImage(new File(images, "place-next"), Color.BLUE);
        writeImage(new File(images, "tour-content"), Color.GREEN);
        Place first = places.get("p-gs-1");
        Place second = places.get("p-gs-2");

        // With no icon content set on the tour, the unvisited second place reads 0xFFC0392B.
        assertEquals(0xFFC0392B, decorated(second, false));
        // The setters change only this in-memory tour, and decorate reads the icon fields from the
        // tour it is given.
        tour.setMapiconContentId("tour-content");
        tour.setMapiconNextContentId("tour-next");
        assertEquals(Color.GREEN, decorated(second, false));
        // under play by order the next place shows the next icon, its own before the tour's
        assertEquals(Color.RED, decorated(first, false));
        first.setMapiconNextContentId("place-next");
        assertEquals(Color.BLUE, decorated(first, false));
        // a visited place shows the visited icon unless it is playing
        Utils.setVisitedForTour(app, tour, "p-gs-1");
        int visited = decorated(first, false);
        assertNotEquals(Color.BLUE, visited);
        assertNotEquals(Color.GREEN, visited);
        assertEquals(Color.GREEN, decorated(first, true));
    }
}
