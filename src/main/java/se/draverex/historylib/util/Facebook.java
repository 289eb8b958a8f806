/*
 * Intercepts JavaScript prompt() calls in a WebView and turns a prompt whose message mentions
 * facebook into a share request. getFbChromeClient returns a WebChromeClient for the caller to
 * install on its WebView. Its onJsPrompt calls shareOnFacebook, which first asks the
 * PackageManager whether the package queried by isFbInstalled exists. If it does not, a dialog is
 * shown that can only be closed with its OK button.
 */
package se.draverex.historylib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import se.draverex.historylib.R;

@SuppressWarnings("InjectedReferences")
public class Facebook {

    public static WebChromeClient getFbChromeClient(final Activity activity) {
        return new WebChromeClient(){
            public Activity act = activity;
            private String TAG = "Facebook";

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
            {
                Log.i(TAG, "WebLoad" + url);
                // The match is a case-sensitive substring test on the prompt text. Any other
                // prompt falls through to the default WebChromeClient handling.
                if(message.contains("facebook"))
                {
                    shareOnFacebook(act);
                    // Cancelling the result answers the page's prompt as dismissed. Returning true
                    // keeps WebView from showing its own prompt dialog.
                    result.cancel();
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        };
    }

    private static boolean isFbInstalled(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. That
            // exception is the only signal used here, and the returned info is discarded.
            packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e){
            app_installed = false;
        }
        return app_installed ;
    }

    public static void shareOnFacebook(Activity act) {
        if(!isFbInstalled(act.getApplicationContext())) {
            Log.d("Facebook", "Facebook is not installed!");
            final AlertDialog.Builder builder = new AlertDialog.Builder(act);
            // setCancelable(false) blocks dismissal by the back button or by touching outside, so
            // the OK button is the way to close it.
            builder.setMessage(R.string.facebook_app_missing)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            // Each call shows its own dialog, and its OK button dismisses that one.
            builder.create().show();

            return;
        }
        //TODO: Add facebook call to share the tour
    }

}
