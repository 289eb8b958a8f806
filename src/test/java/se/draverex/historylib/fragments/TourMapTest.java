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
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.startup.InitializationProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.collections.MarkerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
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

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.custommaps.IndoorMap;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsCdnApi;
import se.draverex.historylib.rest.responses.Content;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.FileHandler;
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
    private final Map<String, Place> places = new HashMap<>();
    private ActivityController<TourActivity> controller;
    private TourActivity activity;
    private HmsForegroundService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a free port, so parallel runs don't meet; the download below talks to it directly
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        Robolectric.setupContentProvider(InitializationProvider.class, "se.draverex.historylib.androidx-startup");
        // every downloaded sound is a 1 s clip to the platform's player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
        DatabaseHandler.getInstance().getHmsDatabase().close();
        // DatabaseHandler is a process-wide singleton; each test has a new application.
        Field instance = DatabaseHandler.class.getDeclaredField("databaseHandler");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The catalogue, then the tour's content and files, stored as DownloadTourService does. */
    private void download(String hmsTourId) throws Exception {
        String basic = "Basic " + Base64.getEncoder().encodeToString(
                "hms-android:HMS_API_PASSWORD".getBytes(StandardCharsets.UTF_8));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("Authorization", basic).build())).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.apiUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create())).build();
        HmsApi api = retrofit.create(HmsApi.class);
        DatabaseHandler db = DatabaseHandler.getInstance();
        db.storeOrUpdateTours(api.loadTours("sample-app", false).execute().body());
        TourResponse response = api.downloadTour(hmsTourId, false).execute().body();
        db.storeDownloadedTour(response, "en");
        tour = db.getTour(hmsTourId).stream().filter(t -> "en".equals(t.getLanguage())).findFirst().get();
        HmsCdnApi cdn = retrofit.newBuilder().baseUrl(server.cdnUrl()).build().create(HmsCdnApi.class);
        for (Content content : response.getContentMap().values()) {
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
        service = Robolectric.buildService(HmsForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HmsForegroundService.class), service.onBind(null));
        Intent intent = new Intent(app, TourActivity.class).putExtra("FRAGMENT_ID", 2);
        controller = Robolectric.buildActivity(TourActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        BasicMap map = (BasicMap) activity.getSupportFragmentManager().findFragmentByTag(BasicMap.STACK_MAP);
        assertNotNull(map.mMap);
        return map;
    }

    private static Marker markerOf(BasicMap map, String collection, String hmsPlaceId) {
        for (Marker marker : map.markerManager.getCollection(collection).getMarkers()) {
            if (((MarkerTag) marker.getTag()).getPlace().getHmsPlaceId().equals(hmsPlaceId)) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + hmsPlaceId + " in " + collection);
    }

    private static int centre(Marker marker) {
        Bitmap icon = marker.getIcon().getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 4);
    }

    private void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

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
        Utils.setVisitedForTour(app, tour, "p-gs-1");
        Utils.setVisitedForTour(app, tour, "p-gs-2");
        BasicMap map = openMap();
        assertTrue(map instanceof OutdoorMap);
        screenshot(activity.getWindow().getDecorView(), "outdoor_map.png");

        // one marker per place at its position; visited, and numbered circles in the tour colour
        assertEquals(3, map.markerManager.getCollection("0").getMarkers().size());
        Marker third = markerOf(map, "0", "p-gs-3");
        assertEquals(new LatLng(59.32285, 18.07290), third.getPosition());
        assertEquals(0xFFC0392B, centre(third));
        assertNotEquals(0xFFC0392B, centre(markerOf(map, "0", "p-gs-1")));
        assertEquals(3, map.mMap.getCircles().size());
        assertTrue(map.kmlLayer.isLayerOnMap());
        assertEquals(1, map.mMap.getGroundOverlays().size());

        // the camera frames the tour at its fixed zoom
        CameraPosition camera = map.mMap.getCameraPosition();
        assertEquals(16f, camera.zoom, 0.01);
        assertEquals((59.32505 + 59.32285) / 2, camera.target.latitude, 0.001);

        // a marker tap shows the info window; its tap opens the place
        map.mMap.performMarkerClick(third);
        ShadowLooper.idleMainLooper();
        MapInfoFragment info = (MapInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("MapInfoTag");
        assertEquals("The narrow alley", ((android.widget.TextView) info.getView().findViewById(R.id.map_info_view_title)).getText().toString());
        info.getView().performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PlaceFragment.TAG));
    }
}
