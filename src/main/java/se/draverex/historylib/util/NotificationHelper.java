/*
 * Builds the ongoing notification shown while a tour is active and posts it.
 * createOrUpdateNotification looks up the tour and place to form the title. Tapping opens
 * TourActivity with the fragment and place ids, and an exit action broadcasts a stop action to the
 * app's receiver. updateNotification shows or replaces a notification under a caller-chosen id.
 */
package se.draverex.historylib.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.broadcast.BroadcastReceiver;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    public static final String TAG = NotificationHelper.class.getSimpleName();

    public static Notification createOrUpdateNotification(@NonNull final Context context, final int
            fragmentId, final long placeId, final long tourId) {
        Log.d(TAG, "Create or update notification, fragment id: " + fragmentId + " place id: " +
                placeId);
        Intent intent = new Intent(context, TourActivity.class);
        intent.putExtra("FRAGMENT_ID", fragmentId);
        // -1 means no place: the extra is omitted, but getPlace is still called with -1, and a
        // null result leaves the message as the tour title alone.
        if (placeId != -1) {
            intent.putExtra("HMS_PLACE_ID", placeId);
        }

        Tour tour = DatabaseHandler.getInstance().getTour(tourId);
        Place place = DatabaseHandler.getInstance().getPlace(placeId);

        String title = context.getString(R.string.app_name);
        // Without the tour's row, e.g. a stale current tour id, the app name stands in for its title.
        String tourTitle = tour != null ? tour.getTitle() : title;
        String message;
        if (place != null) {
            message = tourTitle + " - " + place.getTitle();
        } else {
            message = tourTitle;
        }

        // Called before building so the channel exists when the notification is posted; on Android
        // 8 and later a notification on a missing channel is not shown.
        Utils.initChannels(context);

        Intent stopIntent = new Intent(context, BroadcastReceiver.class);
        stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        // Both PendingIntents use request code 0 with FLAG_UPDATE_CURRENT, so every call reuses
        // the same one and replaces its extras; the latest fragment and place win.
        PendingIntent pendingStopIntent = PendingIntent.getBroadcast(context, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent , PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // An android.resource URI addressing the raw sound by its resource id.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.second_of_silence);

        // The later setChannelId call replaces the id given to the Builder, so the channel id
        // actually used is the app name string.
        Notification notification = new NotificationCompat.Builder(context, Utils.getNotificationChannelId())
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(message)
                .setContentText("Öppna platsen för att höra mer")
                .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .setOngoing(true)
                .addAction(R.drawable.cross, context.getString(R.string.exit_tour), pendingStopIntent)
                .setWhen(System.currentTimeMillis())
                .setSound(soundUri)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setChannelId(title)
                .setContentIntent(pendingIntent)
                .build();

        return notification;
    }

    /**
     * notify with an id already showing replaces that notification instead of adding another.
     */
    public static void updateNotification(@NonNull final Context context, final Notification notification, int notificationId) {
        NotificationManager notificationManager = (NotificationManager)context. getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
        Log.d(TAG, "updated notification");
    }
}
