package se.draverex.historylib.broadcast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import se.draverex.historylib.services.HmsForegroundService;

/**
 * Receives the exit action of the tour notification and hands ACTION_STOP_FOREGROUND_SERVICE on
 * to HmsForegroundService, which stops playback and location, drops the notification and stops
 * itself. Other actions are ignored.
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {
    private static final String TAG = BroadcastReceiver.class.getSimpleName();
    private static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive " + intent.getAction());
        if (ACTION_STOP_FOREGROUND_SERVICE.equals(intent.getAction())) {
            // The service runs in the foreground while the notification shows, so a plain start
            // is allowed here.
            Intent stopIntent = new Intent(context, HmsForegroundService.class);
            stopIntent.setAction(ACTION_STOP_FOREGROUND_SERVICE);
            context.startService(stopIntent);
        }
    }
}
