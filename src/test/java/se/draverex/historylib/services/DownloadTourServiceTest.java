/*
 * Downloads catalogue tours the way a user does. SplashActivity loads the catalogue from a local
 * StubServer, and StartTourActivity shows one tour. The test taps a language flag and the download
 * panel's button, then runs the DownloadTourService the screen asked for. Each result the service
 * sends is recorded and then passed on to the screen on the main looper. Tests then check the
 * result sequence, the TourStatus rows, the stored places and quiz data, and the files under the
 * tour's folder. An OkHttp interceptor, added once to HmsCdnApiGenerator's shared client builder,
 * can hold chosen sound requests to catch a download midway. tearDown releases any held request
 * and clears the DatabaseHandler and TourDownloadStatus singletons.
 */
package se.draverex.historylib.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.GuiController;
import se.draverex.historylib.R;
import se.draverex.historylib.SplashActivity;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.activitys.StartTourActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.HmsCdnApiGenerator;
import se.draverex.historylib.tourlist.TourDownloadStatus;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/**
 * Downloading a tour of the stand-in catalogue from StartTourActivity: the start screen, its
 * DownloadFragment, and DownloadTourService run for real against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTourServiceTest {

    private static final String TOUR = "t-gamla-stan";
    /** While a gate is set, CDN requests for these sounds wait at it (an interceptor, setUp). */
    private static final String HELD = ".*(intro|p2|p3)-sv\\.wav";
    /**
     * Set on the test thread and read on OkHttp's threads; null lets every request straight
     * through.
     */
    private static volatile CountDownLatch gate;
    /**
     * Counts requests that reached the gate; reset by the test that sets it.
     */
    private static final AtomicInteger held = new AtomicInteger();
    /**
     * Stops every setUp from stacking another interceptor on the shared static builder.
     */
    private static boolean gateInstalled;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /** What the service sent the screen: "code" or "code:progress". */
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());
    /**
     * Every service built by runStartedService is destroyed in tearDown.
     */
    private final List<ServiceController<DownloadTourService>> services = new ArrayList<>();
    private StubServer server;
    private ActivityController<StartTourActivity> screen;
    private StartTourActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        if (!gateInstalled) {
            Field builder = HmsCdnApiGenerator.class.getDeclaredField("httpClient");
            builder.setAccessible(true);
            ((OkHttpClient.Builder) builder.get(null)).addInterceptor(chain -> {
                // Read once into a local, so a tearDown that clears the field meanwhile cannot
                // leave a null to await on.
                CountDownLatch g = gate;
                if (g != null && chain.request().url().encodedPath().matches(HELD)) {
                    held.incrementAndGet();
                    try {
                        g.await(20, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Keeps the thread's interrupt flag set, and the request still goes on.
                        Thread.currentThread().interrupt();
                    }
                }
                return chain.proceed(chain.request());
            });
            gateInstalled = true;
        }
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        if (gate != null) {
            // Releases any requests still held before the next test runs.
            gate.countDown();
            gate = null;
        }
        services.forEach(ServiceController::destroy);
        // The database is closed and both singletons are dropped, so the next test starts from its
        // own fresh application.
        DatabaseHandler.getInstance().getHmsDatabase().close();
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
        ReflectionHelpers.setStaticField(TourDownloadStatus.class, "instance", null);
    }

    // ---- the app's own paths ----
    /** The catalogue as the app loads it at start: SplashActivity's loadTours, tour rows, list images. */
    private void loadCatalogue(BooleanSupplier loaded) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // SplashActivity loads the catalogue off the main thread, so the caller's condition is
        // polled until it holds.
        waitFor("catalogue", loaded);
    }
    private BooleanSupplier listed(String hmsTourId) {
        // True once the English row exists and its list image can be found.
        return () -> tour(hmsTourId, "en") != null && Utils.tourImageFor(tour(hmsTourId, "en")) != null;
    }

    private void openStartScreen(String hmsTourId) {
        screen = Robolectric.buildActivity(StartTourActivity.class,
                new Intent(app, StartTourActivity.class).putExtra("hmsTourId", hmsTourId)).setup();
        activity = screen.get();
        // The title is filled in later than setup() returns, so the test waits for it.
        waitFor("tour shown", () -> !text(R.id.tour_title).isEmpty());
    }

    /** Taps the language's flag and waits for the screen to show the tour's title in it. */
    private void chooseLanguage(String language, String title) {
        RecyclerView flags = activity.findViewById(R.id.language_container);
        // This catalogue tour has two languages, so two flags are expected.
        waitFor("flags", () -> flags.getChildCount() == 2);
        for (int i = 0; i < flags.getChildCount(); i++) {
            View flag = flags.getChildAt(i).findViewById(R.id.lang_image);
            // Each flag's tag holds its language code.
            if (language.equals(flag.getTag())) {
                flag.performClick();
            }
        }
        waitFor(title, () -> title.equals(text(R.id.tour_title)));
    }

    /** The download panel's button, pressed once the panel shows the tour in that language. */
    private void openDownloadPanelAndPress(String title) {
        activity.findViewById(R.id.download_guide).performClick();
        // The null check comes first because the panel's views exist only after it opens.
        waitFor("download panel", () -> activity.findViewById(R.id.guideNameTextView) != null
                && title.equals(text(R.id.guideNameTextView)));
        activity.findViewById(R.id.main_button).performClick();
    }

    /** Runs the service with the intent the screen started, recording what it sends back. */
    private void runStartedService() {
        // Takes the intent the screen started and fails if it is not for DownloadTourService.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadTourService.class.getName(), intent.getComponent().getClassName());
        // Keeps the screen's own receiver, so results can still reach it after the intent's
        // receiver is replaced.
        ResultReceiver screen = intent.getParcelableExtra("Receiver");
        intent.putExtra("Receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                // Recorded as "code" or as "code:progress" when the data carries a Progress value.
                results.add(code + (data != null && data.containsKey("Progress") ? ":" + data.getInt("Progress") : ""));
                // Robolectric's ResultReceiver answers on the sender's thread; the screen's has a
                // main-thread Handler.
                new Handler(getMainLooper()).post(() -> screen.send(code, data));
            }
        });
        // Creates the service and calls onStartCommand with flags 0 and start id 1.
        services.add(Robolectric.buildService(DownloadTourService.class, intent).create().startCommand(0, 1));
    }

    /** Start screen, language, download button, service to its end. */
    private Tour download(String language, String title, TourStatus end) {
        chooseLanguage(language, title);
        openDownloadPanelAndPress(title);
        runStartedService();
        // The row is read before the wait and not read again, so its status can be stale; callers
        // use its id and re-read the row for the status.
        Tour tour = tour(TOUR, language);
        waitFor(end.name(), () -> end == tour(TOUR, language).getTourStatus());
        return tour;
    }

    // ---- helpers ----
    private Tour tour(String hmsTourId, String language) {
        // The first row of that tour in the given language, or null if there is none.
        return DatabaseHandler.getInstance().getTour(hmsTourId).stream()
                .filter(t -> language.equals(t.getLanguage())).findFirst().orElse(null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to 20 seconds, idling the main looper before each check so posted results reach
     * the screen. It sleeps 20 ms between checks so background threads can progress, and a timeout
     * fails with the condition's name.
     */
    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        shadowOf(getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The files under the tour's folder, as paths relative to it. */
    private static TreeSet<String> filesOf(Tour tour) throws Exception {
        // The folder is named after the row id, not the hms id, so each language copy has its own
        // folder.
        Path dir = AttractionApplication.getHmsDataDir().toPath().resolve("tours/" + tour.getId());
        // A missing folder counts as no files, as for a tour that was never downloaded.
        if (!Files.exists(dir)) {
            return new TreeSet<>();
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // A sorted set, so the comparison with the expected set does not depend on walk order.
            return files.filter(Files::isRegularFile).map(p -> dir.relativize(p).toString())
                    .collect(Collectors.toCollection(TreeSet::new));
        }
    }

    /** Serves a copy of the sample data whose tour TOUR was changed. */
    private void serveChanged(Consumer<JsonObject> change) throws Exception {
        // A fresh copy under the test's temporary folder, so the shared sample data is left as it
        // is.
        Path data = tmp.newFolder("data").toPath();
        Path source = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk returns each directory before its contents, so directories are created
            // before the files are copied into them.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(source.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to);
                }
            }
        }
        Path file = data.resolve("tours/" + TOUR + ".json");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the "tour" object of that one tour file is handed to the change.
        change.accept(json.getAsJsonObject("tour"));
        Files.write(file, json.toString().getBytes(StandardCharsets.UTF_8));
        // The old server is closed first to free port 8765, and the new one serves the changed
        // copy on the same port.
        server.close();
        server = StubServer.start(8765, data);
    }

    // ---- jobs ----
    @Test
    public void startScreenShowsTheTourItsSizeAndLanguages() throws Exception {
        loadCatalogue(listed(TOUR));
        openStartScreen(TOUR);

        assertEquals("The Old Town in an hour", text(R.id.tour_title));
        assertEquals("Three places, one hour, in order.", text(R.id.tour_desc));
        // The size shown comes from the catalogue's per-language size.
        assertEquals("1 MB", text(R.id.tour_size));
        assertTrue(((ImageView) activity.findViewById(R.id.tourLogo)).getDrawable() != null);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.language_container)).getChildCount());
        // Start stays disabled until the tour has been downloaded.
        assertFalse(activity.findViewById(R.id.start_guide).isEnabled());

        chooseLanguage("sv", "Gamla stan på en timme");
    }

    @Test
    public void downloadInTheChosenLanguageStoresTheTourAndWritesEveryFile() throws Exception {
        loadCatalogue(listed(TOUR));
        openStartScreen(TOUR);
        Tour sv = download("sv", "Gamla stan på en timme", TourStatus.DOWNLOADED);

        // Handshake, progress rising to 100, then done.
        assertEquals("4", results.get(0));
        assertEquals("3:100", results.get(results.size() - 1));
        int last = 0;
        // Results between the first and the last must be code 1 with progress that never falls and
        // stays below 100; substring(2) drops the "1:" prefix.
        for (String r : results.subList(1, results.size() - 1)) {
            int progress = Integer.parseInt(r.substring(2));
            assertTrue(r, r.startsWith("1:") && progress >= last && progress < 100);
            last = progress;
        }
        // The panel's button reads Done once the last result has reached the screen.
        waitFor("panel done", () -> "Done".equals(text(R.id.main_button)));
        assertEquals(View.GONE, activity.findViewById(R.id.download_indicator).getVisibility());

        DatabaseHandler db = DatabaseHandler.getInstance();
        List<Place> places = db.placesFor(sv.getId());
        // Sorted by presentation number, so the titles compare in tour order.
        places.sort((a, b) -> a.getPresentationNumber() - b.getPresentationNumber());
        assertEquals(Arrays.asList("Stortorget", "Kyrkan på holmen", "Den smala gränden"),
                places.stream().map(Place::getTitle).collect(Collectors.toList()));
        assertEquals(Arrays.asList(1, 2, 3), places.stream().map(Place::getPresentationNumber).collect(Collectors.toList()));
        assertEquals("Vad är Stortorget?", db.quizQuestionsFor(places.get(0)).get(0).getQuestion());
        // Two questions at the first place and two quiz levels stored for the Swedish row.
        assertEquals(2, db.quizQuestionsFor(places.get(0)).size());
        assertEquals(2, db.quizLevelsFor(sv).size());
        assertTrue(Utils.isPlayByOrderActivated(sv));

        // Every file where the readers look: sounds, images, track, CSS; no English sound.
        Tour stored = tour(TOUR, "sv");
        assertEquals(new TreeSet<>(Arrays.asList("c-gs-intro-sv", "c-gs-p1-sv", "c-gs-p2-sv", "c-gs-p3-sv",
                "hmsTour.css", "image/c-gs-bg", "image/c-gs-oldmap", "image/c-gs-p1-img", "tracks/c-gs-track.kml")), filesOf(stored));
        // More than 1000 bytes, so an empty or truncated sound file fails the check.
        assertTrue(Utils.getSoundFileFor(stored, stored.getSoundId()).length() > 1000);
        for (Place place : places) {
            assertTrue(Utils.getSoundFileFor(stored, place.getSound()).length() > 1000);
        }
        assertTrue(Utils.bitmapImage(stored, "c-gs-p1-img") != null);
        assertTrue(Utils.getKmlFile(stored).exists());

        Tour en = tour(TOUR, "en");
        // The English row of the same tour is left untouched: not downloaded, no places, no files.
        assertEquals(TourStatus.NOT_DOWNLOADED, en.getTourStatus());
        assertTrue(db.placesFor(en.getId()).isEmpty());
        assertTrue(filesOf(en).isEmpty());
    }

    @Test
    public void startButtonOpensTheDownloadedTour() throws Exception {
        loadCatalogue(listed(TOUR));
        openStartScreen(TOUR);
        Tour en = download("en", "The Old Town in an hour", TourStatus.DOWNLOADED);
        // Start becomes enabled only after the screen has seen the finished download.
        waitFor("start enabled", () -> activity.findViewById(R.id.start_guide).isEnabled());

        activity.findViewById(R.id.start_guide).performClick();

        // Pressing start saves the tour as current and opens TourActivity with its row id.
        assertEquals(en.getId(), Utils.currentTourId(app));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(en.getId(), started.getLongExtra(GuiController.KEY_TOUR_ID, -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cancelMidwayLeavesTheTourDownloadFailed() throws Exception {
        loadCatalogue(listed(TOUR));
        openStartScreen(TOUR);
        // Five of the eight files come through, three of the sounds wait at the CDN.
        held.set(0);
        // The gate is set before the button press, so the first matching requests already wait at
        // it.
        gate = new CountDownLatch(1);
        chooseLanguage("sv", "Gamla stan på en timme");
        openDownloadPanelAndPress("Gamla stan på en timme");
        runStartedService();
        // Midway means all three sounds are held, the button offers Cancel, and progress has gone
        // past its first step.
        waitFor("midway", () -> held.get() == 3 && "Cancel".equals(text(R.id.main_button))
                && results.stream().anyMatch(r -> r.startsWith("1:") && !r.equals("1:1")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_indicator).getVisibility());
        screenshot("start_tour_downloading.png");

        // With the download running, the main button cancels it; the gate opens after that so the
        // held requests can finish.
        activity.findViewById(R.id.main_button).performClick();
        shadowOf(getMainLooper()).idle();
        gate.countDown();

        // The status is stored just before the failure is sent.
        waitFor("failure sent", () -> results.contains("2:-1"));
        // Nothing is sent after the failure.
        assertEquals("2:-1", results.get(results.size() - 1));
        assertEquals(TourStatus.DOWNLOAD_FAILED, tour(TOUR, "sv").getTourStatus());
        // The panel goes back to offering the download and hides its indicator.
        waitFor("panel reset", () -> "Download".equals(text(R.id.main_button))
                && activity.findViewById(R.id.download_indicator).getVisibility() == View.GONE);
        assertFalse(activity.findViewById(R.id.start_guide).isEnabled());
    }

    private void screenshot(String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }

    @Test
    public void serverErrorLeavesTheTourDownloadFailed() throws Exception {
        // Test mode is switched on so the catalogue lists t-hamnen, then switched off again before
        // the download is requested.
        Utils.toggleTestMode();
        loadCatalogue(listed("t-hamnen"));
        openStartScreen("t-hamnen");
        // Out of test mode the server no longer hands out the test-only tour: 404.
        Utils.toggleTestMode();
        chooseLanguage("en", "The harbour walk (test)");
        openDownloadPanelAndPress("The harbour walk (test)");
        runStartedService();

        waitFor("failure sent", () -> results.contains("2:-1"));
        // The whole sequence: the first result, one step of progress, then the failure.
        assertEquals(Arrays.asList("4", "1:1", "2:-1"), results);
        assertEquals(TourStatus.DOWNLOAD_FAILED, tour("t-hamnen", "en").getTourStatus());
    }

    @Test
    public void reDownloadAfterTheServerChangedReplacesTheOldFiles() throws Exception {
        loadCatalogue(listed(TOUR));
        openStartScreen(TOUR);
        Tour sv = download("sv", "Gamla stan på en timme", TourStatus.DOWNLOADED);
        assertTrue(filesOf(sv).contains("c-gs-p3-sv"));

        // Sets a newer lastModified and swaps the third place's Swedish sound for new content with
        // a new file id.
        serveChanged(tour -> {
            tour.addProperty("lastModified", "2025-06-01 09:00:00");
            JsonObject content = tour.getAsJsonObject("contentMap");
            content.remove("c-gs-p3-sv");
            JsonObject sound = new JsonObject();
            sound.addProperty("amazonFileId", "t-gamla-stan/p3-sv-new.wav");
            content.add("c-gs-p3-sv-new", sound);
            tour.getAsJsonArray("places").get(2).getAsJsonObject().getAsJsonObject("sound")
                    .addProperty("sv", "c-gs-p3-sv-new");
        });
        // Loading the catalogue again sees the newer tour and marks the stored row as having an
        // update available.
        loadCatalogue(() -> TourStatus.UPDATE_AVAILABLE == tour(TOUR, "sv").getTourStatus());
        waitFor("update offered", () -> "Download".equals(text(R.id.main_button)));

        // The panel is still open from the first download, so the button is pressed directly.
        activity.findViewById(R.id.main_button).performClick();
        runStartedService();
        waitFor("DOWNLOADED", () -> TourStatus.DOWNLOADED == tour(TOUR, "sv").getTourStatus());

        TreeSet<String> files = filesOf(sv);
        // The old sound file is gone and the new one is written.
        assertFalse(files.contains("c-gs-p3-sv"));
        assertTrue(files.contains("c-gs-p3-sv-new"));
        List<Place> places = DatabaseHandler.getInstance().placesFor(sv.getId());
        // Places and levels are replaced, not added: still three places and two levels.
        assertEquals(3, places.size());
        assertEquals(2, DatabaseHandler.getInstance().quizLevelsFor(sv).size());
    }

    @Test
    public void aTourWithNothingToDownloadEnds() throws Exception {
        // An empty contentMap leaves nothing to fetch, so only hmsTour.css is written and the
        // service still ends at 100.
        serveChanged(tour -> tour.add("contentMap", new JsonObject()));
        loadCatalogue(listed(TOUR));
        openStartScreen(TOUR);
        Tour sv = download("sv", "Gamla stan på en timme", TourStatus.DOWNLOADED);

        assertEquals("3:100", results.get(results.size() - 1));
        assertEquals(new TreeSet<>(Collections.singletonList("hmsTour.css")), filesOf(sv));
        assertEquals(3, DatabaseHandler.getInstance().placesFor(sv.getId()).size());
    }

    @Test
    public void removeDeletesTheNamedToursRowsAndFiles() throws Exception {
        loadCatalogue(listed(TOUR));
        openStartScreen(TOUR);
        Tour sv = download("sv", "Gamla stan på en timme", TourStatus.DOWNLOADED);
        assertFalse(filesOf(sv).isEmpty());
        // Cleared so that the "3" waited for below can come only from the removal.
        results.clear();
        // The start screen is closed first; the removal runs without it.
        screen.pause().stop().destroy();

        // As TourListActivity asks for it, from the tour list.
        Intent remove = new Intent(app, DownloadTourService.class);
        remove.setAction(DownloadTourService.REMOVE_TOURS_INTENT_ACTION);
        remove.putStringArrayListExtra(DownloadTourService.EXTRA_PARAMETER_TARGET_TOURS, new ArrayList<>(Collections.singletonList(TOUR)));
        // A placeholder receiver; runStartedService swaps in the recording one.
        remove.putExtra("Receiver", new ResultReceiver(null));
        // The started intent is recorded for runStartedService to pick up.
        app.startService(remove);
        runStartedService();
        waitFor("removed", () -> results.contains("3"));

        assertTrue(DatabaseHandler.getInstance().getTour(TOUR).isEmpty());
        assertTrue(DatabaseHandler.getInstance().placesFor(sv.getId()).isEmpty());
        assertTrue(filesOf(sv).isEmpty());
        // The other tour's two language rows are still stored.
        assertEquals(2, DatabaseHandler.getInstance().getTour("t-museet").size());
    }
}
