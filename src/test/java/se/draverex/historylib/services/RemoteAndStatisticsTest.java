/*
 * Robolectric tests that check analytics events, push messages and the remote-control screen
 * against a StubServer on port 8765, which serves files from stubs/server/data. setUp builds a
 * WorkManagerImpl whose executors run every task on the calling thread and installs it as the
 * delegate, so work enqueued by a test finishes before enqueue returns; it also empties the
 * per-process event DataStore. Most tests start the server, store a downloaded tour through HmsApi
 * and DatabaseHandler, drive HmsForegroundService, the push service or TourActivity, and read back
 * what the server recorded through events(), devices() or triggers(). tearDown releases the
 * service, server and both databases and clears the DatabaseHandler singleton, so each test begins
 * from fresh state.
 */
package se.draverex.historylib.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.GuiController;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.RemoteControllerLayoutBinding;
import se.draverex.historylib.fragments.RemoteControllerFragment;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.protos.EventStore;
import se.draverex.historylib.protos.HmsEvent;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.statistics.AnalyticsUtils;
import se.draverex.historylib.statistics.AnalyticsUtilsKt;
import se.draverex.historylib.statistics.StatisticsUploader;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/**
 * Statistics events, push messages and the remote control against the stand-in server. WorkManager
 * runs each enqueued StatisticsUploader at once on the enqueuing thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteAndStatisticsTest {

    private Application app;
    private StubServer server;
    private ServiceController<HmsForegroundService> service;
    private WorkManagerImpl workManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs a task directly on the thread that submits it; the main-thread executor, the serial
        // executor and the configuration all use it, so nothing is left queued.
        Executor now = Runnable::run;
        SerialExecutor serial = new SerialExecutorImpl(now);
        TaskExecutor tasks = new TaskExecutor() {
            @Override
            public Executor getMainThreadExecutor() {
                return now;
            }

            @Override
            public SerialExecutor getSerialTaskExecutor() {
                return serial;
            }
        };
        // The app's own configuration (GuideApplication), with only its executors made synchronous.
        Configuration config = new Configuration.Builder(((Configuration.Provider) app).getWorkManagerConfiguration())
            .setExecutor(now).setTaskExecutor(now).build();
        workManager = new WorkManagerImpl(app, config, tasks, true);
        // Makes WorkManager.getInstance return this instance for the rest of the test; tearDown
        // sets the delegate back to null.
        WorkManagerImpl.setDelegate(workManager);
        // The DataStore is one per process; earlier tests' app-install events are dropped.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AnalyticsUtilsKt
            .getUserDataStore(app).updateData((old, c2) -> EventStore.getDefaultInstance(), c));
    }

    @After
    public void tearDown() throws Exception {
        // Each is null when a test never started it;
        // eventsStayWhileTheServerIsDownAndGoOnTheNextRun builds no service.
        if (service != null) service.destroy();
        if (server != null) server.close();
        WorkManagerImpl.setDelegate(null);
        // Both databases are closed and the static "databaseHandler" field is cleared, so the next
        // test does not get the instance whose database was just closed.
        workManager.getWorkDatabase().close();
        DatabaseHandler.getInstance().getHmsDatabase().close();
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
    }

    private List<HmsEvent> stored() throws Exception {
        // Takes the first value the DataStore emits and blocks until it is there, so the result is
        // the store's current content; these are the events not yet removed by an upload.
        EventStore store = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(
            AnalyticsUtilsKt.getUserDataStore(app).getData(), c));
        return store.getHmsEventList();
    }

    /** The tour as the app keeps it after fetching the catalogue and downloading it in Swedish. */
    private Tour downloadTour(String hmsTourId) throws Exception {
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        DatabaseHandler db = DatabaseHandler.getInstance();
        // The catalogue is stored before the download; loadTourWith(...).get(0) throws if no
        // Swedish row exists for the id.
        db.storeOrUpdateTours(api.loadTours(HmsApiGenerator.applicationId, false).execute().body());
        db.storeDownloadedTour(api.downloadTour(hmsTourId, false).execute().body(), "sv");
        Tour tour = db.getHmsDatabase().tourDao().loadTourWith(hmsTourId, "sv").get(0);
        // Records the tour as the current tour, as the app does once a tour is opened.
        Utils.saveCurrentTourId(app, tour.getId());
        return tour;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits at most 10 seconds; if the condition still fails then, the assert below fails the
        // test instead of it hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper runs posted callbacks and broadcast deliveries, and the short
            // sleep gives background threads time to finish.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private List<String> sentEvents(String hmsTourId) {
        // Keeps only this tour's events and formats each as "eventName hmsPlaceId tourLanguage";
        // an empty place id leaves two spaces, as in "TOUR_OPEN  sv".
        return server.events().stream()
            .filter(e -> e.has("hmsTourId") && hmsTourId.equals(e.get("hmsTourId").getAsString()))
            .map(e -> e.get("eventName").getAsString() + " " + e.get("hmsPlaceId").getAsString()
                + " " + e.get("tourLanguage").getAsString())
            .collect(Collectors.toList());
    }

    @Test
    public void tourAndPlaceEventsReachTheServer() throws Exception {
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        Tour tour = downloadTour("t-gamla-stan");
        // Opening the tour gives the TOUR_OPEN event, whose place id is empty in the expected
        // list.
        GuiController.showTour(Robolectric.setupActivity(Activity.class), tour.getId(), false);
        service = Robolectric.buildService(HmsForegroundService.class).create();
        Place place = DatabaseHandler.getInstance().placesFor(tour.getId()).get(0);

        // Loading the place's sound and then completing playback give the PLACE_OPEN and
        // PLACE_COMPLETED events, in that order.
        service.get().loadSoundAsync(place.getId());
        service.get().onCompletion(null);

        assertEquals(List.of("TOUR_OPEN  sv", "PLACE_OPEN " + place.getHmsPlaceId() + " sv",
            "PLACE_COMPLETED " + place.getHmsPlaceId() + " sv"), sentEvents("t-gamla-stan"));
        // The upload already ran inside the synchronous WorkManager, so by now nothing is left in
        // the DataStore.
        assertTrue(stored().isEmpty());
        // WorkManager took this for the app's own process (the manifest's application process).
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("secondary process")));
    }

    @Test
    public void eventsStayWhileTheServerIsDownAndGoOnTheNextRun() throws Exception {
        // A tour without a language is reported with an empty one.
        new AnalyticsUtils().reportTourOpened("t-offline", null);
        assertEquals("t-offline", stored().get(0).getHmsTourId());

        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        // The enqueued upload runs before enqueue returns, so its result can be checked on the
        // next line.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(StatisticsUploader.class));

        // The null language is sent as an empty string, which leaves a trailing space in the
        // formatted event.
        assertEquals(List.of("TOUR_OPEN  "), sentEvents("t-offline"));
        assertTrue(stored().isEmpty());
    }

    /** The ids of the places the service opened, as TourActivity's receiver gets them. */
    private List<Long> openedPlaces() {
        List<Long> opened = new CopyOnWriteArrayList<>();
        ContextCompat.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records -1 if the broadcast carries no place id.
                opened.add(intent.getLongExtra("LOCATION_SERVICE_PLACE_FOUND", -1L));
            }
        }, new IntentFilter("LOCATION_SERVICE_FOUND_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        return opened;
    }

    private void push(Intent intent) {
        // Creates the messaging service with the intent and delivers it as a start command with
        // flags 0 and start id 1.
        Robolectric.buildService(HMSFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private Place renamed(Place place, boolean remoteControlOnly, String title) {
        place.setRemoteControlOnly(remoteControlOnly);
        place.setTitle(title);
        // Saving through placeDao().update means the service reads the new flag and title; the
        // same mutated object is returned.
        DatabaseHandler.getInstance().getHmsDatabase().placeDao().update(place);
        return place;
    }

    @Test
    public void pushOpensItsRemoteOnlyPlaceUnlessInAdminMode() throws Exception {
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        Tour tour = downloadTour("t-gamla-stan");
        List<Place> places = DatabaseHandler.getInstance().placesFor(tour.getId());
        // Both places become remote-control only; the test expects the one pushed in admin mode to
        // be ignored.
        Place ignored = renamed(places.get(1), true, "b");
        Place opened = renamed(places.get(2), true, "c");
        // The token is pushed before the service is created; the assertion below expects the
        // server to have registered it as the device's pushToken.
        push(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        service = Robolectric.buildService(HmsForegroundService.class).create();
        assertEquals("token-1", server.devices().get(0).get("pushToken").getAsString());
        List<Long> openedIds = openedPlaces();

        AttractionApplication.getContext().setInAdminMode(true);
        // The first push is sent while admin mode is on and the second after it is turned off, so
        // only the second is expected to open its place.
        push(new Intent().putExtra("tourId", "t-gamla-stan").putExtra("actionId", ignored.getHmsPlaceId()));
        AttractionApplication.getContext().setInAdminMode(false);
        push(new Intent().putExtra("tourId", "t-gamla-stan").putExtra("actionId", opened.getHmsPlaceId()));

        waitFor(() -> !openedIds.isEmpty());
        assertEquals(List.of(opened.getId()), openedIds);
        // The service reports the pushed place's hms id as its current place.
        assertEquals(opened.getHmsPlaceId(), service.get().getCurrentPlaceId());
    }

    @Test
    public void remoteControlButtonsReachTheServerAndLocalStartOpensTheIntroPlace() throws Exception {
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        Tour tour = downloadTour("t-gamla-stan");
        Place intro = renamed(DatabaseHandler.getInstance().placesFor(tour.getId()).get(0), false,
            "Intro. Fjarrkontrollen");
        service = Robolectric.buildService(HmsForegroundService.class).create();
        List<Long> openedIds = openedPlaces();
        // Makes TourActivity's bindService receive this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            new ComponentName(app, HmsForegroundService.class), service.get().onBind(null));
        // Starts androidx.startup's provider under the app's authority before the activity is
        // built.
        Robolectric.setupContentProvider(InitializationProvider.class, "se.draverex.historylib.androidx-startup");
        ActivityController<TourActivity> controller = Robolectric.buildActivity(TourActivity.class,
            new Intent(app, TourActivity.class).putExtra("FRAGMENT_ID", 0)).setup();
        FragmentManager fragments = controller.get().getSupportFragmentManager();

        // The menu offers this item only to one other app package; its action is run here directly.
        controller.get().onItemClick(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_OPEN_REMOTE_CONTROL));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("7849");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RemoteControllerLayoutBinding buttons = RemoteControllerLayoutBinding.bind(
            fragments.findFragmentByTag(RemoteControllerFragment.TAG).requireView());
        assertTrue(AttractionApplication.getContext().isInAdminMode());

        for (View button : List.of(buttons.button2, buttons.button3, buttons.button4, buttons.button5)) {
            button.performClick();
        }
        waitFor(() -> server.triggers().size() == 4);
        // Compared as a set so the order of arrival does not matter; the four buttons are expected
        // to give action ids 1 to 4, all for t-gamla-stan.
        assertEquals(Set.of("2 t-gamla-stan", "3 t-gamla-stan", "4 t-gamla-stan", "1 t-gamla-stan"),
            server.triggers().stream().map(t -> t.get("actionId").getAsInt() + " "
                + t.get("hmsTourId").getAsString()).collect(Collectors.toSet()));

        // button1 starts locally rather than sending a trigger; the expected result is that the
        // intro place, which is not remote-control only, opens.
        buttons.button1.performClick();
        waitFor(() -> !openedIds.isEmpty());
        assertEquals(List.of(intro.getId()), openedIds);

        // Pausing the activity is expected to leave admin mode.
        controller.pause();
        assertFalse(AttractionApplication.getContext().isInAdminMode());
        controller.stop().destroy();
    }
}
