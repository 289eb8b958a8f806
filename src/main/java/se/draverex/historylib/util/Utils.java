package se.draverex.historylib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.custommaps.Level;
import se.draverex.historylib.custommaps.OverlayImage;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.AudioPlayerModeEnum;
import se.draverex.historylib.enums.PlaceOpenStatus;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.media.PlayObject;
import se.draverex.historylib.protos.HmsEvent;
import se.draverex.historylib.rest.request.EventRequest;
import se.draverex.historylib.services.HmsForegroundService;

/**
 * Static helpers shared by the screens and services: stored preferences (global and per tour),
 * the place opening rules, place geometry, tour and place attributes, the paths of downloaded
 * files, notification channel and foreground service requests.
 *
 * Preferences live in one file, PREFS_NAME. Per-tour keys end in "_" plus the tour's local id,
 * which stays the same when a tour is soft deleted and downloaded again.
 */
public class Utils {
    public static final String TAG = Utils.class.getSimpleName();

    static final String PREFS_NAME = "historylib_prefs";

    // Global keys
    static final String KEY_PUSH_TOKEN = "push_token";
    static final String KEY_INSTALL_REPORTED = "install_reported";
    static final String KEY_NEWS_URL = "news_url";
    static final String KEY_CURRENT_TOUR_ID = "current_tour_id";
    static final String KEY_SELECTED_LANGUAGES = "selected_languages";
    static final String KEY_TEST_MODE = "test_mode";
    static final String KEY_UNIQUE_ID = "unique_id";

    // Per-tour keys, followed by "_<tour id>"
    static final String KEY_VISITED = "visited";
    static final String KEY_LAST_VISITED = "last_visited";
    static final String KEY_FLOOR = "floor";
    static final String KEY_CAMERA_POSITION = "camera_position";
    static final String KEY_MAP_MODE = "map_mode";
    static final String KEY_ASK_WIFI = "ask_wifi";
    static final String KEY_OUTRO_SHOWN = "outro_shown";
    static final String KEY_REWARDED = "rewarded";
    static final String KEY_QUIZ_LEVEL = "quiz_level";
    static final String KEY_QUIZ_ANSWERS = "quiz_answers";

    // Tour attribute types
    static final int TOUR_ATTRIBUTE_SIZE_IN_MB = 30;
    public static final int TOUR_ATTRIBUTE_PLAY_BY_ORDER = 31;
    static final int TOUR_ATTRIBUTE_SKU = 32;
    public static final int TOUR_ATTRIBUTE_INDOOR_GPS = 23;
    /**
     * Indoor levels: "level;name;north;west;south;east;/imageContentId;orientation", joined by "|".
     */
    static final int TOUR_ATTRIBUTE_LEVELS = 40;
    /**
     * Outdoor image overlay: "north;west;south;east;/imageContentId".
     */
    static final int TOUR_ATTRIBUTE_OVERLAY = 41;
    static final int TOUR_ATTRIBUTE_INDOOR_BACKGROUND = 42;
    static final int TOUR_ATTRIBUTE_SYNC_BASE_URL = 43;
    static final int TOUR_ATTRIBUTE_NUMPAD = 44;
    /**
     * JSON array [{"id":int,"url":s,"icon"?:s}] of web icon buttons.
     */
    static final int TOUR_ATTRIBUTE_WEB_ICONS = 45;
    static final int TOUR_ATTRIBUTE_BACKGROUND_IMAGE = 46;
    static final int TOUR_ATTRIBUTE_WIFI_SSID = 47;
    static final int TOUR_ATTRIBUTE_WIFI_PASSPHRASE = 48;

    // Place attribute types
    static final int PLACE_ATTRIBUTE_SYNC_ID = 50;
    static final int PLACE_ATTRIBUTE_SYNC_LATENCY = 51;
    static final int PLACE_ATTRIBUTE_MARKER_COLOR = 52;

    private static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    private static final int DEFAULT_NORMAL_COLOR = 0xFF1565C0;
    private static final int DEFAULT_PLAYING_COLOR = 0xFF2E7D32;
    private static final String DEFAULT_LANGUAGE = "en";
    /**
     * A file that never exists, for content that is not set; callers test exists() on it.
     */
    private static final File NO_FILE = new File("");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?");

    private Utils() {
    }

    // ---------------------------------------------------------------------------------------------
    //  Preferences

    private static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences appPrefs() {
        return prefs(AttractionApplication.getContext());
    }

    /**
     * Null for a null tour, so per-tour reads give their default and writes do nothing.
     */
    private static String tourKey(final String name, final Tour tour) {
        return tour == null ? null : name + "_" + tour.getId();
    }

    private static void removeTourKey(final Context context, final String name, final Tour tour) {
        String key = tourKey(name, tour);
        if (key != null) {
            prefs(context).edit().remove(key).apply();
        }
    }

    public static String pushToken(final Context context) {
        return prefs(context).getString(KEY_PUSH_TOKEN, "");
    }

    public static void savePushToken(final Context context, final String token) {
        prefs(context).edit().putString(KEY_PUSH_TOKEN, token == null ? "" : token).apply();
    }

    /**
     * True until saveFirstInstall has been called once on this installation.
     */
    public static boolean firstInstall(final Context context) {
        return !prefs(context).getBoolean(KEY_INSTALL_REPORTED, false);
    }

    public static void saveFirstInstall(final Context context) {
        prefs(context).edit().putBoolean(KEY_INSTALL_REPORTED, true).apply();
    }

