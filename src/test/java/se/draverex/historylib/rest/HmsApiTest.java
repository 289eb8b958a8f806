/*
 * Calls the REST interfaces against a local StubServer on port 8765 and checks the fields the
 * app's callers read back. The first test covers the catalogue, a tour download, CDN content and
 * news. The second stores downloads through DatabaseHandler and checks what Utils, CheckTour and
 * OverlayImage derive from them. The third covers the status codes of the device, remote, voucher
 * and event calls. setUp starts the server and clears the DatabaseHandler singleton before the API
 * is created; tearDown closes the server and the database and clears the singleton again.
 */
package se.draverex.historylib.rest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Response;
import se.draverex.historylib.custommaps.Level;
import se.draverex.historylib.custommaps.OverlayImage;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.DeviceType;
import se.draverex.historylib.protos.HmsEvent;
import se.draverex.historylib.rest.request.Device;
import se.draverex.historylib.rest.request.DeviceDeletion;
import se.draverex.historylib.rest.request.RemoteRequest;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.Content;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.rest.responses.NewsResponse;
import se.draverex.historylib.rest.responses.PlaceResponse;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.util.CheckTour;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/**
 * The project's REST calls, built by HmsApiGenerator, HmsCdnApiGenerator and ServiceApiGenerator
 * from the manifest's meta-data, against the stand-in server, and what the callers read back.
 */
@RunWith(RobolectricTestRunner.class)
public class HmsApiTest {

