/*
 * Scans for beacons with the AltBeacon library and broadcasts which known places are near.
 * onStartCommand stores the beacon-to-place list and the detection distance from the start intent.
 * onCreate binds the BeaconManager, and the library then calls onBeaconServiceConnect, which
 * starts monitoring and ranging one region that matches any beacon. On each ranging round,
 * RangeState maps beacons in reach to place ids and sends a FOUND_ACTION broadcast, while
 * MonitorState tracks whether the region is entered.
 */
package se.draverex.historylib.beaconservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.RunningAverageRssiFilter;

public class BeaconService extends Service implements BeaconConsumer {
    /**
     * FOUND_ACTION is the broadcast action and the PLACE_ and PLACES_ keys are its extras, except
     * PLACE_IDENTIFIER, which is read from the start intent.
     */
    public final static String START_ACTION             = "BEACON_SERVICE_START_ACTION";
    public final static String FOUND_ACTION             = "BEACON_SERVICE_FOUND_ACTION";
    public final static String PLACE_FOUND              = "BEACON_SERVICE_PLACE_FOUND";
    public final static String PLACE_IDENTIFIER         = "BEACON_SERVICE_PLACE_IDENTIFIER";
    public final static String PLACE_DISTANCE           = "BEACON_SERVICE_PLACE_DISTANCE";
    public final static String PLACES_FOUND             = "BEACON_SERVICE_PLACES_FOUND";
    public final static String PLACES_DISTANCE          = "BEACON_SERVICE_PLACES_DISTANCE";

    public final static String EXTRA_UUID               = "UUID";
    public final static String EXTRA_MAJOR              = "Major";
    public final static String EXTRA_MINOR              = "Minor";
    public final static String EXTRA_DISTANCE           = "Distance";


    public enum State {
        STATE_IDLE,
        STATE_MONITOR,
        STATE_RANGE
    }

    private BeaconManager beaconManager;
    private Identifier uuid;
    private List<BeaconIdentifier> identifiers;
    private State    currentState;
    /**
     * A beacon counts as in reach only when its estimated distance is strictly below this; it
     * comes from the start intent and defaults to 5.
     */
    private double   detectionDistance;

    private final String TAG = "IBeaconService";

    // Defines the region in which we are searching
    private Region allRegion = null;

    /**
     * Maps the region state onto State: 1 (inside) gives STATE_RANGE and 0 (outside) gives
     * STATE_MONITOR. Regions with other identifiers than allRegion are ignored.
     */
    public class MonitorState implements MonitorNotifier {
        private MonitorState() {
        }

        public void didDetermineStateForRegion(int state, Region region) {
            Log.i(TAG, "Region State changed " + state + " region " + region.toString());

            if (region.hasSameIdentifiers(allRegion)) {
                if (state == 1) {
                    changeState(State.STATE_RANGE);
                } else if (state == 0) {
                    changeState(State.STATE_MONITOR);
                }

            }
        }

        public void didEnterRegion(Region region) {
            Log.i(TAG, "Enter region: " + region.toString());
        }

        public void didExitRegion(Region region) {
            Log.i(TAG, "Exit region: " + region.toString());
        }
    }

    public class RangeState implements RangeNotifier {
        private RangeState() {
        }

        /**
         * Returns the nearest beacon below detectionDistance, or null. With a limit of 5 and
         * beacons at 6, 3 and 2, it returns the one at 2; on a tie the earlier beacon stays,
         * because the comparison is strict.
         */
        private Beacon findClosest(Collection<Beacon> beacons) {
            Beacon closest = null;

            for (Beacon b: beacons) {
                double   distance = b.getDistance();


                Log.i(TAG, "Beacon detected: minor(" + b.getId3() + ") at distance " + b.getDistance());

                if (distance < detectionDistance && (closest == null || distance < closest.getDistance())) {
                    closest = b;
                }
            }

            return closest;
        }

        private Collection<Beacon> findInReach(Collection<Beacon> beacons) {
            Collection<Beacon> inReach = new ArrayList<Beacon>();

            for (Beacon b: beacons) {
                if (b.getDistance() < detectionDistance) {
                    inReach.add(b);
                }
            }

            return inReach;
        }

        /**
         * A round with no beacons sends nothing. Otherwise the broadcast always has PLACES_FOUND
         * and PLACES_DISTANCE, which may be empty, and has PLACE_FOUND and PLACE_DISTANCE only
         * when the closest beacon maps to a place.
         */
        public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
            Log.i(TAG, "Beacon detected: Number of beacons detected: " + beacons.size());

