/*
 * Decodes a colon-separated storage command from the quiz page and applies it to a LocalStorage.
 * It returns the text the page should receive back.
 */
package se.draverex.historylib.quiz;

import android.util.Log;

public class JavaScriptBridge {
    private static String TAG = "JavaScriptBridge";

    public static String handleMessage(String message, LocalStorage localStorage) {
        // Limit 3 keeps any further colons inside the value: "setItem:name:a:b" gives key "name"
        // and value "a:b", and absent parts become empty strings.
        String[] messageParts = message.split(":", 3);
        String key = (messageParts.length > 1) ? messageParts[1] : "";
        String value = (messageParts.length > 2) ? messageParts[2] : "";

        // Commands are matched by substring anywhere in the whole message, in this order, except
        // clear, which is only looked for in the first part.
        if (message.contains("setItem")) {
            Log.d(TAG, "Bridge command is setItem");
            logParams(messageParts);
            localStorage.setItem(key, value);

        } else if (message.contains("getItem")) {
            Log.d(TAG, "Bridge command is get");
            logParams(messageParts);
            String item = localStorage.getItem(key);
            if (item != null) {
                return item;
            }
        } else if (messageParts[0].contains("clear")) {
            Log.d(TAG, "Bridge command is clear");
            logParams(messageParts);
            localStorage.clear();
        } else if (message.contains("removeItem")) {
            Log.d(TAG, "Bridge command is remove");
            logParams(messageParts);
            localStorage.removeItem(key);
        }
        // Sentinel returned for every command except a getItem that found a stored value.
        return "??null??";
    }

    private static void logParams(String[] parts) {
        for (String part : parts) {
            Log.d(TAG, "One parameter is " + part);
        }
    }
}
