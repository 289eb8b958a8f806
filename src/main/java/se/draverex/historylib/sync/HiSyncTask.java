/*
 * Fetches a URL on a background thread, sending a Basic Authorization header, and returns the
 * response body, or null when the status is not 200 or any exception occurs. doInBackground
 * records the sync start time and HTTP status in fields. onPostExecute then hands them, together
 * with the body, to the listener on the main thread. setListener must be called before the task
 * runs, because onPostExecute calls mListener whenever the task was not cancelled.
 */
package se.draverex.historylib.sync;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;

/**
 * Calls the sync server with basic authentication and returns the response body.
 */
public class HiSyncTask extends AsyncTask<String, Integer, String> {

  private final static String TAG = HiSyncTask.class.getSimpleName();

  private final static String USER_NAME = "hisync";
  private final static String PASSWORD = "YOUR_PASSWORD";

  /**
   * Only the connection setup is bounded by this value in milliseconds; no read timeout is set, so
   * reading the body can take longer.
   */
  private final static int CONNECTION_TIMEOUT = 1000; // One second

  private OnHiSyncResultListener mListener;

  /**
   * Written in doInBackground and read in onPostExecute; mResultStatus stays -1 if an exception is
   * thrown before a status code arrives.
   */
  private long mSyncStart = 0;
  private int mResultStatus = -1;

  public interface OnHiSyncResultListener {
    void onHiSyncResult(String jsonResult, int resultStatus, long syncStart);
  }

  public void setListener(OnHiSyncResultListener listener) {
    mListener = listener;
  }

  @Override public String doInBackground(String... urlString) {
    Log.d(TAG, "Running HiSync-task");

    HttpURLConnection urlConnection = null;
    try {
      // Only the first argument passed to execute is used.
      URL url = new URL(urlString[0]);

      StringBuilder builder = new StringBuilder();
      // Taken before the connection is opened, so the recorded start includes connect and request
      // time.
      mSyncStart = System.currentTimeMillis();
      try {
        urlConnection = (HttpURLConnection) url.openConnection();
        // Basic authentication header built from "user:password" encoded as Base64.
        urlConnection.setRequestProperty("Authorization",
            "Basic " + new String(
                new Base64().encode((USER_NAME + ":" + PASSWORD).getBytes())));
        urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
        urlConnection.setChunkedStreamingMode(0);
        mResultStatus = urlConnection.getResponseCode();
        if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          return null;
        }
        BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String line;
        // readLine strips line terminators, so a multi-line body is joined into one string without
        // separators.
        while ((line = reader.readLine()) != null) {
          builder.append(line);
        }

        return builder.toString();
      } catch (IOException e) {
        Log.w(TAG, "Failed to connect to hi-sync. " + e.getMessage());
        return null;
      } finally {
        if (urlConnection != null) {
          urlConnection.disconnect();
        }
      }
    } catch(Exception e) {
      Log.w(TAG, "unknown exception " + e.getMessage());
    }
    return null;
  }

  @Override
  public void onPostExecute(String result) {
    super.onPostExecute(result);
    if (!isCancelled()) {
      // result is null for any failure, so the listener must check it; resultStatus distinguishes
      // an HTTP error from a connection failure (-1).
      mListener.onHiSyncResult(result, mResultStatus, mSyncStart);
    }
  }
}
