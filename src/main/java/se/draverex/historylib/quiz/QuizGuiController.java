package se.draverex.historylib.quiz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.GuiController;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

/**
 * The controller class for all quiz related activities. Used by other services in the app to launch
 * the quizzes.
 * Some common transition methods remain in the GuiController superclass.
 */
public class QuizGuiController extends GuiController {

    /**
     * Launches the Quiz activity for a specific place.
     * @param callingActivity The activity that manages the transition
     * @param placeId ID of the place to view.
     */
    public static void quiz(Activity callingActivity, long placeId) {
        quiz(callingActivity, (int) placeId);
    }

    public static void quizSetting(Activity activity, int placeIndex, boolean dualView) {
        Intent intent = new Intent(activity, QuizSettingsActivity.class);
        Log.d(TAG, "QuizGuiController launching QuizSettingssActivity " + placeIndex);
        intent.putExtra("se.history.hitorylib.KEY_POI_ID", placeIndex);
        intent.putExtra(QuizBaseActivity.EXTRA_DUAL_VIEW, dualView);
        activity.startActivityForResult(intent, 11);
    }

    public static void quizStanding(Activity activity, int placeIndex, boolean dualView) {
        Intent intent = new Intent(activity, QuizStandingsActivity.class);
        Log.d(TAG, "QuizGuiController launching QuizStandingsActivity " + placeIndex);
        intent.putExtra("se.history.hitorylib.KEY_POI_ID", placeIndex);
        intent.putExtra(QuizBaseActivity.EXTRA_DUAL_VIEW, dualView);
        activity.startActivityForResult(intent, 12);
    }

    public static void quiz(Activity activity, int placeIndex) {
        Tour tour = Utils.getCurrentTour((AttractionApplication) activity.getApplication());
        Log.d(TAG, "QuizGuiController calling from  " + activity.getClass().getSimpleName() + " for place index " + placeIndex);
        if (tour != null) {
            Intent intent = new Intent(activity, QuizQuestionActivity.class);
            Log.d(TAG, "QuizGuiController launches QuizQuestionActivity " + placeIndex);
            intent.putExtra("se.history.hitorylib.KEY_POI_ID", placeIndex);
            activity.startActivityForResult(intent, 10);
        }
    }
}
