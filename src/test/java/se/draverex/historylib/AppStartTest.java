/*
 * Drives the app start under Robolectric against a local StubServer. launch resolves the launcher
 * intent and starts it, awaitCatalogue polls until the sync has stored the tours and the images,
 * and onboardingToHome pages through onboarding to the home screen. AppStart shares these static
 * helpers and calls them in the same order: startServer, launch, awaitCatalogue, then the clicks.
 * Every wait idles the main looper between checks so that posted work is delivered. The last test
 * gives FileHandler a body that breaks off partway and checks that no partial file is left.
 */
package se.draverex.historylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import se.draverex.historylib.activitys.HomeActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.HmsDatabase;
import se.draverex.historylib.database.entity.Category;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/**
 * The start as Android does it: the manifest's application, then the launcher activity with the
 * launcher intent; the catalogue sync runs beside the onboarding pages, whose last button opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() throws Exception {
        // DatabaseHandler is a process-wide singleton; each test has a new application.
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
    }

    @Test
    public void launcherFetchesCatalogueWhileOnboardingLeadsHome() throws Exception {
        // The try-with-resources closes the server even when an assertion fails, so a later test
        // can start one with the same arguments.
        try (StubServer server = startServer()) {
            SplashActivity splash = launch();
            awaitCatalogue(server);
            HmsDatabase db = DatabaseHandler.getInstance().getHmsDatabase();

            // Test mode is off, so the test-only tour stays out; one row per tour and language.
            for (Tour tour : db.tourDao().loadTours()) {
                assertEquals(TourStatus.NOT_DOWNLOADED, tour.getTourStatus());
                // Each tour must have exactly one row in the other language. A Swedish row is
                // checked against English, and a row in any other language is checked against
                // Swedish.
                assertTrue(tour.getHmsTourId() + " " + tour.getLanguage(), db.tourDao()
                    .loadTourWith(tour.getHmsTourId(), tour.getLanguage().equals("sv") ? "en" : "sv").size() == 1);
                // For every stored tour, attribute 30 must parse as a double greater than zero.
                assertTrue(Double.parseDouble(db.tourAttributeDao().loadTourAttributeFor(tour.getId(), 30).getValue()) > 0);
            }
            Tour gamlaStan = db.tourDao().loadTourWith("t-gamla-stan", "en").get(0);
            assertEquals("The Old Town in an hour", gamlaStan.getTitle());
            assertEquals("c-walks", gamlaStan.getHmsCategoryId());
            assertEquals("tour_gamla_stan", db.tourAttributeDao().loadTourAttributeFor(gamlaStan.getId(), 32).getValue());
            assertEquals("Koden står på biljetten. / The code is on your ticket.",
                db.tourAttributeDao().loadTourAttributeFor(gamlaStan.getId(), 26).getValue());
            List<Category> categories = db.categoryDao().loadCategories2();
            // Both the count and the Swedish title in first place are checked, so the order that
            // loadCategories2 returns is part of the test.
            assertEquals(2, categories.size());
            assertEquals("Promenader", categories.get(0).getTitle());
            assertEquals(server.newsUrl(), Utils.newsUrl(splash).toString());

            onboardingToHome(splash);
        }
    }

    @Test
    public void withTheServerDownTheAppStillReachesHome() throws Exception {
        // No server is started here, so the catalogue fetch fails. Onboarding must still reach
        // home, and only after that is the failure log awaited.
        onboardingToHome(launch());
        waitFor(() -> ShadowLog.getLogsForTag(SplashActivity.TAG).stream()
            .anyMatch(log -> log.msg.startsWith("Failed to fetch tours")));
        // A failed fetch must leave the tour table empty.
        assertTrue(DatabaseHandler.getInstance().getTours().isEmpty());
    }

    @Test
    public void onboardingPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // recreate destroys the activity and builds it again from its saved state.
        controller.recreate();
        idle();
        // ViewPager2's FragmentStateAdapter tags its fragments as "f" followed by the item id, so
        // finding f0 shows that the first page came back after recreation.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("f0"));
    }

    @Test
    public void anImageDownloadThatBreaksOffLeavesNoFile() throws Exception {
        File image = new File(AttractionApplication.getHmsDataDir(), "t-museet/list_image.jpg");
        CountDownLatch closed = new CountDownLatch(1);
        Buffer part = new Buffer().writeUtf8("the first part of an image");
        // Reads first return the buffered text. Once the buffer is drained, the next read throws,
        // as a connection dropped partway through a transfer would.
        Source breaksOff = new ForwardingSource(part) {
            @Override public long read(Buffer sink, long byteCount) throws IOException {
                if (part.size() == 0) {
                    throw new IOException("connection reset");
                }
                return super.read(sink, byteCount);
            }

            // close counts down the latch instead of closing the buffer, so the test learns when
            // the writer has finished with the body.
            @Override public void close() {
                closed.countDown();
            }
        };
        // A null media type and a length of -1 leave both the type and the size of the body
        // unknown.
        FileHandler.Builder.build().writeResponseBodyToDisk(ResponseBody.create(Okio.buffer(breaksOff), null, -1), image);
        // The file is checked only after the body has been closed, so the state seen is the one
        // after the write has ended.
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        assertFalse(image.exists());
    }

    static StubServer startServer() throws Exception {
        return StubServer.start(8765, Paths.get("stubs/server/data"));
    }

    /** The launcher's intent for this package, resolved through the package manager and started. */
    static SplashActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof GuideApplication);
        // getLaunchIntentForPackage picks the activity that the manifest marks as the launcher, so
        // this checks the manifest rather than naming SplashActivity directly.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        Class<? extends Activity> launcher =
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(SplashActivity.class, launcher);
        // Android creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class, "se.draverex.historylib.androidx-startup");
        // Robolectric's setup runs create, start, postCreate, resume and visible, so the splash
        // screen is showing before the looper idles.
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        assertTrue(!splash.isFinishing());
        // What Application.onCreate started: the process observer, the token, the install report.
        assertTrue(((AttractionApplication) context).isInForeground());
        assertNotNull(Utils.pushToken(context));
        assertTrue(!Utils.firstInstall(context));
        return splash;
    }

    /** Forward over the three pages, back once, forward again, then the last page's button. */
    static void onboardingToHome(SplashActivity splash) {
        ViewPager2 pager = splash.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        click(splash, 0, R.id.next_arrow);
        assertEquals(1, pager.getCurrentItem());
        click(splash, 1, R.id.next_arrow);
        assertEquals(2, pager.getCurrentItem());
        // On the last page, back steps the pager back one page instead of leaving the activity,
        // and the index check proves it.
        splash.onBackPressed();
        idle();
        assertEquals(1, pager.getCurrentItem());
        click(splash, 1, R.id.next_arrow);
        assertEquals(2, pager.getCurrentItem());
        click(splash, 2, R.id.outlinedButton);

        // The last page's button starts home and finishes the splash screen. Robolectric only
        // records the start, so home is built from that intent by hand.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // A fragment in frame_container shows that home has put in its first content.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    /** Clicks a view of the page the pager's adapter shows at the given position. */
    static void click(SplashActivity splash, int page, int viewId) {
        idle();
        // The lookup by "f" plus the position assumes that the adapter's item id equals the
        // position.
        Fragment fragment = splash.getSupportFragmentManager().findFragmentByTag("f" + page);
        assertNotNull("page " + page, fragment);
        View view = fragment.requireView().findViewById(viewId);
        // performClick returns true only when a click listener ran, so a view without a listener
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    static void idle() {
        // idleFor advances the paused main looper's clock by one second and runs every task that
        // falls due by then, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Until the tours, the news URL and the guide and category images (as the CDN has them) are kept. */
    static void awaitCatalogue(StubServer server) throws Exception {
        File data = AttractionApplication.getHmsDataDir();
        File[] images = {new File(data, "t-gamla-stan/list_image.jpg"), new File(data, "t-museet/list_image.jpg"),
            new File(data, "categoryImages/cat-walks"), new File(data, "categoryImages/cat-indoor")};
        String[] imageIds = {"t-gamla-stan/guide.png", "t-museet/guide.png", "app/cat-walks.png", "app/cat-indoor.png"};
        // The whole condition is evaluated again on each poll: four tours, a stored news URL, and
        // every image equal in bytes to what the server sends for its CDN id.
        waitFor(() -> DatabaseHandler.getInstance().getTours().size() == 4
            && Utils.newsUrl(AttractionApplication.getContext()) != null && sameBytes(images, imageIds, server));
    }

    private static boolean sameBytes(File[] files, String[] ids, StubServer server) throws Exception {
        for (int i = 0; i < files.length; i++) {
            // A missing file only means that the download has not happened yet, so the poll goes
            // on instead of failing.
            if (!files[i].exists()) {
                return false;
            }
            // Each file is compared with a new fetch of its CDN path, so a file that is still half
            // written does not match and the poll continues.
            try (InputStream in = new URL(server.cdnUrl() + ids[i]).openStream()) {
                if (!Arrays.equals(in.readAllBytes(), Files.readAllBytes(files[i].toPath()))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Like a BooleanSupplier, but it may throw, so a check can read files and open URLs.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** Retrofit answers on OkHttp threads: poll while the main looper idles. */
    static void waitFor(Check check) throws Exception {
        // The deadline is 20 seconds from the first call. The assertion fails on the first poll
        // after the deadline where the check is still false.
        long end = System.currentTimeMillis() + 20000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(50);
        }
    }
}
