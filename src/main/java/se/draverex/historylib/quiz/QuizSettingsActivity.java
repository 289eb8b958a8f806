/*
 * Settings screen that overwrites settings.html in the tour directory with empty content, loads
 * it, and reports result code 3 to its caller.
 */
package se.draverex.historylib.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class QuizSettingsActivity extends QuizBaseActivity {

    private String TAG = QuizSettingsActivity.class.getSimpleName();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String htmlFile = "settings.html";
        //mPlaceIndex is already set in QuizBaseActivity

        String pageContent = "";
        writeStringToFile(pageContent, mBaseDirectory+"/"+htmlFile);
        Log.d(TAG, "content is "+pageContent.substring(0, Math.min(0, 200)));

        if (mTour != null) {
            Log.d(TAG, "URL is " + mBaseUrl + mBaseDirectory + "/" + htmlFile);
            mWebView.loadUrl(mBaseUrl + htmlFile);
        }
        // QuizGuiController.quizSetting starts this with request code 11, so that caller sees
        // request 11 with result 3.
        setResult(3);
    }

    @Override
    public void onMap(View v) {
        super.onMap(v);
    }

}
