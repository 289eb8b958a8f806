package se.draverex.historylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.ReflectionHelpers;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.services.DownloadTourService;
import se.draverex.historylib.tourlist.TourAdapter;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/**
 * TourListActivity as Android starts it, against the stand-in server: the catalogue listed, the
 * language drawer filtering it, a tour downloaded and opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TourListActivityTest.HandlerResultReceiver.class)
public class TourListActivityTest {

    /**
     * Robolectric's own ResultReceiver shadow calls onReceiveResult on the sender's thread; the
     * real one posts it to the receiver's Handler (here the main thread), as the screens expect.
     */
    @Implements(ResultReceiver.class)
    public static class HandlerResultReceiver {
        @RealObject
        private ResultReceiver realReceiver;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            reflector(Direct.class, realReceiver).send(resultCode, resultData);
        }

        @ForType(ResultReceiver.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void send(int resultCode, Bundle resultData);
        }
    }

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        app = RuntimeEnvironment.getApplication();
        resetDatabaseHandler();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        DatabaseHandler.getInstance().getHmsDatabase().close();
        resetDatabaseHandler();
    }

    /** DatabaseHandler is a process-wide singleton; each test has a new application. */
    private static void resetDatabaseHandler() throws Exception {
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
    }

    @Test
    public void listsTheCatalogueFiltersByLanguageDownloadsAndOpensATour() throws Exception {
        Intent start = new Intent(app, TourListActivity.class).putExtra("shouldRefresh", true);
        TourListActivity activity = Robolectric.buildActivity(TourListActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TourAdapter adapter = (TourAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 5);
        // Sorted by title.
        assertEquals(Arrays.asList("t-gamla-stan sv", "t-museet sv", "t-gamla-stan en", "t-museet en"), listed(adapter));

        // The drawer lists the languages; switching English off and closing it filters the list.
        DrawerLayout drawer = activity.findViewById(R.id.settings_drawer_layout);
        activity.findViewById(R.id.menu_button).performClick();
        slideUntil(drawer, () -> drawer.isDrawerOpen(GravityCompat.START));
        ListView languages = activity.findViewById(R.id.language_list);
        assertEquals(2, languages.getChildCount());
        Switch english = languages.getChildAt(0).findViewById(R.id.language_list_switch);
        assertEquals("English", english.getText().toString());
        english.performClick();
        drawer.closeDrawer(GravityCompat.START);
        slideUntil(drawer, () -> adapter.getItemCount() == 3);
        assertEquals(Arrays.asList("t-gamla-stan sv", "t-museet sv"), listed(adapter));

        // Download: the row's button starts DownloadTourService, which stores the tour.
        rowButton(list, 2).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadTourService.DOWNLOAD_FILE_INTENT_ACTION, download.getAction());
        Robolectric.buildService(DownloadTourService.class, download).create().startCommand(0, 1);
        waitFor(() -> adapter.getItemCount() == 3 && adapter.getItem(2).getTourStatus() == TourStatus.DOWNLOADED);
        Tour museet = adapter.getItem(2);
        assertEquals("t-museet", museet.getHmsTourId());

        // Open: a downloaded tour's button opens the tour screen.
        rowButton(list, 2).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(museet.getId(), opened.getLongExtra(GuiController.KEY_TOUR_ID, -1));

        // Five quick taps on the version label in the drawer switch test mode on.
        TextView version = activity.findViewById(R.id.settings_drawer_text_view_version);
        assertEquals("0.1", version.getText().toString());  // the manifest's versionName
        for (int tap = 0; tap < 5; tap++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            version.performClick();
        }
        assertTrue(Utils.isTestModeEnabled());
    }

    @Test
    public void aStoredVoucherTheServerRefusesIsDroppedWithItsTours() throws Exception {
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        DatabaseHandler.getInstance().storeOrUpdateTours(api.loadTours(HmsApiGenerator.applicationId, false).execute().body());
        // Valid until 2099 by the device's clock, but the server (the stand-in refuses every voucher) says no.
        app.getSharedPreferences("VOUCHERS", Context.MODE_PRIVATE).edit().putString("VOUCHER", "{\"vouchers\":["
            + "{\"appId\":\"d\",\"code\":\"SOMMAR2099\",\"validUntil\":4091903999000,\"hmsTourIds\":[\"t-museet\"]}]}").commit();

        // Each stored voucher is checked as the list comes to the front.
        TourListActivity activity = Robolectric.buildActivity(TourListActivity.class, new Intent(app, TourListActivity.class)).setup().get();
        waitFor(() -> activity.mVoucherItems.isEmpty());

        // The refused voucher's tours go through DownloadTourService; the other tour stays.
        Intent removal = shadowOf(app).getNextStartedService();
        assertEquals(DownloadTourService.REMOVE_TOURS_INTENT_ACTION, removal.getAction());
        Robolectric.buildService(DownloadTourService.class, removal).create().startCommand(0, 1);
        waitFor(() -> DatabaseHandler.getInstance().getTours().size() == 2);
        for (Tour tour : DatabaseHandler.getInstance().getTours()) {
            assertEquals("t-gamla-stan", tour.getHmsTourId());
        }
    }

    private static List<String> listed(TourAdapter adapter) {
        List<String> tours = new ArrayList<>();
        for (int position = 1; position < adapter.getItemCount(); position++) {
            tours.add(adapter.getItem(position).getHmsTourId() + " " + adapter.getItem(position).getLanguage());
        }
        return tours;
    }

    private static View rowButton(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TourAdapter.TourViewHolder) list.findViewHolderForAdapterPosition(position)).rightButton;
    }

    /** The drawer slides as frames are drawn (Robolectric draws none by itself). */
    private static void slideUntil(DrawerLayout drawer, BooleanSupplier done) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            ((View) drawer.getParent()).draw(canvas);
            return done.getAsBoolean();
        });
    }

    /** Retrofit, Room and the download service answer on their own threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