    private StubServer server;
    private Context context;
    private HmsApi api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        context = RuntimeEnvironment.getApplication();
        // Cleared before any getInstance call, so this test's database opens on this test's
        // application.
        resetDatabaseHandler();
        api = HmsApiGenerator.createService(HmsApi.class);
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        // getInstance here creates a handler even if the test never used one; its database is
        // closed before the reference is dropped.
        DatabaseHandler.getInstance().getHmsDatabase().close();
        resetDatabaseHandler();
    }

    /** DatabaseHandler is a process-wide singleton; each test has a new application. */
    private static void resetDatabaseHandler() throws Exception {
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
    }

    /**
     * Keeps the catalogue's order, so the list comparisons below also check that order.
     */
    private static List<String> tourIds(AppResource app) {
        List<String> ids = new ArrayList<>();
        for (LightTourResource tour : app.getTours()) {
            ids.add(tour.getHmsTourId());
        }
        return ids;
    }

    /**
     * Finds a place by its hms id; fails with the id if the tour has no such place.
     */
    private static PlaceResponse place(TourResponse tour, String hmsPlaceId) {
        for (PlaceResponse place : tour.getPlaces()) {
            if (hmsPlaceId.equals(place.getHmsPlaceId())) {
                return place;
            }
        }
        throw new AssertionError("no place " + hmsPlaceId);
    }

    @Test
    public void catalogueTourContentAndNewsParse() throws Exception {
        // Called with the app's own test-mode flag, which is off in a fresh application, so only
        // two tours are listed.
        Response<AppResource> loaded = api.loadTours(HmsApiGenerator.applicationId, Utils.isTestModeEnabled()).execute();
        // The Accept header is read from the request that was actually sent.
        assertEquals("application/vnd.hi-story.v2+json", loaded.raw().request().header("Accept"));
        AppResource app = loaded.body();
        // The test-only tour is listed only in test mode.
        assertEquals(Arrays.asList("t-gamla-stan", "t-museet"), tourIds(app));
        // Index 1 is t-museet, following the order asserted above.
        LightTourResource listed = app.getTours().get(1);
        assertEquals("The museum floor by floor", listed.getTitles().get("en"));
        assertNotNull(listed.getLastModified());
        // Sizes are strings kept per language.
        assertEquals("1", listed.getSizeInMB().get("sv"));
        assertEquals("Inomhus", app.getCategories().get(1).getTitle().get("sv"));
        // The same call with test mode on adds the third tour at the end.
        assertEquals(Arrays.asList("t-gamla-stan", "t-museet", "t-hamnen"),
            tourIds(api.loadTours(HmsApiGenerator.applicationId, true).execute().body()));

        TourResponse tour = api.downloadTour("t-museet", false).execute().body();
        assertEquals(3, tour.getPlaces().size());
        PlaceResponse cinema = place(tour, "p-mu-3");
        // Coordinates come as strings and are parsed here, compared with a tolerance of 1e-9.
        assertEquals(59.32905, Double.parseDouble(cinema.getLatitude()), 1e-9);
        // Attribute keys and values are both strings.
        assertEquals("7", cinema.getAttributes().get("50"));
        assertEquals(1, place(tour, "p-mu-1").getPlaceQuizLevel().get("sv").get(0).getQuizQuestion().correctAnswer);
        assertEquals("Easy", tour.getQuizLanguageLevels().get("en").get(0).getLevelName());
        // languageContent lists the content ids for each language.
        assertTrue(tour.getLanguageContent().get("sv").contains("c-mu-p3-sv"));
        Content floor = tour.getContentMap().get("c-mu-floor1");
        assertEquals("image/png", floor.getContentType());
        assertEquals("IMAGE", floor.getContentTypeGroup());
        assertEquals("SOUND", tour.getContentMap().get("c-mu-p1-sv").getContentTypeGroup());

        // DownloadTourService's call: the file id holds a '/', sent encoded.
        byte[] bytes = HmsCdnApiGenerator.createService(HmsCdnApi.class)
            .downloadContent(floor.getAmazonFileId()).execute().body().bytes();
        // The body has as many bytes as the content's stated length, and it starts with the PNG
        // signature bytes.
        assertEquals(floor.getLength(), bytes.length);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));

        // NewsRepository's call, to the absolute URL SplashActivity saves from AppResource.newsUrl.
        Utils.saveNewsUrl(context, app.getNewsUrl());
        NewsResponse news = ServiceApiGenerator.createService(ServicesApi.class)
            .loadNews(Utils.newsUrl(context)).execute().body();
        // Article links and header images are absolute URLs on the server's own origin.
        assertEquals(2, news.getArticles().size());
        assertEquals(server.origin() + "/news/1", news.getArticles().get(0).getLink());
        assertEquals(server.origin() + "/cdn/news/museet.png", news.getArticles().get(0).getHeaderImage().get("uri"));
    }

    @Test
    public void downloadedToursCarryTheMapAttributesUtilsReads() throws Exception {
        DatabaseHandler db = DatabaseHandler.getInstance();
        // The catalogue is stored before the downloads, and both tours are stored in Swedish.
        db.storeOrUpdateTours(api.loadTours(HmsApiGenerator.applicationId, false).execute().body());
        db.storeDownloadedTour(api.downloadTour("t-museet", false).execute().body(), "sv");
        db.storeDownloadedTour(api.downloadTour("t-gamla-stan", false).execute().body(), "sv");
        // loadTourWith returns a list; the Swedish row is its only expected entry.
        Tour museum = db.getHmsDatabase().tourDao().loadTourWith("t-museet", "sv").get(0);
        Tour oldTown = db.getHmsDatabase().tourDao().loadTourWith("t-gamla-stan", "sv").get(0);

        // The museum tour reads as indoor and has two floor levels; the second level's bounds hold
        // the cinema's position.
        assertEquals(CheckTour.MapType.Indoor, CheckTour.determineMapType(museum));
        List<Level> levels = Utils.getLevels(museum);
        assertEquals(2, levels.size());
        assertEquals(2, levels.get(1).getLevel());
        assertTrue(levels.get(1).getMapBounds().contains(new LatLng(59.32905, 18.09200)));
        // Colours compare as ARGB ints.
        assertEquals(0xFFF5F0E6, Utils.indoorMapBackgroundFor(museum));
        assertTrue(Utils.isNumpadAvailableForTour(museum));
        assertEquals(server.origin() + "/sync", Utils.watchoutBaseURL(museum));
        // The cinema place's attribute comes back as an int.
        assertEquals(7, Utils.watchoutIdFor(db.getPlace("p-mu-3")));
        assertTrue(Utils.webViewIconsFor(museum).contains("\"icon\":\"c-mu-webicon\""));
        assertTrue(Utils.isPlayByOrderActivated(oldTown));
        // The old town tour reads as outdoor, with an overlay image whose bounds hold a point in
        // the old town.
        assertEquals(CheckTour.MapType.Outdoor, CheckTour.determineMapType(oldTown));
        assertTrue(new OverlayImage(oldTown, context).getBounds().contains(new LatLng(59.3249, 18.0705)));
        assertEquals(0xFF8E44AD, Utils.getCustomPlaceColor(db.getPlace("p-gs-3")));
    }

    @Test
    public void devicesVouchersEventsAndRemoteTriggersAnswerAsTheCallersRead() throws Exception {
        // One device id serves for all the calls in this test.
        String deviceId = Utils.getUniqueID(context);
        // HmsForegroundService: register the push token for the tour, later remove it.
        Device device = new Device(deviceId, "t-museet", "push-token", DeviceType.ANDROID.toString());
        assertEquals("registered", api.postDevice(device).execute().body().getStatus());
        // RemoteControllerFragment: only success is read.
        assertTrue(api.triggerRemote(new RemoteRequest(2, "t-museet")).execute().isSuccessful());
        // Registering and then deleting the device each answer with a status string.
        assertEquals("deleted", api.deleteDevice(new DeviceDeletion(deviceId)).execute().body().getStatus());

        // PurchaseActivity: the stand-in refuses every voucher, as the app reads it: 404 invalid, 406 expired.
        assertEquals(404, api.reedemVoucher("SOMMAR2099", "-1", deviceId).execute().code());
        assertEquals(406, api.reedemVoucher("VINTER2001", "t-gamla-stan", deviceId).execute().code());
        // checkVoucher gets the same 406 for the code written in lower case.
        assertEquals(406, api.checkVoucher("vinter2001", "t-gamla-stan", deviceId).execute().code());

        // StatisticsUploader: the stored event as Utils.convert sends it; a 2xx drops it.
        HmsEvent event = HmsEvent.newBuilder().setEventName("TOUR_OPEN").setDeviceId(deviceId)
            .setEventTime("2024-06-01T10:00:00Z").setHmsTourId("t-museet").build();
        // The proto event is converted by Utils.convert into the request body that is sent.
        assertTrue(api.sendInEvent(Utils.convert(event)).execute().isSuccessful());
    }
}
