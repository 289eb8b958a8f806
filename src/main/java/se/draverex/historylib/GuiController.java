/*
 * Static helpers that start screens of the library and hold the request codes, result codes and
 * intent extra keys shared with activities. showTour reads the current tour, reports that it was
 * opened, launches TourActivity with the id and the origin flag, and then starts the foreground
 * service for that tour. openDynamicWebView launches DynamicWebView with three extras, and
 * openGeoHunting does nothing.
 */
package se.draverex.historylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.statistics.AnalyticsUtils;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.web.DynamicWebView;

import androidx.core.content.ContextCompat;

/**
 * Main controller to navigate between different activities in this library, all the methods should
 * be static so there is no need to create an object.
 *
 */
@Deprecated
public class GuiController {

	public static final String TAG = "GuiController";
	// PLAY
	private static final int REQUEST_CODE_PLAY = 0x1;
	/**
	 * Request codes tell onActivityResult which started activity a result belongs to. The values
	 * 0x0 to 0xC here are all distinct.
	 */
	public static final int REQUEST_CODE_SCAN = 0x0;
	public static final int REQUEST_CODE_QUIZ_QUESTION = 0xA;
	// CASH
	public static final int REQUEST_CODE_COMPLETE = 0x2;
	// POI
	public static final int REQUEST_CODE_TOUR = 0x3;
	private static final int REQUEST_CODE_POI = 0x4;
	// Map
	private static final int REQUEST_CODE_MAP = 0x5;
//TODO remove not used
	private static final int REQUEST_CODE_MAP_IMAGE = 0x6;

	public static final int REQUEST_CODE_INAPP_PAYMENT = 0x7;
	public static final int REQUEST_CODE_TOUR_LIST = 0x8;
	public static final int REQUEST_CODE_GEOHUNTING = 0x9;
	public static final int REQUEST_CODE_QUIZ_SETTINGS = 0xB;
	public static final int REQUEST_CODE_QUIZ_STANDINGS = 0xC;
	// Standard result
	private static final int RESULT_MAP = Activity.RESULT_FIRST_USER;
	/**
	 * Equals Activity.RESULT_FIRST_USER + 1, since RESULT_FIRST_USER is 1.
	 */
	public static final int RESULT_QUIT = 2;


	public static final int GPSSettingsRequest = 13;
	public static final int RESULT_CODE_QUIZ_SETTING_CLOSE = 3;
	public static final String KEY_TOUR_OPEN_FROM_FRONT = "se.history.hitorylib.KEY_TOUR_OPEN_FROM_FRONT";
	public static final String KEY_TOUR_ID = "se.history.hitorylib.KEY_TOUR_ID";
	/**
	 * Resolves to 4, since RESULT_FIRST_USER is 1.
	 */
	public static final int RESULT_NO_BLE_SUPPORT = Activity.RESULT_FIRST_USER + 3;

	public static void showTour(Context activity, long id, boolean openedFromFront) {
		Log.d(TAG, "ShowTour");
		// TODO: experimental
		Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
		// Nothing starts when there is no current tour. The activity receives the id argument,
		// while the service receives tour.getId() of the current tour.
		if(tour!= null) {
			new AnalyticsUtils().reportTourOpened(tour.getHmsTourId(), tour.getLanguage());


			Intent caller = new Intent(activity, TourActivity.class);
			caller.putExtra(KEY_TOUR_ID, id);
			caller.putExtra(KEY_TOUR_OPEN_FROM_FRONT, openedFromFront);
			activity.startActivity(caller);

			Intent foregroundIntent = new Intent(activity, HmsForegroundService.class);
			foregroundIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
			foregroundIntent.putExtra("TOUR_ID", tour.getId());
			// ContextCompat calls startForegroundService on API 26 and above and startService
			// below that.
			ContextCompat.startForegroundService(activity.getApplicationContext(), foregroundIntent);
		}
	}

	// GEOHUNT NOT SUPPORTED FOR RELEASE
	//TODO move intents to view
	public static void openGeoHunting(Activity activity) {
	}

	public static void openDynamicWebView(Activity activity, boolean dualview, String url,
																				long tourId) {
		// The extras use plain string keys that DynamicWebView has to read under the same names.
		Intent caller = new Intent(activity, DynamicWebView.class);
		caller.putExtra("ExtraDualView", dualview);
		caller.putExtra("ExtraUrl", url);
		caller.putExtra("ExtraTourId", tourId);
		activity.startActivity(caller);
	}
}
