package se.draverex.historylib;

import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The program's own application: the values AttractionApplication asks its subclass for. WorkManager
 * initialises itself on first use from the configuration given here.
 */
public class GuideApplication extends AttractionApplication implements Configuration.Provider {

    @Override
    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getApplicationPackageName() {
        return getPackageName();
    }

    /**
     * No billing key is made for this build.
     */
    @Override
    public String getBase64EncodedPublicBillingKey() {
        return null;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
