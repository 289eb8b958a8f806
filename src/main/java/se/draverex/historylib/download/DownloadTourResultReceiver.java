/*
 * Relays results sent through this ResultReceiver to a Receiver registered with setReceiver. It
 * holds the receiver only through a WeakReference, so that object can be garbage collected while
 * the relay still exists. The Handler given to the constructor decides which thread
 * onReceiveResult runs on. setReceiver must be called before the first result arrives, because
 * onReceiveResult dereferences mReceiver directly.
 */
package se.draverex.historylib.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

@SuppressLint("ParcelCreator")
public class DownloadTourResultReceiver extends ResultReceiver {
	public final static String RECEIVER = "Receiver";
	public final static String RESULT_DATA_TOUR_ID = "TourId";
	public final static String RESULT_DATA_LANGUAGE = "Language";
    public final static String RESULT_DATA_PROGRESS ="Progress";
    public final static int RESULT_CODE_PROGRESS = 1;
    public final static int RESULT_CODE_FAILED = 2;
    public final static int RESULT_CODE_COMPLETE = 3;
	public final static int RESULT_CODE_USER_REQUEST_RECEIVER = 4;

	private WeakReference<Receiver> mReceiver;

	public DownloadTourResultReceiver(Handler handler) {
		super(handler);
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		Receiver receiver = mReceiver.get();
		// Once the referenced receiver has been collected, get() returns null and the result is
		// dropped without notice.
		if (receiver != null) {
			receiver.onReceiveResult(resultCode, resultData);
		}
	}

	public void setReceiver(Receiver receiver) {

		mReceiver = new WeakReference<>(receiver);
	}

	public interface Receiver {
		public void onReceiveResult(int resultCode, Bundle resultData);
	}
}
