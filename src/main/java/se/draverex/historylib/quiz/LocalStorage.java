package se.draverex.historylib.quiz;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import se.draverex.historylib.database.DatabaseHandler;

/**
 * Interface between JavaScripts and local storage
 */

public class LocalStorage {

    private DatabaseHandler dbHelper;
    private String TAG = "LocalStorage";

    public LocalStorage(Context context) {
        Log.d(TAG, "Constructor");
        dbHelper = DatabaseHandler.getInstance();
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        Log.d(TAG, "setItem "+key+" value "+value);
        if (value != null && key != null) {
            getItem(key);
        }
    }

    @JavascriptInterface
    public String getItem(String key) {
        Log.d(TAG, "getItem "+key);
        // TODO: get old value from key
        return null;
    }

    @JavascriptInterface
    public void removeItem(String key) {
        Log.d(TAG, "removeItem "+key);

    }

    @JavascriptInterface
    public void test() {
        Log.d(TAG, "Test in javascript");
    }

    @JavascriptInterface
    public void clear() {
        Log.d(TAG, "clear");
    }
}
