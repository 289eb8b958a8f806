/*
 * Forwards each result sent through this ResultReceiver to the Receiver set with setReceiver,
 * using the Handler given to the constructor. It keeps a strong reference, unlike
 * DownloadTourResultReceiver. Results that arrive before setReceiver, or after setReceiver(null),
 * are dropped.
 */
package se.draverex.historylib.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

@SuppressLint("ParcelCreator")
public class PurchaseActivityReceiver extends ResultReceiver {

    public final static String RECEIVER = "Receiver";
    /**
     * Result codes a sender can pass. The relay forwards every code unchanged, including ones not
     * listed here.
     */
    public final static int RESULT_CODE_PROGRESS = 1;
    public final static int RESULT_CODE_FAILED = 2;
    public final static int RESULT_CODE_COMPLETE = 3;
    public final static int GUIDES_REMOVED = 4;

    private Receiver mReceiver;

    public PurchaseActivityReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
