/*
 * Receives Firebase Cloud Messaging callbacks. While the app is in admin mode incoming messages
 * are only logged; otherwise the tourId and actionId entries of the data payload are posted as a
 * RemoteMessageEvent on the default EventBus for subscribers to act on. New registration tokens
 * are saved through Utils.savePushToken.
 */
package se.draverex.historylib.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.bus.events.RemoteMessageEvent;
import se.draverex.historylib.util.Utils;

import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;

public class HMSFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = HmsForegroundService.class.getSimpleName();

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(TAG, "onDeletedMessages");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // ignore message if app is in admin mode
        if(AttractionApplication.getContext().isInAdminMode()){
            Log.d(TAG, "App is in admin mode thus ignoring remote message");
        }else{
            Map<String, String> data = message.getData();
            String tourId = data.get("tourId");
            String actionId = data.get("actionId");
            // Missing keys become empty strings, so the event never carries null ids.
            tourId= tourId == null?"":tourId;
            actionId = actionId == null?"":actionId;
            Log.d(TAG, "Received remote message with actionId " + actionId + " tourId " + tourId);
            RemoteMessageEvent event = new RemoteMessageEvent(actionId, tourId);
            EventBus.getDefault().post(event);
        }

    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Utils.savePushToken(getApplicationContext(), s);

    }
}
