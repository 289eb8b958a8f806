/*
 * Tells Espresso whether app startup work is still running, through one shared instance. It starts
 * busy, app code calls setBusy(false) when loading ends, and that call reports idle to the
 * callback Espresso registered.
 */
package se.draverex.historylib.util;

import androidx.test.espresso.IdlingResource;

/**
 * Class managing app startup loadings.
 */

@SuppressWarnings("ALL")
public class AppStartUpIdlingResource implements IdlingResource {

    /**
     * Created lazily by getInstance. Every caller shares this object, so the busy flag and the
     * callback are process-wide.
     */
    private static AppStartUpIdlingResource context;

    /**
     * Starts true, so isIdleNow reports false until setBusy(false) has been called at least once.
     */
    private boolean busy = true;
    private IdlingResource.ResourceCallback callback;

    private AppStartUpIdlingResource(){}

    public static AppStartUpIdlingResource getInstance()
    {
        if(context == null){
            context = new AppStartUpIdlingResource();
        }

        return context;
    }

    @Override
    public String getName() {
        return AppStartUpIdlingResource.class.getSimpleName();
    }

    @Override
    public boolean isIdleNow() {
        return !busy;
    }

    @Override
    public void registerIdleTransitionCallback(IdlingResource.ResourceCallback callback) {
        this.callback = callback;
    }

    /**
     * Only setting not-busy notifies. Setting busy just stores the flag, and each setBusy(false)
     * call notifies again even if already idle.
     */
    public void setBusy(boolean busy){
        this.busy = busy;

        // Notify the callback when the app becomes idle
        if(callback != null && busy == false) {
            callback.onTransitionToIdle();
        }
    }
}
