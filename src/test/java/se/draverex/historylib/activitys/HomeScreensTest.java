/*
 * Runs HomeActivity and CategoryActivity under Robolectric against a local StubServer on port
 * 8765, which serves the files under stubs/server/data, and checks the bottom-navigation tabs, the
 * news, popular and category lists, pull-to-refresh, the settings pager, recreation and the
 * deletion of a downloaded tour. All tests but one begin with launch(), which runs SplashActivity
 * and waits until the catalogue and news URL have been fetched before HomeActivity is built.
 * Network, database and image work finish on other threads, so every wait goes through await(),
 * which idles the main looper until a condition holds or 20 seconds pass. setUp starts a server
 * for each test, and serveMuseumAndHarbour may swap it for one serving an edited copy of the data.
 * tearDown closes whichever server is current, closes the database and clears the DatabaseHandler
 * singleton.
 */
package se.draverex.historylib.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.SplashActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.HmsDatabase;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.fragments.AllGuidesFragment;
import se.draverex.historylib.fragments.DownloadedToursFragment;
import se.draverex.historylib.fragments.HomeFragment;
import se.draverex.historylib.fragments.SettingsDetailsFragment;
import se.draverex.historylib.fragments.SettingsFragment;
import se.draverex.historylib.fragments.SimpleTourListFragment;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/** The screens HomeActivity hosts, from the app's start on the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreensTest {

    /**
     * Not final, because serveMuseumAndHarbour replaces it mid-test; tearDown closes whichever
     * instance is current then.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        // The database is closed before the singleton field is cleared, so it is the database this
        // test actually used that gets closed.
        db().close();
        // DatabaseHandler is a process-wide singleton; each test has a new application.
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
    }

    /**
     * Native graphics mode makes png draw real pixels instead of blank bitmaps.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsInMenuOrderShowTheirScreensAndBackFinishes() throws Exception {
        HomeActivity home = launch();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            ids.add(navigation.getMenu().getItem(i).getItemId());
        }
        assertEquals(Arrays.asList(R.id.navigation_simple_guidelist, R.id.navigation_home,
                R.id.navigation_all_guides, R.id.navigation_profile), ids);
        // Parallel to ids: screens[i] is the fragment class the tab at ids[i] must put in
        // frame_container.
        Class<?>[] screens = {SimpleTourListFragment.class, HomeFragment.class,
                AllGuidesFragment.class, SettingsFragment.class};
        for (int i = 0; i < ids.size(); i++) {
            Class<?> screen = screens[i];
            navigation.setSelectedItemId(ids.get(i));
            // The tab counts as shown only when the expected fragment is in frame_container and
            // every list in it has rows, so the screenshot is not of an empty screen.
            await(() -> screen.isInstance(shown(home)) && rowsShown(home));
            if (screen == HomeFragment.class) { // the news image comes through Glide
                RecyclerView news = home.findViewById(R.id.news_recycler_list);
                // The first news row's image is loaded asynchronously, so the wait lasts until its
                // drawable is set.
                await(() -> ((ImageView) news.getChildAt(0).findViewById(R.id.popularTourImage)).getDrawable() != null);
            }
            png(home, "home_tab_" + i + ".png");
        }
        // Back is pressed on the last tab visited, the profile tab, and must finish the activity
        // rather than return to an earlier tab.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsTheServersNewsAndATapOpensTheArticle() throws Exception {
        HomeActivity home = tab(R.id.navigation_home, HomeFragment.class);
        RecyclerView news = home.findViewById(R.id.news_recycler_list);
        await(() -> news.getChildCount() > 0);
        // The server's data holds two news items.
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("Ny guide: Museet våning för våning", text(news.getChildAt(0), R.id.tour_title));
        news.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The article link is built from the server's own origin, so a tap opens an ACTION_VIEW on
        // that server's article path.
        assertEquals(server.origin() + "/news/1", opened.getDataString());
    }

    @Test
    public void homeListsPopularGuidesAndCategoriesWhichOpenTheirScreens() throws Exception {
        HomeActivity home = tab(R.id.navigation_home, HomeFragment.class);
        RecyclerView popular = home.findViewById(R.id.popular_guides_recycler_list);
        RecyclerView categories = home.findViewById(R.id.categories_recycler_list);
        await(() -> popular.getChildCount() > 0 && categories.getChildCount() > 0);
        // Four rows means two tours, each in Swedish and English.
        assertEquals(4, popular.getAdapter().getItemCount()); // two tours in sv and en
        assertEquals(Arrays.asList("Promenader", "Inomhus"), texts(categories, R.id.button));
        String title = text(popular.getChildAt(0), R.id.tour_title);
        // The test reads the first row's title and looks it up in the database to get its
        // hmsTourId, so it does not depend on which tour the popular list puts first.
        popular.getChildAt(0).findViewById(R.id.card_view).performClick();
        assertOpensTour(home, tourWithTitle(title).getHmsTourId());

        // Child 1 is "Inomhus" by the order asserted above, and it must send the category id
        // c-indoor.
        categories.getChildAt(1).findViewById(R.id.button).performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("c-indoor", category.getStringExtra("HmsCategoryId"));
    }

    @Test
    public void homePullToRefreshFollowsTheServersCatalogue() throws Exception {
        HomeActivity home = tab(R.id.navigation_home, HomeFragment.class);
        RecyclerView popular = home.findViewById(R.id.popular_guides_recycler_list);
        // No await is needed here, because tab() already waited until the popular list had rows.
        assertEquals("Gamla stan på en timme", text(popular.getChildAt(0), R.id.tour_title));
        serveMuseumAndHarbour();
        ((HomeFragment) shown(home)).onRefresh();
        await(() -> popular.getChildCount() > 0
                && "Museet våning för våning".equals(text(popular.getChildAt(0), R.id.tour_title)));
        // The harbour walk now counts because serveMuseumAndHarbour set its testOnly flag to
        // false.
        assertEquals(4, popular.getAdapter().getItemCount()); // museum and harbour walk, sv and en
    }

    @Test
    public void categoryScreenListsOnlyItsGuides() throws Exception {
        // Run only so that the catalogue has been fetched before the category screen opens.
        launch();
        Intent intent = new Intent(app, CategoryActivity.class).putExtra("HmsCategoryId", "c-indoor");
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView list = category.findViewById(R.id.tour_category_recycler_view);
        // Three children, of which texts finds only two carrying a title view, the museum in each
        // language.
        await(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Museet våning för våning", "The museum floor by floor"),
                texts(list, R.id.title));
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertOpensTour(category, "t-museet");
    }

    @Test
    public void allGuidesAreAlphabeticalAndARowOpensItsTour() throws Exception {
        HomeActivity home = tab(R.id.navigation_all_guides, AllGuidesFragment.class);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 4);
        // The expected order matches plain String.compareTo: "The Old…" sorts before "The museum…"
        // because 'O' is code point 79 and 'm' is 109, so the ordering is case-sensitive.
        assertEquals(Arrays.asList("Gamla stan på en timme", "Museet våning för våning",
                "The Old Town in an hour", "The museum floor by floor"), texts(list, R.id.tour_title));
        list.getChildAt(1).performClick();
        assertOpensTour(home, "t-museet");
    }

    @Test
    public void pullToRefreshFollowsTheServersCatalogueAndARowOpensItsTour() throws Exception {
        HomeActivity home = launch();
        // launch() lands on a tab whose list at start shows only the English titles.
        RecyclerView list = home.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 3); // header + one tile per tour
        assertEquals(Arrays.asList("The Old Town in an hour", "The museum floor by floor"),
                texts(list, R.id.tour_title));

        serveMuseumAndHarbour();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection runs the same refresh a swipe would. The test breaks if the library renames
        // that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(() -> texts(list, R.id.tour_title).contains("The harbour walk (test)"));
        // The old town has left the list, and the harbour walk now sorts ahead of the museum.
        assertEquals(Arrays.asList("The harbour walk (test)", "The museum floor by floor"),
                texts(list, R.id.tour_title));
        // Child 1 is the first tile after the header.
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertOpensTour(home, "t-hamnen");
    }

    @Test
    public void settingsPagerShowsDetailsThenDownloadedTours() throws Exception {
        HomeActivity home = tab(R.id.navigation_profile, SettingsFragment.class);
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        // The pager's first page is the details page.
        await(() -> page(home) instanceof SettingsDetailsFragment);
        home.findViewById(R.id.privacyPolicy).performClick();
        assertEquals("https://www.tourguide.example/privacy-policy/",
                shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.downloadedGuidesTextView).performClick();
        await(() -> page(home) instanceof DownloadedToursFragment);
        // The downloaded-tours page is pager index 1.
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.settingsTextView).performClick();
        await(() -> page(home) instanceof SettingsDetailsFragment);

        // The tab opens again after another one.
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        // Leaving the tab and coming back must show the details page again, with its privacy view
        // actually visible, not merely attached.
        navigation.setSelectedItemId(R.id.navigation_home);
        await(() -> shown(home) instanceof HomeFragment);
        navigation.setSelectedItemId(R.id.navigation_profile);
        await(() -> shown(home) instanceof SettingsFragment && page(home) instanceof SettingsDetailsFragment
                && home.findViewById(R.id.privacyPolicy).isShown());
    }

    @Test
    public void aRecreatedHomeKeepsTheTabOnShow() {
        // Built without launch(), so no catalogue is fetched; only the tab state matters for this
        // test.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        await(() -> page(controller.get()) instanceof SettingsDetailsFragment);
        // recreate destroys the activity and rebuilds it from saved state; idling the looper lets
        // the restored fragment transactions run.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() now returns the rebuilt instance, not the one the tab was chosen on.
        assertTrue(shown(controller.get()) instanceof SettingsFragment);
        assertEquals(R.id.navigation_profile,
                ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void deletingADownloadedTourClearsItsPrefsPlacesAndStatus() throws Exception {
        HomeActivity home = launch();
        // Download the museum in Swedish the way DownloadTourService stores it.
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        // Stores the museum's downloaded content under the Swedish language.
        DatabaseHandler.getInstance().storeDownloadedTour(api.downloadTour("t-museet", false).execute().body(), "sv");
        Tour museet = tourWithTitle("Museet våning för våning");
        // The status is set explicitly, so the test can show that deleting resets it to
        // NOT_DOWNLOADED.
        DatabaseHandler.getInstance().updateTourStatus(museet.getId(), TourStatus.DOWNLOADED);
        // Precondition: places exist, so their absence after the delete proves the delete removed
        // them.
        assertFalse(db().placeDao().loadPlacesByTourId(museet.getId()).isEmpty());
        // A visited place and the current tour id are recorded, so the delete can be shown to
        // clear both.
        Utils.setVisitedForTour(app, museet, "p-1");
        Utils.saveCurrentTourId(app, museet.getId());

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        await(() -> shown(home) instanceof SettingsFragment && page(home) instanceof SettingsDetailsFragment);
        home.findViewById(R.id.downloadedGuidesTextView).performClick();
        await(() -> page(home) instanceof DownloadedToursFragment);
        RecyclerView list = home.findViewById(R.id.downloadedToursRecyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("Museet våning för våning", text(list.getChildAt(0), R.id.tour_title));
        // The four checks that follow run without await, so they require the deletion to be
        // complete when performClick returns; only the row's removal is waited for.
        list.getChildAt(0).findViewById(R.id.delete_tour).performClick();

        assertEquals(TourStatus.NOT_DOWNLOADED, db().tourDao().loadTourById(museet.getId()).get(0).getTourStatus());
        assertTrue(db().placeDao().loadPlacesByTourId(museet.getId()).isEmpty());
        assertTrue(Utils.getVisitedForTour(app, museet).isEmpty());
        assertEquals(-1L, Utils.currentTourId(app));
        await(() -> list.getChildCount() == 0);
    }

    /** The server now lists the museum and the harbour walk, and no longer the old town. */
    private void serveMuseumAndHarbour() throws Exception {
        // The whole data tree is copied to a temporary directory, so the files on disk under
        // stubs/server/data stay unchanged for other tests.
        Path data = Files.createTempDirectory("catalogue");
        try (Stream<Path> files = Files.walk(Paths.get("stubs/server/data"))) {
            // The cast lets a for-each loop consume the stream. Files.walk lists each directory
            // before its entries, so createDirectories always runs before the copies into that
            // directory.
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(Paths.get("stubs/server/data").relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        // The tours array is replaced with exactly t-museet and t-hamnen, which drops t-gamla-stan
        // from the catalogue.
        JsonObject catalogue = JsonParser.parseString(Files.readString(data.resolve("app.json"))).getAsJsonObject();
        JsonArray tours = new JsonArray();
        tours.add("t-museet");
        tours.add("t-hamnen");
        catalogue.add("tours", tours);
        Files.writeString(data.resolve("app.json"), catalogue.toString());
        Path hamnen = data.resolve("tours/t-hamnen.json");
        // The replace only matches the exact text "testOnly": true with one space; with other
        // spacing the file is left as it was and the harbour walk stays test-only.
        Files.writeString(hamnen, Files.readString(hamnen).replace("\"testOnly\": true", "\"testOnly\": false"));
        // The old server is closed before the new one starts, because both bind port 8765.
        server.close();
        server = StubServer.start(8765, data);
    }

    /** Splash fetches the catalogue, as when the app starts; its last onboarding page opens home. */
    private HomeActivity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        File image = new File(AttractionApplication.getHmsDataDir(), "t-museet/list_image.jpg");
        // A stored news URL and the museum's list image on disk both show that the splash fetch
        // has finished.
        await(() -> Utils.newsUrl(app) != null && image.exists());
        Intent intent = new Intent(app, HomeActivity.class).putExtra("success", true).putExtra("shouldRefresh", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        await(() -> rowsShown(home));
        return home;
    }

    private HomeActivity tab(int id, Class<? extends Fragment> screen) {
        HomeActivity home = launch();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(id);
        await(() -> screen.isInstance(shown(home)) && rowsShown(home));
        return home;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The settings page on show: the resumed pager page in the settings tab's own fragment manager. */
    private static Fragment page(HomeActivity home) {
        Fragment settings = shown(home);
        // Returns null outside the settings tab, so await conditions on page simply stay false.
        if (!(settings instanceof SettingsFragment)) {
            return null;
        }
        for (Fragment f : settings.getChildFragmentManager().getFragments()) {
            // The pager can hold both pages in the child fragment manager at once; isResumed picks
            // the page on screen.
            if ((f instanceof SettingsDetailsFragment || f instanceof DownloadedToursFragment) && f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    /** Every list of the tab on show has rows on screen (the settings tab: its first page). */
    private static boolean rowsShown(HomeActivity home) {
        Fragment f = shown(home);
        if (f == null || f.getView() == null || !f.isResumed()) {
            return false;
        }
        if (f instanceof SettingsFragment) {
            // The settings tab counts as shown once either pager page is resumed; its lists are
            // not checked.
            return page(home) != null;
        }
        List<RecyclerView> lists = new ArrayList<>();
        collect(f.getView(), lists);
        for (RecyclerView list : lists) {
            if (list.getChildCount() == 0) {
                return false;
            }
        }
        // A fragment with no RecyclerView yields false, so only tabs with lists, or the settings
        // tab handled above, can pass.
        return !lists.isEmpty();
    }

    private static void collect(View v, List<RecyclerView> out) {
        // The walk does not descend into a RecyclerView, so lists nested inside rows are not
        // collected.
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without that view, such as headers, are skipped rather than failing.
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static void assertOpensTour(Activity from, String hmsTourId) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
        // next activity started; if none was started it returns null and the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(StartTourActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(hmsTourId, started.getStringExtra("hmsTourId"));
    }

    private static HmsDatabase db() {
        return DatabaseHandler.getInstance().getHmsDatabase();
    }

    private static Tour tourWithTitle(String title) {
        // Takes the first tour with that title; get() throws if none matches.
        return db().tourDao().loadTours().stream().filter(t -> title.equals(t.getTitle())).findFirst().get();
    }

    /** Retrofit and Room answer on their own threads: idle the main looper until ok holds. */
    private static void await(BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 20000;
        while (!ok.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances the fake clock 50 ms and runs the tasks that come due; the real
            // sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapping the interrupt lets await be called from tests that declare no checked
                // exceptions, such as aRecreatedHomeKeepsTheTabOnShow.
                throw new AssertionError(e);
            }
        }
    }

    /** Draws the window to target/screenshots (to look at; not kept). */
    private static void png(HomeActivity home, String name) throws Exception {
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under the w360dp-h640dp-xhdpi
        // qualifiers xhdpi is two pixels per dp, so a full-screen window gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        // The result of mkdirs is not checked; if the directory cannot be made, the stream below
        // throws instead.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false on failure, and that fails the test; PNG is lossless, so the
            // quality value of 100 has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
    }
}
