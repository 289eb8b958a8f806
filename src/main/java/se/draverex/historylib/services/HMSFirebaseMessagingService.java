package se.draverex.historylib.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.g;

import java.util.Map;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.bus.events.RemoteMessageEvent;
import se.draverex.historylib.util.Utils;

import unnamed.a22;
import unnamed.ih0;

public class HMSFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = HmsForegroundService.class.getSimpleName();

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(TAG, "onDeletedMessages");
    }

    @Override
    public void onMessageReceived(@a22 g message) {
        super.onMessageReceived(message);

        // ignore message if app is in admin mode
        if(AttractionApplication.getContext().isInAdminMode()){
            Log.d(TAG, "App is in admin mode thus ignoring remote message");
        }else{
            // Missing keys become empty strings, so the event never carries null ids.
            Map<String, String> data = message.C0();
            String tourId = data.get("tourId");
            String actionId = data.get("actionId");
            tourId= tourId == null?"":tourId;
            actionId = actionId == null?"":actionId;
            Log.d(TAG, "Received remote message with actionId " + actionId + " tourId " + tourId);
            RemoteMessageEvent event = new RemoteMessageEvent(actionId, tourId);
            ih0.f().q(event);
        }

    }

    @Override
    public void onNewToken(@a22 String s) {
        super.onNewToken(s);
        // Every new token replaces the stored one so later uses see the current token.
        Utils.savePushToken(getApplicationContext(), s);

    }
}
