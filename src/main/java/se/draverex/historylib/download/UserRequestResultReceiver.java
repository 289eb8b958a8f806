/*
 * Relays result codes sent through this ResultReceiver to a registered Receiver and defines one
 * code, RESULT_CODE_CANCEL, along with bundle keys for a tour id and a language. Results that
 * arrive while no receiver is set are dropped.
 */
package se.draverex.historylib.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class UserRequestResultReceiver extends ResultReceiver {

    public final static String RECEIVER = "Receiver";
    public final static String RESULT_DATA_TOUR_ID = "TourId";
    public final static String RESULT_DATA_LANGUAGE = "Language";
    public final static int RESULT_CODE_CANCEL = 1;

    private Receiver mReceiver;

    public UserRequestResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public void setReceiver(UserRequestResultReceiver.Receiver receiver) {
        mReceiver = receiver;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
