/*
 * Drives a downloaded tour through TourActivity and HmsForegroundService under Robolectric,
 * against a local StubServer. setUp drops the database singleton, grants location, starts the
 * server and gives every shadowed media player a one-minute length. download stores the listing
 * and runs DownloadTourService until the tour is DOWNLOADED. start follows GuiController.showTour
 * and brings the activity up before the service. The tests then click views, idle the main looper
 * and poll the activity's play state with waitFor. The show-sync tests install a URL handler so
 * that HiSyncTask's GET runs on the JDK, and tearDown ends the activity, then the service, then
 * the server.
 */
package se.draverex.historylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.ResultReceiver;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import se.draverex.historylib.activitys.NumpadActivity;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.dialog.PlaceMustBeInOrderDialog;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.IntroFragment;
import se.draverex.historylib.fragments.OutdoorMap;
import se.draverex.historylib.fragments.OutroFragment;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.repositories.AudioPlayerRepository;


import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.services.DownloadTourService;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/** Taking a tour downloaded from the stand-in server: GuiController.showTour, the tour screens and the foreground service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeTourTest {

    /**
     * Robolectric gives each test a new application, so this field is read once for each test
     * instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Set by start or by a test, so tearDown destroys it only when it is non-null.
     */
    private ServiceController<HmsForegroundService> service;
    private ActivityController<TourActivity> activity;

    @Before
    public void setUp() throws Exception {
        // A DatabaseHandler made in an earlier test would still open that test's database.
        java.lang.reflect.Field handler = DatabaseHandler.class.getDeclaredField("databaseHandler");
        handler.setAccessible(true);
        // The earlier database is closed before the reference is cleared, because nothing could
        // reach it to close it once the handler is gone.
        if (handler.get(null) != null) {
            ((DatabaseHandler) handler.get(null)).getHmsDatabase().close();
        }
        handler.set(null, null);
        // The user lets the tour use the location.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        // The downloaded sounds are 1 s tones; the shadowed player is given one minute for each.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() throws Exception {
        try {
            // Skips an activity that a test has already destroyed itself. The notification test
            // destroys one and then builds a new one into this field.
            if (activity != null && !activity.get().isDestroyed()) {
                activity.pause().stop().destroy();
            }
            if (service != null) {
                service.destroy();
            }
        } finally {
            // The server is closed in finally, so a destroy that throws still leaves it free for
            // the next setUp.
            server.close();
        }
    }

    @Test
    public void showTourOpensTheIntroAndPlaysTheTourSound() throws Exception {
        start(download("t-gamla-stan", "sv"));
        TourActivity tour = activity.get();

        assertTrue(tour.getSupportFragmentManager().findFragmentByTag(IntroFragment.TAG).isVisible());
        assertTrue(html(tour, R.id.intro_web).contains("<h1>Välkommen</h1>"));
        waitFor(() -> state() == TourPlayState.READY);
        tour.findViewById(R.id.player_play_button).performClick();
        waitFor(() -> state() == TourPlayState.PLAYING);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // 2100 ms of playback shows as 0:02, the whole seconds elapsed. The one-minute length from
        // setUp keeps the sound from ending first.
        assertEquals("0:02", this.<TextView>view(R.id.player_position).getText().toString());
        // The service registered the device with its push token for the tour.
        waitFor(() -> server.devices().size() == 1);
        assertEquals("t-gamla-stan", server.devices().get(0).get("hmsTourId").getAsString());
        assertEquals(Utils.pushToken(app), server.devices().get(0).get("pushToken").getAsString());
        screenshot("intro.png");
        // The start button must be laid out fully above the player overlay and not hidden under
        // it.
        assertAboveThePlayer(R.id.start_tour_button);

        tour.findViewById(R.id.start_tour_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tour.getSupportFragmentManager().findFragmentByTag("STACK_MAP") instanceof OutdoorMap);
        // Once the map has replaced the intro, the play state is back to NOT_INITIALIZED.
        assertEquals(TourPlayState.NOT_INITIALIZED, state());
    }

    @Test
    public void aPlaceFromTheNumpadPlaysPausesSeeksAndShowsInTheNotification() throws Exception {
        start(download("t-gamla-stan", "sv"));
        NumpadActivity numpad = numpad();
        numpad.checkButton.performClick();
        // Checking with no digits gives the too-few message. dialogMessage dismisses each dialog,
        // so the next check reads a new latest dialog.
        assertEquals(app.getString(R.string.numpad_too_few), dialogMessage());
        numpad.button9.performClick();
        numpad.checkButton.performClick();
        // 9 matches no place, so the not-found message shows.
        assertEquals(app.getString(R.string.numpad_not_found), dialogMessage());
        numpad.eraseButton.performClick();
        // Erase removes the 9. Code 1 then opens Stortorget, and the intent carries FRAGMENT_ID 3.
        numpad.button1.performClick();
        screenshot(numpad.getWindow().getDecorView(), "numpad.png");
        numpad.checkButton.performClick();
        Intent open = shadowOf(numpad).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("FRAGMENT_ID", -1));
        // newIntent delivers the numpad's intent to the running TourActivity, as onNewIntent
        // would, instead of creating a second activity.
        activity.newIntent(open);
        ShadowLooper.idleMainLooper();

        TourActivity tour = activity.get();
        assertTrue(tour.getSupportFragmentManager().findFragmentByTag(PlaceFragment.TAG).isVisible());
        assertTrue(html(tour, R.id.webView).contains("<h1>Stortorget</h1>"));
        assertAboveThePlayer(R.id.poi_information_quiz2);  // Stortorget has quiz questions
        // Stortorget plays by itself (autoplay); the player pauses it and seeks in it.
        waitFor(() -> state() == TourPlayState.PLAYING);
        // While Stortorget plays, the service reports p-gs-1 as its current place.
        assertEquals("p-gs-1", service.get().getCurrentPlaceId());
        assertEquals("Gamla stan på en timme - Stortorget", notificationTitle());
        // the service's notification goes to a channel that exists (Android 8 and later refuse others)
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(321312) reads the notification posted under that id, and its channel
        // must be registered with the NotificationManager.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(321312).getChannelId()));
        tour.findViewById(R.id.player_play_button).performClick();
        waitFor(() -> state() == TourPlayState.PAUSED);
        SeekBar seekBar = view(R.id.player_seekbar);
        // Progress 50 with the one-minute length puts the position at 0:30. After resuming, 1.1 s
        // more of playback shows 0:31.
        seekBar.setProgress(50);
        // setProgress only moves the bar; the seek is set off by calling onStopTrackingTouch by
        // hand, as the end of a drag would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        tour.findViewById(R.id.player_play_button).performClick();
        waitFor(() -> state() == TourPlayState.PLAYING);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("0:31", this.<TextView>view(R.id.player_position).getText().toString());
        screenshot("place.png");

        // Back from a paused place leaves it (a null current place) and shows the map.
        tour.findViewById(R.id.player_play_button).performClick();
        waitFor(() -> state() == TourPlayState.PAUSED);
        tour.onBackPressed();
        waitFor(() -> tour.getSupportFragmentManager().findFragmentByTag("STACK_MAP") != null);
        // An empty id is what the service reports when it has no current place.
        assertEquals("", service.get().getCurrentPlaceId());
    }

    @Test
    public void placesOutOfOrderAreRefusedWithTheirDialog() throws Exception {
        Tour tour = download("t-gamla-stan", "sv");
        start(tour);
        NumpadActivity numpad = numpad();
        // Code 3 leads to a place that is not yet allowed. The order dialog shows and no place
        // fragment is added.
        numpad.button3.performClick();
        numpad.checkButton.performClick();
        activity.newIntent(shadowOf(numpad).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertTrue(shownDialog() instanceof PlaceMustBeInOrderDialog);
        assertNull(activity.get().getSupportFragmentManager().findFragmentByTag(PlaceFragment.TAG));

        // A place's own play-after list: refused until the places it names are visited.
        Place alley = DatabaseHandler.getInstance().getPlace("p-gs-3");
        // The list passed in is a mutable ArrayList, and the change is written through placeDao so
        // that the stored place carries the new rule.
        alley.setOpenAfterList(new ArrayList<>(Collections.singletonList("p-gs-2")));
        DatabaseHandler.getInstance().getHmsDatabase().placeDao().update(alley);
        // The dialog from the numpad is dismissed first, so a dialog found by shownDialog
        // afterwards can only be a new one.
        shownDialog().dismiss();
        activity.get().setPlaceView(alley.getId());
        ShadowLooper.idleMainLooper();
        assertTrue(shownDialog() instanceof PlaceMustBeInOrderDialog);
        shownDialog().dismiss();
        // With p-gs-2 marked visited the rule is met, so the same call now opens the place and
        // loads its page.
        Utils.setVisitedForTour(app, tour, "p-gs-2");
        activity.get().setPlaceView(alley.getId());
        ShadowLooper.idleMainLooper();
        assertNull(shownDialog());
        assertTrue(html(activity.get(), R.id.webView).contains("Den smala gränden"));
    }

    @Test
    public void theNotificationOpensThePlaceAndItsExitEndsTheTour() throws Exception {
        start(download("t-gamla-stan", "sv"));
        activity.get().setPlaceView(DatabaseHandler.getInstance().getPlace("p-gs-1").getId());
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(321312);
        // getSavedIntent gives the intent that the notification's content PendingIntent would
        // start when tapped.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(3, tap.getIntExtra("FRAGMENT_ID", -1));
        activity.newIntent(tap);
        ShadowLooper.idleMainLooper();
        assertTrue(html(activity.get(), R.id.webView).contains("<h1>Stortorget</h1>"));
        // with the tour screen closed, the tap opens the place in a new one (which gets a copy of the intent)
        activity.pause().stop().destroy();
        activity = Robolectric.buildActivity(TourActivity.class, new Intent(tap)).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(html(activity.get(), R.id.webView).contains("<h1>Stortorget</h1>"));

        // actions[0] is the notification's first action. Its broadcast is handed to the receiver
        // directly instead of being sent.
        Intent exit = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        new se.draverex.historylib.broadcast.BroadcastReceiver().onReceive(app, exit);
        Intent stop = shadowOf(app).peekNextStartedService();
        // Started services queue in order, so any starts made on the way are skipped until the
        // stop intent is next.
        while (stop != null && !"ACTION_STOP_FOREGROUND_SERVICE".equals(stop.getAction())) {
            shadowOf(app).getNextStartedService();  // work the app started on the way
            stop = shadowOf(app).peekNextStartedService();
        }
        assertEquals(HmsForegroundService.class.getName(), stop.getComponent().getClassName());
        // Start id 2 follows the service's first start. The service must then have stopped itself,
        // and the tour activity must be finishing.
        service.withIntent(stop).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(activity.get().isFinishing());
        // The device registration made at the start is removed again.
        waitFor(() -> server.devices().isEmpty());
    }

    @Test
    public void aShowPlaceSeeksToTheShowServersTime() throws Exception {
        Tour tour = download("t-museet", "sv");
        AtomicLong now = new AtomicLong();
        // The server's clock reads whatever value `now` holds, so the show time can be set
        // exactly, here to 20000 ms since the epoch.
        server.setClock(new Clock() {
            @Override public ZoneId getZone() { return ZoneOffset.UTC; }
            @Override public Clock withZone(ZoneId zone) { return this; }
            @Override public Instant instant() { return Instant.ofEpochMilli(now.get()); }
        });
        now.set(20000);
        // Installed before the service starts, so the first show-sync request already goes through
        // the wrapped connection.
        installShowSyncConnections();
        // The service alone (the indoor map is another job), its progress read as the player reads it.
        AudioPlayerRepository player = new AudioPlayerRepository();
        // Only the service runs here. Its state is read through AudioPlayerRepository instead of
        // through an activity's view model.
        service = Robolectric.buildService(HmsForegroundService.class, new Intent(app, HmsForegroundService.class)
                .setAction("ACTION_START_FOREGROUND_SERVICE").putExtra("TOUR_ID", tour.getId())).create().startCommand(0, 1);
        service.get().loadSoundAsync(DatabaseHandler.getInstance().getPlace("p-mu-3").getId());
        waitFor(() -> player.tourPlayState().getValue() == TourPlayState.PLAYING);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The show is 20 s in; the place adds its 120 ms latency and half the round trip.
        AudioPlayerData data = player.audioPlayerDataMutableLiveData().getValue();
        assertTrue(data.isSynced);
        // 20000 ms of show time plus the 120 ms latency makes 21120 the lowest value accepted.
        // Below 22000 leaves room for the round trip and the second idled after PLAYING.
        assertTrue("elapsed " + data.elapsed, data.elapsed >= 21120 && data.elapsed < 22000);
        // Unregistering the repository from the default EventBus keeps it from receiving events in
        // later tests that share the bus.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(player);
    }

    @Test
    public void theShowServersErrorCodeReachesTheListener() throws Exception {
        installShowSyncConnections();
        se.draverex.historylib.sync.HiSyncTask task = new se.draverex.historylib.sync.HiSyncTask();
        int[] status = {0};
        task.setListener((json, code, syncStart) -> status[0] = code);
        // doInBackground and onPostExecute are called in turn on this thread, so the listener has
        // run before the assertion. The server answers /sync/watchout/999 with 404.
        task.onPostExecute(task.doInBackground(server.origin() + "/sync/watchout/999"));
        assertEquals(404, status[0]);
    }

    @Test
    public void backFromTheMapShowsTheOutro() throws Exception {
        start(download("t-gamla-stan", "sv"));
        activity.get().findViewById(R.id.start_tour_button).performClick();
        ShadowLooper.idleMainLooper();
        // Back from the map goes to the outro instead of leaving the activity.
        activity.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.get().getSupportFragmentManager().findFragmentByTag(OutroFragment.TAG).isVisible());
        assertTrue(html(activity.get(), R.id.outro_web).contains("<h1>Tack!</h1>"));
    }

    @Test
    public void theMapMenuClearsVisitedPlacesAndGivesDirectionsToTheStart() throws Exception {
        Tour tour = download("t-gamla-stan", "sv");
        start(tour);
        // Marking p-gs-1 visited first gives the clear-visited item something to remove.
        Utils.setVisitedForTour(app, tour, "p-gs-1");
        activity.get().findViewById(R.id.start_tour_button).performClick();
        ShadowLooper.idleMainLooper();
        activity.get().findViewById(R.id.tour_menu_button).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView menu = view(R.id.tour_menu_items);
        List<String> labels = new ArrayList<>();
        // Labels are read from the child views the RecyclerView has laid out, so the list check
        // also shows that all five items fit on the 640dp screen.
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.add(((TextView) menu.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        // No crash item: the test build is not debuggable.
        assertEquals(Arrays.asList(app.getString(R.string.map_menu_item_tour),
                app.getString(R.string.map_menu_item_clear_visited), app.getString(R.string.map_menu_item_tour_mylocation),
                app.getString(R.string.map_menu_item_satellite), app.getString(R.string.tour_menu_navigate_to_start)), labels);

        // Items are clicked by position in the order just checked: position 1 clears visited
        // places and position 4 navigates to the start.
        menu.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertTrue(Utils.getVisitedForTour(app, tour).isEmpty());
        menu.getChildAt(4).findViewById(R.id.card_view).performClick();
        Intent directions = shadowOf(activity.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The start's coordinates appear at six decimals, both as the geo location and again as
        // the query.
        assertEquals("geo:59.325050,18.070650?q=59.325050,18.070650", directions.getDataString());
    }

    // ---------------------------------------------------------------------------------------------

    /** As DownloadFragment does: the app listing stored, then DownloadTourService run for the tour. */
    private Tour download(String hmsTourId, String language) throws Exception {
        // The listing is fetched synchronously with execute() and stored first, because the tour's
        // row id is looked up from it.
        DatabaseHandler.getInstance().storeOrUpdateTours(
                HmsApiGenerator.createService(HmsApi.class).loadTours("sample-app", false).execute().body());
        Tour row = null;
        // getTour returns one row for each language. The loop keeps the last row in the wanted
        // language, and if none matches, row.getId() throws a NullPointerException.
        for (Tour t : DatabaseHandler.getInstance().getTour(hmsTourId)) {
            if (language.equals(t.getLanguage())) {
                row = t;
            }
        }
        long tourId = row.getId();
        Intent intent = new Intent(app, DownloadTourService.class)
                .setAction(DownloadTourService.DOWNLOAD_FILE_INTENT_ACTION)
                .putExtra(DownloadTourService.EXTRA_PARAMETER_TARGET_TOUR, tourId)
                .putExtra(DownloadTourService.EXTRA_PARAMETER_TARGET_HMS_TOUR_ID, hmsTourId)
                .putExtra(DownloadTourService.EXTRA_PARAMETER_TARGET_LANGUAGE, language)
                .putExtra("Receiver", new ResultReceiver(null));
        Robolectric.buildService(DownloadTourService.class, intent).create().startCommand(0, 1);
        // The download gets 30 s instead of waitFor's default of 10 s.
        waitFor(() -> DatabaseHandler.getInstance().getTour(tourId).getTourStatus() == TourStatus.DOWNLOADED, 30000);
        return DatabaseHandler.getInstance().getTour(tourId);
    }

    /** As StartTourFragment does: the tour made current, GuiController.showTour, then its activity and service run. */
    private void start(Tour tour) {
        // The tour is made current before showTour, in the same order StartTourFragment uses.
        Utils.saveCurrentTourId(app, tour.getId());
        Activity caller = Robolectric.setupActivity(Activity.class);
        // A plain Activity serves as the caller. Robolectric only records the activity and service
        // that showTour starts, and both are run by hand below.
        GuiController.showTour(caller, tour.getId(), false);
        Intent activityIntent = shadowOf(caller).getNextStartedActivity();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(TourActivity.class.getName(), activityIntent.getComponent().getClassName());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", serviceIntent.getAction());
        // The activity was asked for first, so it is up (and observing) before the service starts.
        service = Robolectric.buildService(HmsForegroundService.class, serviceIntent);
        // A bindService for HmsForegroundService receives this controller's binder, so the
        // activity binds to the same service instance that is started below.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HmsForegroundService.class), service.get().onBind(serviceIntent));
        // The androidx startup provider is set up as a real launch would, before TourActivity is
        // created.
        Robolectric.setupContentProvider(InitializationProvider.class, "se.draverex.historylib.androidx-startup");
        activity = Robolectric.buildActivity(TourActivity.class, activityIntent).setup();
        service.create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    /**
     * URL.setURLStreamHandlerFactory throws if it is called a second time in one JVM. This flag
     * lets later tests skip the install.
     */
    private static boolean showSyncInstalled;

    /**
     * HiSyncTask sets chunked streaming on its GET, which Android's HttpURLConnection ignores for a
     * request without a body and the JDK's refuses ("cannot write to a URLConnection if
     * doOutput=false"); show-sync requests get a connection that behaves as Android's there. Other
     * URLs keep the JDK's own connection.
     */
    private static synchronized void installShowSyncConnections() throws Exception {
        if (showSyncInstalled) {
            return;
        }
        // The JDK's http handler is read from a URL made before the factory is set, so the new
        // handler can still open ordinary JDK connections.
        java.lang.reflect.Field field = java.net.URL.class.getDeclaredField("handler");
        field.setAccessible(true);
        java.net.URLStreamHandler http = (java.net.URLStreamHandler) field.get(new java.net.URL("http://127.0.0.1/"));
        // Returning null for any protocol other than http leaves those protocols to the JDK's
        // default handlers.
        java.net.URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new java.net.URLStreamHandler() {
            @Override
            protected java.net.URLConnection openConnection(java.net.URL url) throws java.io.IOException {
                // Passing the saved handler to the URL constructor bypasses the factory, which
                // would otherwise call back into this handler without end.
                java.net.HttpURLConnection jdk = (java.net.HttpURLConnection) new java.net.URL(null, url.toString(), http).openConnection();
                // Only paths containing /watchout/ get the wrapper, which covers show-sync URLs
                // such as /sync/watchout/999.
                return url.getPath().contains("/watchout/") ? new AndroidLikeGet(url, jdk) : jdk;
            }
        });
        showSyncInstalled = true;
    }

    /**
     * Forwards headers, the connect timeout, connect, the response body, the status and disconnect
     * to the JDK connection. Any method not overridden works on this object's own unconnected
     * fields instead.
     */
    private static final class AndroidLikeGet extends java.net.HttpURLConnection {
        private final java.net.HttpURLConnection jdk;

        AndroidLikeGet(java.net.URL url, java.net.HttpURLConnection jdk) {
            super(url);
            this.jdk = jdk;
        }

        /**
         * Dropped on purpose, so the GET keeps doOutput false and the JDK connection never tries
         * to write a body.
         */
        @Override public void setChunkedStreamingMode(int chunkLength) { }
        @Override public void setRequestProperty(String key, String value) { jdk.setRequestProperty(key, value); }
        @Override public void setConnectTimeout(int timeout) { jdk.setConnectTimeout(timeout); }
        @Override public void connect() throws java.io.IOException { jdk.connect(); }
        @Override public java.io.InputStream getInputStream() throws java.io.IOException { return jdk.getInputStream(); }
        @Override public int getResponseCode() throws java.io.IOException { return jdk.getResponseCode(); }
        @Override public void disconnect() { jdk.disconnect(); }
        /**
         * usingProxy is abstract in HttpURLConnection, so it has to be given here; it reports no
         * proxy.
         */
        @Override public boolean usingProxy() { return false; }
    }

    private TourPlayState state() {
        // LiveData.getValue returns null until a value has been set, so the waits compare with ==
        // rather than calling a method on the result.
        return activity.get().audioDataViewModel.tourPlayState().getValue();
    }

    private <V extends View> V view(int id) {
        return activity.get().findViewById(id);
    }

    private static String html(Activity activity, int webViewId) {
        // This works only for a WebView filled through loadDataWithBaseURL. For a page loaded by
        // URL there is no last data, and reading .data throws.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    private NumpadActivity numpad() {
        activity.get().openNumpad();
        // The numpad's intent is run with the Numpad subclass, so that its check button's start of
        // TourActivity is recorded.
        return Robolectric.buildActivity(Numpad.class, shadowOf(activity.get()).getNextStartedActivity()).setup().get();
    }

    /** Robolectric records no startActivityIfNeeded; this numpad hands its intent on as a plain start. */
    public static class Numpad extends NumpadActivity {
        @Override
        public boolean startActivityIfNeeded(Intent intent, int requestCode) {
            startActivity(intent);
            return true;
        }
    }

    private static String dialogMessage() {
        // Each call reads the newest dialog's message and dismisses it, so the next call sees the
        // dialog that comes after it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private DialogFragment shownDialog() {
        for (Fragment f : activity.get().getSupportFragmentManager().getFragments()) {
            // A dialog fragment counts only while its dialog is showing, so dismissed fragments
            // that stay in the manager are ignored.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The view shows, and wholly above the player in the overlay. */
    private void assertAboveThePlayer(int id) {
        ShadowLooper.idleMainLooper();
        View view = view(id);
        View overlay = view(R.id.container_overlay);
        int[] viewAt = new int[2];
        int[] overlayAt = new int[2];
        view.getLocationInWindow(viewAt);
        overlay.getLocationInWindow(overlayAt);
        assertTrue(view.isShown() && overlay.getHeight() > 0);
        // Both positions are in window coordinates. A view at y 500 with a height of 40 passes
        // only if the overlay starts at y 540 or lower.
        assertTrue(viewAt[1] + view.getHeight() + " > " + overlayAt[1], viewAt[1] + view.getHeight() <= overlayAt[1]);
    }

    private String notificationTitle() {
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(321312);
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private void screenshot(String name) throws Exception {
        screenshot(activity.get().getWindow().getDecorView(), name);
    }

    /** Drawn with the native graphics to target/screenshots, to be looked at. */
    private static void screenshot(View root, String name) throws Exception {
        // Idles first so that pending layout and posted work are applied before the view is drawn.
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The default timeout is 10 s; the download wait passes 30 s.
        waitFor(condition, 10000);
    }

    private static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each poll runs the main looper's pending tasks, then sleeps 20 ms so that work on
            // other threads can move on.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
