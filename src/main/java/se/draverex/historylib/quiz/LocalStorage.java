/*
 * Key-value store backed by the private SharedPreferences file "quiz_local_storage". Its methods
 * can be called from page JavaScript once it is added as a WebView interface, and JavaScriptBridge
 * also calls them directly; every instance reads and writes the same file.
 */
package se.draverex.historylib.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

import se.draverex.historylib.database.DatabaseHandler;

/**
 * Interface between JavaScripts and local storage
 */

public class LocalStorage {

    private DatabaseHandler dbHelper;
    private String TAG = "LocalStorage";
    private SharedPreferences storage;

    public LocalStorage(Context context) {
        Log.d(TAG, "Constructor");
        dbHelper = DatabaseHandler.getInstance();
        storage = context.getSharedPreferences("quiz_local_storage", Context.MODE_PRIVATE);
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        Log.d(TAG, "setItem "+key+" value "+value);
        // A null key or value leaves the store unchanged.
        if (value != null && key != null) {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // following getItem already sees the value.
            storage.edit().putString(key, value).apply();
        }
    }

    @JavascriptInterface
    public String getItem(String key) {
        Log.d(TAG, "getItem "+key);
        // Returns null when the key is absent.
        return storage.getString(key, null);
    }

    @JavascriptInterface
    public void removeItem(String key) {
        Log.d(TAG, "removeItem "+key);
        storage.edit().remove(key).apply();
    }

    @JavascriptInterface
    public void test() {
        Log.d(TAG, "Test in javascript");
    }

    @JavascriptInterface
    public void clear() {
        Log.d(TAG, "clear");
        storage.edit().clear().apply();
    }
}
