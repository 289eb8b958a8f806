/*
 * Receives quiz answers from page JavaScript as JSON and stores them for its tour and place
 * through Utils.saveQuizAnswer.
 */
package se.draverex.historylib.quiz;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

public class QuizJsWebInterface {
    private static final String TAG = "QuizJsWebInterface";
    public Place place;
    public Tour tour;

    /**
     * Held weakly so this object does not keep the context from being collected; an answer
     * arriving after that is dropped.
     */
    public WeakReference<Context> mContext;

    public QuizJsWebInterface(Context context, Place place, Tour tour) {
        this.mContext = new WeakReference<>(context);
        this.place = place;
        this.tour = tour;
    }

    @JavascriptInterface
    public void saveAnswer(String stringData) throws JSONException {
        Log.d(TAG, "Received " + stringData);
        JSONObject answer;
        try {
            // Text that is not a JSON object is logged and ignored.
            answer = new JSONObject(stringData);
        } catch (Exception e) {
            Log.w(TAG, "error parsing json: " + e.getLocalizedMessage());
            return;
        }
        Context context = mContext.get();
        if (context == null) { return; }
        // For {"answer": 2} the saved value is 2; a missing or non-integer "answer" throws
        // JSONException to the caller.
        Utils.saveQuizAnswer(context, tour, place, answer.getInt("answer"));
    }
}