    /**
     * A random id made on first use and kept, so the servers see one id per installation.
     */
    public static synchronized String getUniqueID(final Context context) {
        SharedPreferences preferences = prefs(context);
        String id = preferences.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    public static void saveNewsUrl(final Context context, final String url) {
        prefs(context).edit().putString(KEY_NEWS_URL, url).apply();
    }

    /**
     * Null when no news URL was saved or the saved one is not a valid URI.
     */
    public static URI newsUrl(final Context context) {
        String url = prefs(context).getString(KEY_NEWS_URL, null);
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return URI.create(url);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "invalid news url " + url);
            return null;
        }
    }

    public static boolean isTestModeEnabled() {
        return appPrefs().getBoolean(KEY_TEST_MODE, false);
    }

    public static void toggleTestMode() {
        boolean enabled = !isTestModeEnabled();
        appPrefs().edit().putBoolean(KEY_TEST_MODE, enabled).apply();
        Log.d(TAG, "test mode " + (enabled ? "enabled" : "disabled"));
    }

    public static void saveCurrentTourId(final Context context, final long tourId) {
        prefs(context).edit().putLong(KEY_CURRENT_TOUR_ID, tourId).apply();
    }

    /**
     * -1 when no tour was started.
     */
    public static long currentTourId(final Context context) {
        return prefs(context).getLong(KEY_CURRENT_TOUR_ID, -1L);
    }

    /**
     * The tour saved by saveCurrentTourId, or null when there is none or it is no longer stored.
     */
    public static Tour getCurrentTour(final Context context) {
        long tourId = currentTourId(context);
        if (tourId == -1L) {
            return null;
        }
        List<Tour> tours = DatabaseHandler.getInstance().getHmsDatabase().tourDao().loadTourById(tourId);
        return tours.isEmpty() ? null : tours.get(0);
    }

    /**
     * Forgets the tour as the current one and deletes its downloaded files; the stored rows are
     * handled by DatabaseHandler.softDelete.
     */
    public static void setTourDeleted(final Context context, final long tourId) {
        if (currentTourId(context) == tourId) {
            prefs(context).edit().remove(KEY_CURRENT_TOUR_ID).apply();
        }
        FileHandler fileHandler = FileHandler.Builder.build();
        fileHandler.deleteRecursive(new File(fileHandler.getTourDir(tourId)));
    }

    public static void setLanguages(final Set<String> languages) {
        appPrefs().edit().putStringSet(KEY_SELECTED_LANGUAGES, new HashSet<>(languages)).apply();
    }

    /**
     * One Language per language code of the tours, sorted by code, selected when its code is in the
     * set stored by setLanguages.
     */
    public static Collection<Language> distinctLanguagesFor(final List<Tour> tours) {
        Set<String> selected = appPrefs().getStringSet(KEY_SELECTED_LANGUAGES, Collections.emptySet());
        Map<String, Language> languages = new TreeMap<>();
        for (Tour tour : tours) {
            String code = tour.getLanguage();
            if (code != null && !languages.containsKey(code)) {
                languages.put(code, new Language(code, getLanguageName(code), selected.contains(code)));
            }
        }
        return new ArrayList<>(languages.values());
    }

    /**
     * The language's name in that language, e.g. "svenska" for "sv"; the code itself when Java
     * knows no name, "?" for no code.
     */
    public static String getLanguageName(final String code) {
        if (code == null || code.isEmpty()) {
            return "?";
        }
        Locale locale = new Locale(code);
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? code : name;
    }

    /**
     * The variant in the device language, else the English one, else the first. Null for no tours.
     */
    public static Tour preferredLanguage(final List<Tour> tours) {
        if (tours == null || tours.isEmpty()) {
            return null;
        }
        String deviceLanguage = Locale.getDefault().getLanguage();
        for (String language : new String[]{deviceLanguage, DEFAULT_LANGUAGE}) {
            for (Tour tour : tours) {
                if (language.equals(tour.getLanguage())) {
                    return tour;
                }
            }
        }
        return tours.get(0);
    }

    /**
     * The same check as AttractionApplication.isOnline.
     */
    public static boolean isOnline(final Context context) {
        return ((AttractionApplication) context.getApplicationContext()).isOnline();
    }

    // ---------------------------------------------------------------------------------------------
    //  Per-tour preferences

    /**
     * The hmsPlaceIds of the places visited in the tour; a copy, safe to change.
     */
    public static Set<String> getVisitedForTour(final Context context, final Tour tour) {
        String key = tourKey(KEY_VISITED, tour);
        if (key == null) {
            return new HashSet<>();
        }
        return new HashSet<>(prefs(context).getStringSet(key, Collections.emptySet()));
    }

    public static void setVisitedForTour(final Context context, final Tour tour, final String hmsPlaceId) {
        String key = tourKey(KEY_VISITED, tour);
        if (key == null || hmsPlaceId == null) {
            return;
        }
        Set<String> visited = getVisitedForTour(context, tour);
        if (visited.add(hmsPlaceId)) {
            prefs(context).edit().putStringSet(key, visited).apply();
        }
    }

    public static boolean isVisited(final Context context, final Tour tour, final String hmsPlaceId) {
        return getVisitedForTour(context, tour).contains(hmsPlaceId);
    }

    public static void clearVisitedForTour(final Context context, final Tour tour) {
        removeTourKey(context, KEY_VISITED, tour);
    }

    /**
     * Keeps the local id of the place last opened or listened to the end.
     */
    public static void setLastVisited(final Context context, final Tour tour, final long placeId) {
        String key = tourKey(KEY_LAST_VISITED, tour);
        if (key != null) {
            prefs(context).edit().putLong(key, placeId).apply();
        }
    }

    public static void clearLastVisited(final Context context, final Tour tour) {
        removeTourKey(context, KEY_LAST_VISITED, tour);
    }

    /**
     * The indoor level last chosen, -1 when none (shown as the ground floor).
     */
    public static int floorForTour(final Context context, final Tour tour) {
        String key = tourKey(KEY_FLOOR, tour);
        return key == null ? -1 : prefs(context).getInt(key, -1);
    }

    public static void setFloorForTour(final Context context, final Tour tour, final int level) {
        String key = tourKey(KEY_FLOOR, tour);
        if (key != null) {
            prefs(context).edit().putInt(key, level).apply();
        }
    }

    public static void clearFloorForTour(final Context context, final Tour tour) {
        removeTourKey(context, KEY_FLOOR, tour);
    }

    /**
     * Stored as "latitude;longitude;zoom;tilt;bearing".
     */
    public static void saveLastCameraPosition(final Context context, final Tour tour, final CameraPosition position) {
        String key = tourKey(KEY_CAMERA_POSITION, tour);
        if (key == null || position == null) {
            return;
        }
        String value = position.target.latitude + ";" + position.target.longitude + ";" + position.zoom
                + ";" + position.tilt + ";" + position.bearing;
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Null when no position was saved for the tour.
     */
    public static CameraPosition lastCameraPosition(final Context context, final Tour tour) {
        String key = tourKey(KEY_CAMERA_POSITION, tour);
        String value = key == null ? null : prefs(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            String[] parts = value.split(";");
            return new CameraPosition(new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])),
                    Float.parseFloat(parts[2]), Float.parseFloat(parts[3]), Float.parseFloat(parts[4]));
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable camera position " + value);
            return null;
        }
    }

    public static void clearCameraPosition(final Context context, final Tour tour) {
        removeTourKey(context, KEY_CAMERA_POSITION, tour);
    }

    /**
     * The map type last used, -1 when none.
     */
    public static int savedMapMode(final Context context, final Tour tour) {
        String key = tourKey(KEY_MAP_MODE, tour);
        return key == null ? -1 : prefs(context).getInt(key, -1);
    }

    public static void saveMapMode(final Context context, final Tour tour, final int mapMode) {
        String key = tourKey(KEY_MAP_MODE, tour);
        if (key != null) {
            prefs(context).edit().putInt(key, mapMode).apply();
        }
    }

    public static void clearMapMode(final Context context, final Tour tour) {
        removeTourKey(context, KEY_MAP_MODE, tour);
    }

    /**
     * True until the user has declined the tour Wi-Fi (storeShouldAskToConnectToWifi).
     */
    public static boolean shouldAskToConnectToWifi(final Context context, final Tour tour) {
        String key = tourKey(KEY_ASK_WIFI, tour);
        return key != null && prefs(context).getBoolean(key, true);
    }

    /**
     * Stores the answer "don't ask again".
     */
    public static void storeShouldAskToConnectToWifi(final Context context, final Tour tour) {
        String key = tourKey(KEY_ASK_WIFI, tour);
        if (key != null) {
            prefs(context).edit().putBoolean(key, false).apply();
        }
    }

    public static void clearShouldAskToConnectToWifi(final Context context, final Tour tour) {
        removeTourKey(context, KEY_ASK_WIFI, tour);
    }

    public static void clearOutroBeenShown(final Context context, final Tour tour) {
        removeTourKey(context, KEY_OUTRO_SHOWN, tour);
    }

    public static void clearAllRewardedForCurrentTour(final Context context, final Tour tour) {
        removeTourKey(context, KEY_REWARDED, tour);
    }

    /**
     * The quiz level chosen for the tour, "" when none.
     */
    public static String getQuizLevel(final Context context, final Tour tour) {
        String key = tourKey(KEY_QUIZ_LEVEL, tour);
        return key == null ? "" : prefs(context).getString(key, "");
    }

    public static void saveQuizLevel(final Context context, final Tour tour, final String levelName) {
        String key = tourKey(KEY_QUIZ_LEVEL, tour);
        if (key != null) {
            prefs(context).edit().putString(key, levelName).apply();
        }
    }

    /**
     * The answers given in the tour's quiz, by hmsPlaceId, sorted by id.
     */
    public static Map<String, Integer> getAllQuizAnswers(final Context context, final Tour tour) {
        Map<String, Integer> answers = new TreeMap<>();
        String key = tourKey(KEY_QUIZ_ANSWERS, tour);
        String json = key == null ? null : prefs(context).getString(key, null);
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> ids = object.keys();
                while (ids.hasNext()) {
                    String id = ids.next();
                    answers.put(id, object.getInt(id));
                }
            } catch (JSONException e) {
                Log.w(TAG, "unreadable quiz answers " + json);
            }
        }
        return answers;
    }

    /**
     * The answer given at the place, -1 when none.
     */
    public static int getQuizAnswer(final Context context, final Tour tour, final Place place) {
        if (place == null) {
            return -1;
        }
        Integer answer = getAllQuizAnswers(context, tour).get(place.getHmsPlaceId());
        return answer == null ? -1 : answer;
    }

    public static void saveQuizAnswer(final Context context, final Tour tour, final Place place, final int answer) {
        String key = tourKey(KEY_QUIZ_ANSWERS, tour);
        if (key == null || place == null || place.getHmsPlaceId() == null) {
            return;
        }
        Map<String, Integer> answers = getAllQuizAnswers(context, tour);
        answers.put(place.getHmsPlaceId(), answer);
        prefs(context).edit().putString(key, new JSONObject(answers).toString()).apply();
    }

    /**
     * Clears the answers and the chosen level, so the quiz starts over.
     */
    public static void clearAllQuizAnswer(final Context context, final Tour tour) {
        removeTourKey(context, KEY_QUIZ_ANSWERS, tour);
        removeTourKey(context, KEY_QUIZ_LEVEL, tour);
    }

    // ---------------------------------------------------------------------------------------------
    //  Wi-Fi

    private static String wifiSsid(final Tour tour) {
        return tourAttribute(tour, TOUR_ATTRIBUTE_WIFI_SSID);
    }

    /**
     * True also when the tour names no Wi-Fi network, since there is nothing to connect to.
     */
    public static boolean isConnectedToTourWifi(final Tour tour, final Context context) {
        String ssid = wifiSsid(tour);
        if (ssid.isEmpty()) {
            return true;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return false;
        }
        return ssid.equals(info.getSSID().replace("\"", ""));
    }

    /**
     * Offers the tour's network (attribute 47, WPA2 passphrase in 48 or none) to the system.
     */
    public static void addWifiNetwork(final Context context, final Tour tour) {
        String ssid = wifiSsid(tour);
        if (ssid.isEmpty()) {
            Log.d(TAG, "tour has no wifi network");
            return;
        }
        String passphrase = tourAttribute(tour, TOUR_ATTRIBUTE_WIFI_PASSPHRASE);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder().setSsid(ssid);
            if (!passphrase.isEmpty()) {
                builder.setWpa2Passphrase(passphrase);
            }
            List<WifiNetworkSuggestion> suggestions = new ArrayList<>();
            suggestions.add(builder.build());
            int status = wifiManager.addNetworkSuggestions(suggestions);
            Log.d(TAG, "wifi suggestion for " + ssid + " status " + status);
        } else {
            WifiConfiguration configuration = new WifiConfiguration();
            configuration.SSID = "\"" + ssid + "\"";
            if (passphrase.isEmpty()) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                configuration.preSharedKey = "\"" + passphrase + "\"";
            }
            int networkId = wifiManager.addNetwork(configuration);
            if (networkId != -1) {
                wifiManager.enableNetwork(networkId, true);
            }
            Log.d(TAG, "wifi network " + ssid + " added as " + networkId);
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  Attributes and tour flags

    /**
     * The tour attribute's value, trimmed; "" when the tour or the attribute is missing.
     */
    private static String tourAttribute(final Tour tour, final int type) {
        if (tour == null) {
            return "";
        }
        String value = DatabaseHandler.getInstance().getTourAttribute(tour, type);
        return value == null ? "" : value.trim();
    }

    private static String placeAttribute(final Place place, final int type) {
        if (place == null) {
            return "";
        }
        String value = DatabaseHandler.getInstance().getPlaceAttribute(place, type);
        return value == null ? "" : value.trim();
    }

    private static int parseInt(final String value, final int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * "true", "yes" or "1" switch a flag attribute on.
     */
    private static boolean isTrue(final String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1");
    }

    /**
     * The value of tour attribute 31 switches play by order on.
     */
    public static boolean isPlayByOrder(final String value) {
        return isTrue(value);
    }

    public static boolean isPlayByOrderActivated(final Tour tour) {
        return isPlayByOrder(tourAttribute(tour, TOUR_ATTRIBUTE_PLAY_BY_ORDER));
    }

    /**
     * The download size in MB (attribute 30), null when unknown.
     */
    public static String contentSizeFor(final Tour tour) {
        String size = tourAttribute(tour, TOUR_ATTRIBUTE_SIZE_IN_MB);
        return size.isEmpty() ? null : size;
    }

    /**
     * A tour is sold in the store when it has an Android sku (attribute 32).
     */
    public static boolean isPremiumTour(final Tour tour) {
        return !tourAttribute(tour, TOUR_ATTRIBUTE_SKU).isEmpty();
    }

    public static boolean isNumpadAvailableForTour(final Tour tour) {
        return isTrue(tourAttribute(tour, TOUR_ATTRIBUTE_NUMPAD));
    }

    public static boolean isQuizAvailableForTour(final Tour tour) {
        return tour != null && !DatabaseHandler.getInstance().quizLevelsFor(tour).isEmpty();
    }

    /**
     * Outdoor tours always; indoor tours (with levels) only when attribute 23 asks for it.
     */
    public static boolean shouldGPSbeEnabledFor(final Tour tour) {
        if (tour == null) {
            return false;
        }
        return tourAttribute(tour, TOUR_ATTRIBUTE_LEVELS).isEmpty()
                || !tourAttribute(tour, TOUR_ATTRIBUTE_INDOOR_GPS).isEmpty();
    }

    public static String webViewIconsFor(final Tour tour) {
        return tourAttribute(tour, TOUR_ATTRIBUTE_WEB_ICONS);
    }

    public static String multiOverlayFor(final Tour tour) {
        return tourAttribute(tour, TOUR_ATTRIBUTE_OVERLAY);
    }

    /**
     * The colour of the indoor map's empty tiles; white when unset.
     */
    public static int indoorMapBackgroundFor(final Tour tour) {
        int color = getColorFor(tourAttribute(tour, TOUR_ATTRIBUTE_INDOOR_BACKGROUND));
        return color == -1 ? Color.WHITE : color;
    }

    /**
     * The indoor levels of attribute 40, in the order given; entries that don't parse are skipped.
     * The list may be changed by the caller.
     */
    public static List<Level> getLevels(final Tour tour) {
        List<Level> levels = new ArrayList<>();
        String value = tourAttribute(tour, TOUR_ATTRIBUTE_LEVELS);
        if (value.isEmpty()) {
            return levels;
        }
        String imageDir = FileHandler.Builder.build().getTourDir(tour.getId()) + File.separator + "image";
        for (String entry : value.split("\\|")) {
            String[] d = entry.split(";");
            if (d.length < 7) {
                Log.w(TAG, "skipping level " + entry);
                continue;
            }
            try {
                int level = Integer.parseInt(d[0].trim());
                float orientation = d.length > 7 ? Float.parseFloat(d[7].trim()) : 0f;
                LatLngBounds bounds = new LatLngBounds(
                        new LatLng(Double.parseDouble(d[4].trim()), Double.parseDouble(d[3].trim())),
                        new LatLng(Double.parseDouble(d[2].trim()), Double.parseDouble(d[5].trim())));
                OverlayImage overlay = new OverlayImage(imageDir + d[6].trim(), bounds, orientation);
                levels.add(new Level(level, d[1].trim(), overlay, orientation));
            } catch (RuntimeException e) {
                Log.w(TAG, "skipping level " + entry + ": " + e.getMessage());
            }
        }
        return levels;
    }

    /**
     * The show-sync server of the tour (attribute 43) without a trailing slash, "" when none.
     */
    public static String watchoutBaseURL(final Tour tour) {
        String url = tourAttribute(tour, TOUR_ATTRIBUTE_SYNC_BASE_URL);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static boolean isSyncTour(final Tour tour) {
        return !watchoutBaseURL(tour).isEmpty();
    }

    /**
     * The show the place follows (place attribute 50), -1 for none or no place.
     */
    public static int watchoutIdFor(final Place place) {
        return parseInt(placeAttribute(place, PLACE_ATTRIBUTE_SYNC_ID), -1);
    }

    /**
     * Milliseconds added to the synced position (place attribute 51), 0 when unset.
     */
    public static int watchoutLatencyFor(final Place place) {
        return parseInt(placeAttribute(place, PLACE_ATTRIBUTE_SYNC_LATENCY), 0);
    }

    public static boolean isSyncPlace(final long placeId) {
        return watchoutIdFor(DatabaseHandler.getInstance().getPlace(placeId)) != -1;
    }

    public static AudioPlayerModeEnum PlayerModeEnumFor(final String mode) {
        if (mode == null) {
            return AudioPlayerModeEnum.PLAYER;
        }
        String m = mode.trim().toUpperCase(Locale.ROOT).replace("_", "");
        if (m.equals("INFOPLAYER") || m.equals("INFO")) {
            return AudioPlayerModeEnum.INFO_PLAYER;
        }
        if (m.equals("NOPLAYER") || m.equals("NONE")) {
            return AudioPlayerModeEnum.NO_PLAYER;
        }
        return AudioPlayerModeEnum.PLAYER;
    }

    public static void updateTourStatus(final long tourId, final TourStatus tourStatus) {
        DatabaseHandler.getInstance().updateTourStatus(tourId, tourStatus);
    }

    public static int getTextResourceForState(final TourStatus tourStatus) {
        if (tourStatus == null) {
            return R.string.download;
        }
        switch (tourStatus) {
            case DOWNLOADED:
                return R.string.downloaded;
            case DOWNLOAD_IN_PROGRESS:
                return R.string.state_downloading;
            case DOWNLOAD_FAILED:
                return R.string.state_try_again;
            case UPDATE_AVAILABLE:
                return R.string.state_update;
            case AVAILABLE_FOR_PURCHASE:
                return R.string.state_buy;
            case NOT_DOWNLOADED:
            default:
                return R.string.download;
        }
    }

    /**
     * The label of the button that removes or stops a tour in this state, 0 when there is none.
     */
    public static int getRemoveTextForState(final TourStatus tourStatus) {
        if (tourStatus == null) {
            return 0;
        }
        switch (tourStatus) {
            case DOWNLOADED:
            case UPDATE_AVAILABLE:
                return R.string.tour_remove;
            case DOWNLOAD_IN_PROGRESS:
                return R.string.cancel_button;
            default:
                return 0;
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  Files

    /**
     * The file DownloadTourService wrote for a content id in dir: FileHandler.getFile names it by
     * the id, with ".ext" for some types. NO_FILE when the id is unset or names no file.
     */
    private static File contentFile(final File dir, final String contentId) {
        if (contentId == null || contentId.isEmpty() || contentId.contains("/") || contentId.contains("\\")
                || contentId.equals(".") || contentId.equals("..")) {
            return NO_FILE;
        }
        File exact = new File(dir, contentId);
        if (exact.isFile()) {
            return exact;
        }
        File[] withExtension = dir.listFiles(f -> f.isFile() && f.getName().startsWith(contentId + "."));
        if (withExtension != null && withExtension.length > 0) {
            return withExtension[0];
        }
        return exact;
    }

    private static File tourDir(final long tourId) {
        return new File(FileHandler.Builder.build().getTourDir(tourId));
    }

    private static File imageFile(final Tour tour, final String contentId) {
        if (tour == null || contentId == null || contentId.isEmpty()) {
            return NO_FILE;
        }
        return contentFile(new File(tourDir(tour.getId()), "image"), contentId);
    }

    /**
     * The downloaded sound of the tour or one of its places; exists() is false when it is missing.
     */
    public static File getSoundFileFor(final Tour tour, final String soundId) {
        if (tour == null) {
            return NO_FILE;
        }
        return contentFile(tourDir(tour.getId()), soundId);
    }

    public static boolean hasAudio(final Tour tour, final Place place) {
        return place != null && getSoundFileFor(tour, place.getSound()).exists();
    }

    public static boolean isSoundAvailable(final Place place) {
        return place != null && contentFile(tourDir(place.getTourId()), place.getSound()).exists();
    }

    public static PlayObject createPlayObject(final Tour tour) {
        File sound = getSoundFileFor(tour, tour.getSoundId());
        return new PlayObject(tour.getTitle(), sound.exists() ? sound.getAbsolutePath() : null);
    }

    public static PlayObject createPlayObject(final Place place, final Tour tour) {
        File sound = getSoundFileFor(tour, place.getSound());
        return new PlayObject(place.getTitle(), sound.exists() ? sound.getAbsolutePath() : null);
    }

    /**
     * The route file of the tour (its track content id), in the tracks folder.
     */
    public static File getKmlFile(final Tour tour) {
        if (tour == null) {
            return NO_FILE;
        }
        return contentFile(new File(tourDir(tour.getId()), "tracks"), tour.getTrackPath());
    }

    /**
     * The path of the background image (attribute 46), "" when there is none.
     */
    public static String getBackgroundImagePath(final Tour tour) {
        File file = imageFile(tour, tourAttribute(tour, TOUR_ATTRIBUTE_BACKGROUND_IMAGE));
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static Bitmap bitmapImage(final Tour tour, final String contentId) {
        File file = imageFile(tour, contentId);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /**
     * The list image the tour list saves for the tour, null when there is none.
     */
    public static File tourImageFileFor(final Tour tour) {
        File dir = new File(AttractionApplication.getHmsDataDir(), tour.getHmsTourId());
        for (String name : new String[]{"list_image.jpg", "list_image.png"}) {
            File file = new File(dir, name);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    public static Bitmap tourImageFor(final Tour tour) {
        File file = tourImageFileFor(tour);
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static void deleteTourListImage(final Tour tour) {
        FileHandler.Builder.build().cleanupOldGuideImages(tour.getHmsTourId());
    }

    /**
     * Decodes the image at the smallest power-of-two reduction that keeps it at least width x
     * height. Null when it can't be read.
     */
    public static Bitmap decodeSampledBitmapFromFile(final File file, final int width, final int height) {
        if (file == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        if (options.outHeight > height || options.outWidth > width) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while (halfHeight / sampleSize >= height && halfWidth / sampleSize >= width) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    // ---------------------------------------------------------------------------------------------
    //  Map icons and colours

    public static File mapiconContentIcon(final Tour tour) {
        return tour == null ? NO_FILE : imageFile(tour, tour.getMapiconContentId());
    }

    public static File mapiconNextIcon(final Tour tour) {
        return tour == null ? NO_FILE : imageFile(tour, tour.getMapiconNextContentId());
    }

    public static File mapiconVisitedIcon(final Tour tour) {
        return tour == null ? NO_FILE : imageFile(tour, tour.getMapiconVisitedContentId());
    }

    public static File mapIconActiveIcon(final Tour tour) {
        return tour == null ? NO_FILE : imageFile(tour, tour.getMapiconActiveContentId());
    }

    public static File placeMapicon(final Tour tour, final Place place) {
        return imageFile(tour, place.getMapIconId());
    }

    public static File placeMapiconNextIcon(final Tour tour, final Place place) {
        return imageFile(tour, place.getMapiconNextContentId());
    }

    public static File placeMapiconVisitedIcon(final Tour tour, final Place place) {
        return imageFile(tour, place.getMapiconVisitedContentId());
    }

    public static File placeMapiconActiveContentId(final Tour tour, final Place place) {
        return imageFile(tour, place.getMapiconActiveContentId());
    }

    /**
     * A colour given as "#RRGGBB" or "#AARRGGBB"; -1 when unset or unreadable.
     */
    public static int getColorFor(final String color) {
        if (color == null || color.trim().isEmpty()) {
            return -1;
        }
        String c = color.trim();
        try {
            return Color.parseColor(c.startsWith("#") ? c : "#" + c);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unknown color " + color);
            return -1;
        }
    }

    public static int placeMapiconNextColor(final Place place) {
        return getColorFor(place.getMapiconNextColor());
    }

    public static int placeMapiconActiveColor(final Place place) {
        return getColorFor(place.getMapiconActiveColor());
    }

    /**
     * The place's own marker colour (place attribute 52), -1 when unset.
     */
    public static int getCustomPlaceColor(final Place place) {
        return getColorFor(placeAttribute(place, PLACE_ATTRIBUTE_MARKER_COLOR));
    }

    public static int getCustomTourMapIconColor(final Tour tour) {
        return tour == null ? -1 : getColorFor(tour.getMapiconColor());
    }

    public static int defaultNormalColor() {
        return DEFAULT_NORMAL_COLOR;
    }

    public static int defaultPlayingColor() {
        return DEFAULT_PLAYING_COLOR;
    }

    // ---------------------------------------------------------------------------------------------
    //  Place rules

    /**
     * The places whose presentation numbers follow the play order.
     */
    private static boolean isOrderedPlace(final Place place) {
        return PlaceType.GUIDEPLACE.equals(place.getPlaceTypeId()) || PlaceType.UNKNOWN.equals(place.getPlaceTypeId());
    }

    /**
     * Whether a tap may open the place. Remote-control-only, sound-effect and via places never
     * open by a tap. A visited place always opens again. Otherwise the either place, the play-after
     * list (or else play by order) and, when a position is known and the place has an activation
     * area, the range must allow it. Info places skip the order and range rules.
     */
    public static PlaceOpenStatus canPlaceBeOpened(final Tour tour, final Place place, final Location location, final Context context) {
        if (tour == null || place == null) {
            return PlaceOpenStatus.NO;
        }
        PlaceType type = place.getPlaceTypeId();
        if (place.isRemoteControlOnly() || PlaceType.SFXPLACE.equals(type) || PlaceType.VIAPLACE.equals(type)) {
            return PlaceOpenStatus.CANT_OPEN_THIS_PLACE_TYPE;
        }
        Set<String> visited = getVisitedForTour(context, tour);
        if (visited.contains(place.getHmsPlaceId())) {
            return PlaceOpenStatus.YES;
        }
        if (isEitherPlaceVisited(place, visited)) {
            return PlaceOpenStatus.EITHER_PLACE_IS_BLOCKING;
        }
        if (PlaceType.INFOPLACE.equals(type)) {
            return PlaceOpenStatus.YES;
        }
        if (place.getOpenAfterList() != null && !place.getOpenAfterList().isEmpty()) {
            if (IsPlayAfterBlocking(place, visited)) {
                return PlaceOpenStatus.OTHER_PLACE_MUST_BE_VISITED_FIRST;
            }
        } else if (isPlayByOrderActivated(tour) && !shallIPlay(context, tour, place)) {
            return PlaceOpenStatus.PLACE_NOT_IN_ORDER;
        }
        boolean hasArea = place.getRadius() > 0 || (place.isGpsPolygon() && polygonFor(place).size() > 2);
        if (location != null && hasArea && !isPlaceInRange(place, location)) {
            return PlaceOpenStatus.PLACE_NOT_IN_RANGE;
        }
        return PlaceOpenStatus.YES;
    }

    /**
     * True while a place of the place's play-after list (hmsPlaceIds) is not visited yet.
     */
    public static boolean IsPlayAfterBlocking(final Place place, final Set<String> visited) {
        if (place == null || place.getOpenAfterList() == null) {
            return false;
        }
        for (String hmsPlaceId : place.getOpenAfterList()) {
            if (hmsPlaceId != null && !hmsPlaceId.isEmpty() && !visited.contains(hmsPlaceId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEitherPlaceVisited(final Place place, final Set<String> visited) {
        String either = place.getEitherHmsPlaceId();
        return either != null && !either.isEmpty() && visited.contains(either)
                && !visited.contains(place.getHmsPlaceId());
    }

    /**
     * Of two either places only the first one visited plays: true when the other one is visited
     * and this one is not.
     */
    public static boolean isEitherPlaceBlocking(final Tour tour, final Place place) {
        return place != null && isEitherPlaceVisited(place, getVisitedForTour(AttractionApplication.getContext(), tour));
    }

    /**
     * Under play by order: true when the place is the next one, i.e. it is an unvisited guide
     * place and no unvisited guide place of the tour comes before it.
     */
    public static boolean isPlaceInOrder(final Context context, final Tour tour, final Place place) {
        if (tour == null || place == null || !isOrderedPlace(place)) {
            return false;
        }
        Set<String> visited = getVisitedForTour(context, tour);
        if (visited.contains(place.getHmsPlaceId())) {
            return false;
        }
        for (Place other : DatabaseHandler.getInstance().placesFor(tour.getId())) {
            if (isOrderedPlace(other) && other.getOrderNumber() < place.getOrderNumber()
                    && !visited.contains(other.getHmsPlaceId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Under play by order a place plays when it is visited, outside the order, or the next one.
     */
    public static boolean shallIPlay(final Context context, final Tour tour, final Place place) {
        if (place == null) {
            return false;
        }
        if (!isOrderedPlace(place) || isVisited(context, tour, place.getHmsPlaceId())) {
            return true;
        }
        return isPlaceInOrder(context, tour, place);
    }

    /**
     * The places the map shows: no sound-effect or via places, and no place whose either place was
     * visited instead.
     */
    public static List<Place> placesToShow(final Tour tour, final List<Place> places, final Set<String> visited) {
        List<Place> result = new ArrayList<>();
        if (places == null) {
            return result;
        }
        for (Place place : places) {
            PlaceType type = place.getPlaceTypeId();
            if (PlaceType.SFXPLACE.equals(type) || PlaceType.VIAPLACE.equals(type)) {
                continue;
            }
            if (visited != null && isEitherPlaceVisited(place, visited)) {
                continue;
            }
            result.add(place);
        }
        return result;
    }

    public static List<Place> removeRemoteControlPlaces(final List<Place> places) {
        List<Place> result = new ArrayList<>();
        for (Place place : places) {
            if (!place.isRemoteControlOnly()) {
                result.add(place);
            }
        }
        return result;
    }

    /**
     * Numbers the places 1, 2, 3 ... in their order number order.
     */
    public static void createPresentationNumbers(final List<Place> places) {
        List<Place> sorted = new ArrayList<>(places);
        Collections.sort(sorted, Comparator.comparingInt(Place::getOrderNumber));
        int number = 1;
        for (Place place : sorted) {
            place.setPresentationNumber(number++);
        }
    }

    public static List<Long> placeIdsFor(final List<Place> places) {
        List<Long> ids = new ArrayList<>();
        for (Place place : places) {
            ids.add(place.getId());
        }
        return ids;
    }

    // ---------------------------------------------------------------------------------------------
    //  Geometry

    public static Location forPlace(final Place place) {
        Location location = new Location("place");
        location.setLatitude(place.getLatitude());
        location.setLongitude(place.getLongitude());
        return location;
    }

    public static LatLng latLngFor(final Place place) {
        return new LatLng(place.getLatitude(), place.getLongitude());
    }

    /**
     * The corners of the place's polygon. polyCoords holds numbers read in pairs as latitude and
     * longitude, e.g. "59.32,18.06;59.33,18.07;59.33,18.05"; an odd last number is dropped.
     */
    public static List<LatLng> polygonFor(final Place place) {
        List<LatLng> polygon = new ArrayList<>();
        String coords = place.getPolyCoords();
        if (coords == null) {
            return polygon;
        }
        List<Double> numbers = new ArrayList<>();
        Matcher matcher = NUMBER.matcher(coords);
        while (matcher.find()) {
            numbers.add(Double.parseDouble(matcher.group()));
        }
        for (int i = 0; i + 1 < numbers.size(); i += 2) {
            polygon.add(new LatLng(numbers.get(i), numbers.get(i + 1)));
        }
        return polygon;
    }

    /**
     * Inside the place's polygon when it is a polygon place with at least three corners, else
     * within its radius (the edge counts as inside).
     */
    public static boolean isPlaceInRange(final Place place, final Location location) {
        if (place == null || location == null) {
            return false;
        }
        if (place.isGpsPolygon()) {
            List<LatLng> polygon = polygonFor(place);
            if (polygon.size() > 2) {
                return isInside(polygon, location.getLatitude(), location.getLongitude());
            }
        }
        return location.distanceTo(forPlace(place)) <= place.getRadius();
    }

    /**
     * Ray casting in the latitude/longitude plane, which is exact enough for areas of a few km.
     */
    private static boolean isInside(final List<LatLng> polygon, final double lat, final double lng) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            if ((a.latitude > lat) != (b.latitude > lat)
                    && lng < (b.longitude - a.longitude) * (lat - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static List<Place> placesInRange(final List<Place> places, final Location location) {
        List<Place> result = new ArrayList<>();
        if (places == null || location == null) {
            return result;
        }
        for (Place place : places) {
            if (isPlaceInRange(place, location)) {
                result.add(place);
            }
        }
        return result;
    }

    /**
     * How far the place's activation area reaches from location: the farthest polygon corner, or
     * the radius for a place without a polygon.
     */
    public static float maxDistanceToLocation(final Place place, final Location location) {
        float max = 0f;
        if (place.isGpsPolygon()) {
            float[] result = new float[1];
            for (LatLng corner : polygonFor(place)) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        corner.latitude, corner.longitude, result);
                max = Math.max(max, result[0]);
            }
        }
        return max > 0f ? max : place.getRadius();
    }

    public static void addPlacesToLatLngBoundsBuilder(final LatLngBounds.Builder builder, final List<Place> places) {
        for (Place place : places) {
            builder.include(latLngFor(place));
        }
    }

    /**
     * Opens directions to the point in a maps app, or in the browser when none is installed.
     */
    public static void handleDirections(final Context context, final double latitude, final double longitude) {
        String point = String.format(Locale.US, "%f,%f", latitude, longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "no maps app, opening directions in the browser");
            intent.setData(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + point));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "no app for directions");
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  Player, notifications, service, statistics

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour.
     */
    public static String composeTime(final int millis) {
        long seconds = Math.abs((long) millis) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%d:%02d", minutes, secs);
    }

    /** The tour notification's channel, named as NotificationHelper names it: the app's name. */
    public static String getNotificationChannelId() {
        return AttractionApplication.getContext().getString(R.string.app_name);
    }

    /**
     * Creates the tour notification channel (Android 8 and later); creating it again changes
     * nothing.
     */
    public static void initChannels(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(context.getString(R.string.app_name),
                context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        manager.createNotificationChannel(channel);
    }

    /**
     * Shows the screen (fragmentId) and place in the tour notification, as HmsForegroundService does.
     */
    public static void updateForegroundService(final Context context, final int fragmentId, final long placeId, final long tourId) {
        NotificationHelper.updateNotification(context,
                NotificationHelper.createOrUpdateNotification(context, fragmentId, placeId, tourId), 321312);
    }

    /**
     * Asks a running HmsForegroundService to end the tour. A service that isn't running is not
     * started just to be stopped.
     */
    public static void stopForegroundService(final Context context) {
        if (!isServiceRunning(context, HmsForegroundService.class)) {
            return;
        }
        Intent intent = new Intent(context, HmsForegroundService.class);
        intent.setAction(ACTION_STOP_FOREGROUND_SERVICE);
        context.startService(intent);
    }

    @SuppressWarnings("deprecation")
    private static boolean isServiceRunning(final Context context, final Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Still returns the caller's own services on current Android versions.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The statistics event as the server takes it.
     */
    public static EventRequest convert(final HmsEvent event) {
        return new EventRequest(event.getEventName(), event.getDeviceId(), event.getAppIdentifier(),
                event.getEventTime(), event.getDeviceLanguage(), event.getTourLanguage(), event.getHmsAppId(),
                event.getHmsTourId(), event.getHmsPlaceId(), event.getMessage());
    }
}
