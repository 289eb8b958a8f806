package se.draverex.historylib.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import se.draverex.historylib.GuiController;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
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

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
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
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now)
            .setDefaultProcessName(app.getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, tasks, true));
        // The DataStore is one per process; earlier tests' app-install events are dropped.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AnalyticsUtilsKt
            .getUserDataStore(app).updateData((old, c2) -> EventStore.getDefaultInstance(), c));
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) service.destroy();
        if (server != null) server.close();
        WorkManagerImpl.setDelegate(null);
        DatabaseHandler.getInstance().getHmsDatabase().close();
        Field instance = DatabaseHandler.class.getDeclaredField("databaseHandler");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private List<HmsEvent> stored() throws Exception {
        EventStore store = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(
            AnalyticsUtilsKt.getUserDataStore(app).getData(), c));
        return store.getHmsEventList();
    }

    /** The tour as the app keeps it after fetching the catalogue and downloading it in Swedish. */
    private Tour downloadTour(String hmsTourId) throws Exception {
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        DatabaseHandler db = DatabaseHandler.getInstance();
        db.storeOrUpdateTours(api.loadTours(HmsApiGenerator.applicationId, false).execute().body());
        db.storeDownloadedTour(api.downloadTour(hmsTourId, false).execute().body(), "sv");
        Tour tour = db.getHmsDatabase().tourDao().loadTourWith(hmsTourId, "sv").get(0);
        Utils.saveCurrentTourId(app, tour.getId());
        return tour;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private List<String> sentEvents(String hmsTourId) {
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
        GuiController.showTour(Robolectric.setupActivity(Activity.class), tour.getId(), false);
        service = Robolectric.buildService(HmsForegroundService.class).create();
        Place place = DatabaseHandler.getInstance().placesFor(tour.getId()).get(0);

        service.get().loadSoundAsync(place.getId());
        service.get().onCompletion(null);

        assertEquals(List.of("TOUR_OPEN  sv", "PLACE_OPEN " + place.getHmsPlaceId() + " sv",
            "PLACE_COMPLETED " + place.getHmsPlaceId() + " sv"), sentEvents("t-gamla-stan"));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void eventsStayWhileTheServerIsDownAndGoOnTheNextRun() throws Exception {
        // A tour without a language is reported with an empty one.
        new AnalyticsUtils().reportTourOpened("t-offline", null);
        assertEquals("t-offline", stored().get(0).getHmsTourId());

        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(StatisticsUploader.class));

        assertEquals(List.of("TOUR_OPEN  "), sentEvents("t-offline"));
        assertTrue(stored().isEmpty());
    }
}
