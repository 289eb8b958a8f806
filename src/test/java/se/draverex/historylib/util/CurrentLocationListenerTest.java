/*
 * Checks that CurrentLocationListener passes GPS fixes to an observer registered with
 * observeForever, keeps the latest fix as its value, and takes no new fixes once its last observer
 * is removed. The fixes are fed through Robolectric's ShadowLocationManager. The order of setup
 * matters: the permission is granted and the GPS provider enabled before getInstance is called,
 * and the static instance is cleared first so the listener is built against this test's
 * application.
 */
package se.draverex.historylib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CurrentLocationListenerTest {

    /**
     * Builds a GPS fix at the given coordinates, stamped with the current wall-clock time and the
     * current elapsed-realtime clock.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void reportsGpsPositionsOnlyWhileObserved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The listener is a process singleton: start from a fresh one bound to this application.
        Field instance = CurrentLocationListener.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is looked up by the name "instance", so renaming it in CurrentLocationListener
        // makes getDeclaredField throw here.
        instance.set(null, null);

        CurrentLocationListener listener = CurrentLocationListener.getInstance(app);
        List<Location> seen = new ArrayList<>();
        Observer<Location> observer = seen::add;
        listener.observeForever(observer);
        gps.simulateLocation(fix(59.3293, 18.0686));
        // Runs the work queued on the main looper, so the fix reaches the observer before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, seen.size());
        assertEquals(59.3293, seen.get(0).getLatitude(), 1e-9);
        assertEquals(18.0686, seen.get(0).getLongitude(), 1e-9);
        assertEquals(59.3293, listener.getValue().getLatitude(), 1e-9);

        // Without observers the updates stop (the clock moves past the fastest interval first).
        listener.removeObserver(observer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        gps.simulateLocation(fix(57.7089, 11.9746));
        shadowOf(Looper.getMainLooper()).idle();
        // The value still holds the first fix, not 57.7089, which shows the second fix never
        // reached the listener after the observer was removed.
        assertEquals(59.3293, listener.getValue().getLatitude(), 1e-9);
    }
}
