/*
 * Shows the question page of one place: it writes the place's quiz HTML into the tour directory
 * and loads it in the base class WebView.
 */
package se.draverex.historylib.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;

public class QuizQuestionActivity extends QuizBaseActivity {

    private String fileName;

    private String TAG = QuizQuestionActivity.class.getSimpleName();

    private Place mPlace;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu button is hidden on question pages.
        floatingActionButton.hide();
        floatingActionButton.bringToFront();

        //mPlaceIndex already set in QuizBaseActivity
        mPlace = DatabaseHandler.getInstance().getPlace(mPlaceIndex);
        // For place index 7 the file is "7question.html", so each place gets its own file.
        fileName = mPlaceIndex + "question.html";

        // A missing place or missing question text writes an empty file, and a missing place also
        // means no page is loaded.
        String pageContent = mPlace != null ? Objects.toString(mPlace.getQuizQuestionHtml(), "") : "";
        writeStringToFile(pageContent, mBaseDirectory + "/" + fileName);
        Log.d(TAG, "content is " + pageContent.substring(0, Math.min(pageContent.length(), 200))
                + " for place " + (mPlace != null ? mPlace.getTitle() : null));

        if (mPlace != null) {
            Log.d(TAG, "URL is " + mBaseUrl + fileName);
            mWebView.loadUrl(mBaseUrl + fileName);
        }
    }

    @Override
    public void onMap(View v) {
        super.onMap(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlace != null) {
            Log.d(TAG, "onResume");
            // Reloads on every resume, so on first start the page is requested from onCreate and
            // again here.
            mWebView.loadUrl(mBaseUrl + fileName);
        }
    }
}
