/*
 * Starts BeaconService with a list that maps beacon minors to place ids, calls by hand the
 * AltBeacon ranging notifiers the service registered, and inspects the broadcasts it sends. A
 * fixed distance model gives the beacons distances in a known order. The test then expects one
 * broadcast per callback, listing only known places within reach and naming the nearest one only
 * when that beacon is itself a known place. The static distance calculator is cleared afterwards
 * so no other test inherits it.
 */
package se.draverex.historylib.beaconservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * BeaconService as Android starts it: it ranges its region through AltBeacon, and the beacons the
 * library hands to its ranging callback come out as a broadcast of the places found.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconServiceTest {

    @Test
    public void beaconsRangedAreBroadcastAsPlacesWithDistances() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Two places are given: minor 7 maps to place 42 and minor 9 maps to place 43, both under
        // major 1.
        Intent start = new Intent(app, BeaconService.class).setAction(BeaconService.START_ACTION)
            .putParcelableArrayListExtra(BeaconService.PLACE_IDENTIFIER,
                new ArrayList<>(Arrays.asList(place(7, 42), place(9, 43))));
        Robolectric.buildService(BeaconService.class, start).create().startCommand(0, 1);
        // Runs the work posted to the main looper during start, before the ranged regions are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        // The service is expected to range exactly one region, and that Region object is passed
        // back into the callbacks.
        assertEquals(1, manager.getRangedRegions().size());
        Region region = manager.getRangedRegions().iterator().next();
        // The library's scanner installs a distance model; the one it falls back on.
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));
        Beacon near = beacon(7, -65);
        // Minor 8 has no entry in the place list.
        Beacon unknownNearer = beacon(8, -60);
        Beacon outOfReach = beacon(9, -90);
        // These orderings fix the cases below without relying on exact metres: -60 dBm reads
        // nearer than -65, both are under 5, and -90 is beyond 5.
        assertTrue(unknownNearer.getDistance() < near.getDistance() && near.getDistance() < 5);
        assertTrue(outOfReach.getDistance() > 5);
        for (RangeNotifier notifier : manager.getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Arrays.asList(near, outOfReach), region);
            // The nearest beacon in reach is no place: only the list names the place.
            notifier.didRangeBeaconsInRegion(Arrays.asList(near, unknownNearer), region);
        }
        Beacon.setDistanceCalculator(null);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        Intent found = sent.get(0);
        assertEquals(BeaconService.FOUND_ACTION, found.getAction());
        // Only place 42 is listed, because the beacon for place 43 is beyond 5, and its distance
        // is left out too.
        assertEquals(Arrays.asList(42), found.getIntegerArrayListExtra(BeaconService.PLACES_FOUND));
        assertEquals(Arrays.asList(near.getDistance()), found.getSerializableExtra(BeaconService.PLACES_DISTANCE));
        assertEquals(42, found.getIntExtra(BeaconService.PLACE_FOUND, -1));
        assertEquals(near.getDistance(), found.getDoubleExtra(BeaconService.PLACE_DISTANCE, -1), 1e-9);
        Intent unknownClosest = sent.get(1);
        assertEquals(Arrays.asList(42), unknownClosest.getIntegerArrayListExtra(BeaconService.PLACES_FOUND));
        // The nearest beacon here has minor 8, so no single place is named, yet place 42 is still
        // listed.
        assertFalse(unknownClosest.hasExtra(BeaconService.PLACE_FOUND));
    }

    private static BeaconIdentifier place(int minor, int placeId) {
        BeaconIdentifier place = new BeaconIdentifier();
        place.major = 1;
        place.minor = minor;
        place.placeId = placeId;
        return place;
    }

    /**
     * id2 "1" matches major 1 of the places and id3 carries the minor, which is how ranged beacons
     * are paired with the list.
     */
    private static Beacon beacon(int minor, int rssi) {
        return new Beacon.Builder().setId1("F3AB1491-D8E8-437F-AAB2-E0F87628A4AD").setId2("1")
            .setId3(String.valueOf(minor)).setRssi(rssi).setTxPower(-59).build();
    }
}
