package se.draverex.historylib.util;

import unnamed.x51;

/**
 * Class managing app startup loadings.
 */

@SuppressWarnings("ALL")
public class AppStartUpIdlingResource implements x51 {

    private static AppStartUpIdlingResource context;

    /**
     * Starts busy, so isIdleNow reports false until the first setBusy(false).
     */
    private boolean busy = true;
    private x51.a callback;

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
    public void registerIdleTransitionCallback(x51.a callback) {
        this.callback = callback;
    }

    /**
     * Calls the callback on every setBusy(false), even if already idle. A callback registered
     * after that call gets nothing for it.
     */
    public void setBusy(boolean busy){
        this.busy = busy;

        // Notify the callback when the app becomes idle
        if(callback != null && busy == false) {
            callback.a();
        }
    }
}