            if (beacons.size() > 0) {
                Intent intent = new Intent();

                intent.setAction(FOUND_ACTION);

                // Places of the known beacons in range
                ArrayList<Integer> places = new ArrayList<Integer>();
                // Runs parallel to places: entry i is the distance of the beacon that gave place
                // i.
                ArrayList<Double>  distances = new ArrayList<Double>();

                for (Beacon b: findInReach(beacons)) {
                    int placeId = parseBeacon(b);
                    if (placeId != -1) {
                        places.add(placeId);
                        distances.add(b.getDistance());
                    }
                }

                intent.putExtra(PLACES_FOUND, places);
                intent.putExtra(PLACES_DISTANCE, distances);

                // Place of the closest beacon
                Beacon closest = findClosest(beacons);

                if (closest != null) {
                    int placeId = parseBeacon(closest);
                    if (placeId != -1) {
                        Log.i(TAG, "Beacon found: id1(" + closest.getId1() + ") id2(" + closest.getId2() + ") id3(" + closest.getId3() + ") distance " + closest.getDistance());
                        intent.putExtra(PLACE_FOUND, placeId);
                        intent.putExtra(PLACE_DISTANCE, closest.getDistance());
                    }
                }
                getApplicationContext().sendBroadcast(intent);
            }
        }
    }

    private MonitorState monitorState;
    private RangeState   rangeState;

    public BeaconService( ) {
        super();
    }

    /**
     * Synchronized because library callbacks call it. A repeated state only skips the logging; the
     * return value is true in every case.
     */
    private synchronized boolean changeState(State state) {
        if (currentState != state) {
            Log.d(TAG, "Switching state. From " + currentState + " to " + state);

            currentState = state;
            switch (state) {
                case STATE_IDLE:
                    Log.i(TAG, "State Idle");

                    break;
                case STATE_MONITOR:
                    Log.i(TAG, "State Monitor");

                    break;
                case STATE_RANGE:
                    Log.i(TAG, "State Range");

                    break;
            }
        }
        return true;
    }

    /**
     * Matches on major and minor only, not uuid, and returns the first match in list order, or -1
     * when none matches. Needs identifiers set by onStartCommand.
     */
    private int parseBeacon(Beacon beacon) {
        int major = beacon.getId2().toInt();
        int minor = beacon.getId3().toInt();

        for (BeaconIdentifier bi : identifiers) {
            if ((bi.major == major) && (bi.minor == minor)) {
                return bi.placeId;
            }
        }

        // Beacon out of interest
        return -1;
    }

    @Override
    public void onBeaconServiceConnect() {
        Log.i(TAG, "Connected beacon service");

        // This notifier only logs; MonitorState, added next, does the state tracking.
        beaconManager.addMonitorNotifier(new MonitorNotifier() {
            @Override
            public void didEnterRegion(Region region) {
                Log.i(TAG, "I just saw an beacon for the first time!");
            }

            @Override
            public void didExitRegion(Region region) {
                Log.i(TAG, "I no longer see an beacon");
            }

            @Override
            public void didDetermineStateForRegion(int state, Region region) {
                Log.i(TAG, "I have just switched from seeing/not seeing beacons: " + state);
            }

        });
        monitorState = new MonitorState();
        beaconManager.addMonitorNotifier(monitorState);

        Log.d(TAG, "UUID: " + (uuid != null ? uuid.toUuidString() : null));

        // Start search
        try {
            // All identifiers are null, so the region matches any beacon, and the string is only
            // the region's id. The assignment inside the call sets allRegion, which MonitorState
            // compares against.
            beaconManager.startMonitoringBeaconsInRegion(allRegion = new Region("F3AB1491-D8E8-437F-AAB2-E0F87628A4AD", null, null, null));
            // The places found in the region are broadcast by rangeState.
            rangeState = new RangeState();
            beaconManager.addRangeNotifier(rangeState);
            beaconManager.startRangingBeaconsInRegion(allRegion);
        } catch (RemoteException e) {
            // After this failure, monitoring or ranging may not be running, and rangeState may
            // stay null.
            Log.w(TAG, "remote exception " +  e.getMessage());
        }

        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (beacons.size() > 0) {
                    Log.i(TAG, "The first beacon I see is about " + beacons.iterator().next().getDistance() + " meters away.");
                }
            }
        });
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");

        beaconManager = BeaconManager.getInstanceForApplication(this);

        if (beaconManager.checkAvailability()) {
            Log.i(TAG, "Available");
        } else {
            Log.i(TAG, "Not available");
        }

        // Distances come from RSSI averaged over the samples of the last 1000 ms.
        BeaconManager.setRssiFilterImplClass(RunningAverageRssiFilter.class);
        RunningAverageRssiFilter.setSampleExpirationMilliseconds(1000L);

        // Binding is asynchronous, so the notifiers and region do not exist yet when onCreate
        // returns.
        beaconManager.bind(this); // Will call onBeaconServiceConnect()
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        beaconManager.removeMonitorNotifier(monitorState);
        beaconManager.removeRangeNotifier(rangeState);

        beaconManager.unbind(this);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");

        // Get list of beacon identifiers
        identifiers = intent.getParcelableArrayListExtra(PLACE_IDENTIFIER);

        // Get identifiers
        String uuidStr = intent.getStringExtra(EXTRA_UUID);
        // -1 marks an absent major or minor and leaves its Identifier null.
        int    major   = intent.getIntExtra(EXTRA_MAJOR, -1);
        int    minor   = intent.getIntExtra(EXTRA_MINOR, -1);

        detectionDistance = intent.getDoubleExtra(EXTRA_DISTANCE, 5);

        // Create UUID identifier
        uuid =  uuidStr != null ? Identifier.parse(uuidStr) : null;
        Identifier majorId = null, minorId = null;

        if (major != -1)
            majorId = Identifier.fromInt(major);
        if (minor != -1)
            minorId = Identifier.fromInt(minor);

        Log.d(TAG, "UUID: " + uuidStr);

        // Set state
        currentState = State.STATE_IDLE;

        // Restart with the last intent if the service is killed
        return START_REDELIVER_INTENT;
    }

    /**
     * Returns null, so clients can only start the service, not bind to it.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

}
