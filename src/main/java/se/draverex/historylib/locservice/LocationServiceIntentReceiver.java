/*
 * Turns location-service broadcasts into PlaceLocationListener calls: a found place becomes
 * onPlaceFound, a lost place becomes onPlaceLost, and an id array becomes onPlacesInRange.
 * register stores the listener and registers this single receiver under three action filters, and
 * unregister drops all of them in one call. Each broadcast carries its data in an extra named
 * after its action.
 */
package se.draverex.historylib.locservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.locator.PlaceLocationListener;

public class LocationServiceIntentReceiver extends BroadcastReceiver {

    public final String TAG = LocationServiceIntentReceiver.class.getSimpleName();

    /**
     * Set by register and called by each onReceive branch, so register must have run before
     * broadcasts arrive.
     */
    private PlaceLocationListener placeLocationListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        final String intentAction = intent.getAction();
        if ("LOCATION_SERVICE_FOUND_ACTION".equals(intentAction)) {
            // A missing extra yields -1, which is still passed on to the listener.
            final long id = intent.getLongExtra("LOCATION_SERVICE_PLACE_FOUND", -1);

            Log.v(TAG, "found place with id " + id);

            // The found id is wrapped in a PlaceData whose second value is -1.
            placeLocationListener.onPlaceFound(new PlaceData(id, -1));
        } else if ("LOCATION_SERVICE_LOST_ACTION".equals(intentAction)) {
            final long id = intent.getLongExtra("LOCATION_SERVICE_PLACE_LOST", -1);

            Log.v(TAG, "lost place with id " + id);

            placeLocationListener.onPlaceLost(id);
        } else if ("LOCATION_SERVICE_PLACES_IN_RANGE_ACTION".equals(intentAction)) {
            final long[] ids = intent.getLongArrayExtra("LOCATION_SERVICE_PLACES_IN_RANGE");
            // A missing id array ends handling without calling the listener.
            if (ids == null) {
                return;
            }

            for (final long id : ids) {
                Log.v(TAG, "place with id " + id + " in range");
            }

            placeLocationListener.onPlacesInRange(ids);
        }
    }

    /**
     * Register this receiver to it's caller.
     *
     * @param context receiver
     * @param placeLocationListener location listener
     */
    public void register(final Context context, final PlaceLocationListener placeLocationListener) {
        this.placeLocationListener = new WeakReference<>(placeLocationListener).get();

        IntentFilter foundFilter = new IntentFilter("LOCATION_SERVICE_FOUND_ACTION");
        IntentFilter lostFilter = new IntentFilter("LOCATION_SERVICE_LOST_ACTION");
        IntentFilter inRangeFilter = new IntentFilter("LOCATION_SERVICE_PLACES_IN_RANGE_ACTION");

        registerForFilter(context, foundFilter);
        registerForFilter(context, lostFilter);
        registerForFilter(context, inRangeFilter);
    }

    private void registerForFilter(final Context context, final IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a flag is required, and not exported keeps broadcasts sent by other apps
            // out.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /**
     * Remove this broadcast from receivers
     */
    public void unregister(Context context) {
        // One call removes this receiver from all three filters added in register.
        context.unregisterReceiver(this);
    }
}
