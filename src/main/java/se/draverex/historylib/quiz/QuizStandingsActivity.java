/*
 * Standings screen: writes the current tour's standing HTML, or an empty string when it has none,
 * to standing.html in the tour directory and loads it.
 */
package se.draverex.historylib.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.Objects;

public class QuizStandingsActivity extends QuizBaseActivity {

    private String TAG = "QuizStandingsActivity";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String htmlFile = "standing.html";
        //mPlaceIndex is already set in QuizBaseActivity

        String pageContent = Objects.toString(mTour.getQuizStandingHtml(), "");
        // Only the first 200 characters are logged.
        Log.d(TAG, "content is "+pageContent.substring(0, Math.min(pageContent.length(), 200)));
        // Rewritten on each start from the tour's stored HTML.
        writeStringToFile(pageContent, mBaseDirectory+"/"+htmlFile);

        if (mTour != null) {
            Log.d(TAG, "URL is " + mBaseUrl + htmlFile);
            mWebView.loadUrl(mBaseUrl + htmlFile);
        }
    }

    @Override
    public void onMap(View v) {
        super.onMap(v);
    }

}
