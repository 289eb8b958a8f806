/*
 * Application base class that stores a static reference to itself so other code can reach a
 * Context, tracks whether the app is in the foreground through process lifecycle callbacks, and
 * runs start-up work. onCreate registers an idling resource, initializes Firebase, subscribes to
 * process lifecycle events, stores the static instance, starts a background cleanup, fetches the
 * push token asynchronously and reports a first install once. Subclasses supply the debug flag,
 * package name and billing key. getContext returns null before onCreate, and getHmsDataDir fails
 * when called that early.
 */
package se.draverex.historylib;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

import se.draverex.historylib.dagger.DaggerHmsApplicationComponent;
import se.draverex.historylib.dagger.HmsApplicationComponent;
import se.draverex.historylib.statistics.AnalyticsUtils;
import se.draverex.historylib.util.AppStartUpIdlingResource;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.android.gms.tasks.Task;
import androidx.test.espresso.IdlingRegistry;
import androidx.lifecycle.LifecycleObserver;

/**
 * For global access
 */
public abstract class AttractionApplication extends Application implements LifecycleObserver {
    public static final String TAG = AttractionApplication.class.getSimpleName();

    /**
     * Set in onCreate and null before that, so static callers must not run earlier.
     */
    private static AttractionApplication mContext = null;
    private boolean inAdminMode = false;
    /**
     * Written only by the two lifecycle callbacks below, and false until the first ON_START
     * arrives.
     */
    private boolean isInForeground;
    /**
     * Built when the object is constructed, which happens before onCreate runs.
     */
    public HmsApplicationComponent hmsAppComponent = DaggerHmsApplicationComponent.create();

    public abstract boolean isDebug();

    public abstract String getApplicationPackageName();

    public abstract String getBase64EncodedPublicBillingKey();

    public static AttractionApplication getContext() {
        return mContext;
    }

    // Used to get main hms directory
    public static File getHmsDataDir() {
        // Builds <internal files dir>/hms2data as a File object only, without creating the
        // directory on disk.
        return new File(getContext().getFilesDir().getAbsolutePath() + File.separator + "hms2data");
    }

    public boolean isInAdminMode() {
        return inAdminMode;
    }

    public boolean isInForeground() {
        return isInForeground;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, and having no active network yields
        // false.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Delivered by ProcessLifecycleOwner when an activity of the process starts, after onCreate
     * has added this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        isInForeground = true;
    }

    /**
     * The process-level ON_STOP comes only after the last activity stops, so moving between
     * activities does not clear the flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackgrounded() {
        Log.d(TAG, "in background");
        isInForeground = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering with IdlingRegistry lets Espresso tests wait on this resource while start-up
        // runs.
        IdlingRegistry.getInstance().register(AppStartUpIdlingResource.getInstance());
        FirebaseApp.initializeApp(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Assigned after Firebase and the lifecycle observer are set up, but before the cleanup
        // task and the token callback that may call getContext.
        mContext = this;

        Log.d(TAG, "Starting attraction application");
        // Clean up data dir
        new CleanDataDir().execute();

        Log.d(TAG, "has low latency audio " + getPackageManager().hasSystemFeature("android.hardware.audio.low_latency"));

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d(TAG, "has pro Audio " + getPackageManager().hasSystemFeature("android.hardware.audio.pro"));
        }

        // The token fetch is asynchronous, and the listener runs later; a failed task is only
        // logged and no token is saved.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        Utils.savePushToken(AttractionApplication.this.getApplicationContext(), token);
                    }
                });
        // The install is reported before the flag is saved, so later starts see firstInstall false
        // and skip the report.
        if (Utils.firstInstall(getApplicationContext())) {
            AnalyticsUtils analyticsUtils = new AnalyticsUtils();
            analyticsUtils.reportAppInstall();
            Utils.saveFirstInstall(getApplicationContext());
        }
    }

    public void setInAdminMode(boolean inAdminMode) {
        this.inAdminMode = inAdminMode;
    }

    /**
     * Runs FileHandler's cleanupAfterOldVersion off the main thread. Its constructor is private,
     * so only code inside AttractionApplication can start it.
     */
    public static class CleanDataDir extends AsyncTask<Void, Void, Void> {
        private CleanDataDir() {
        }

        @Override
        public Void doInBackground(Void... arg0) {
            FileHandler.Builder.build().cleanupAfterOldVersion();
            return null;
        }

        public void onPostExecute(Long result) {
        }

        public void onProgressUpdate(Integer... progress) {
        }
    }
}
