/*
 * Publishes the device's current location as LiveData fed by the fused location provider, with one
 * shared instance per process. Updates run only while the LiveData has active observers. onActive
 * builds a callback and starts high-accuracy updates, and onInactive removes that callback again.
 * Each non-null location received becomes the LiveData value, so observers see the latest fix.
 */
package se.draverex.historylib.util;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;

public class CurrentLocationListener extends LiveData<Location> {

    public static final String TAG = "CurrentLocationListener";

    /**
     * Created by the first getInstance call; the Context passed on later calls is ignored.
     */
    private static CurrentLocationListener instance;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    private CurrentLocationListener(Context appContext){
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are asked for about every 3000 ms, but may arrive as often as every 2000 ms when
        // other sources supply them.
        locationRequest.setInterval(3000L);
        locationRequest.setFastestInterval(2000L); // the fastest rate in milliseconds at which your app can handle location updates
    }

    public static CurrentLocationListener getInstance(Context appContext) {
        if(instance == null) {
            instance = new CurrentLocationListener(appContext);
        }
        return instance;
    }

    @Override
    public void onActive() {
        // A fresh callback is built on each activation, so onInactive removes exactly the one
        // registered here.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // When one result carries several locations, each is set in turn, so the last
                // non-null one is what remains as the value.
                for (Location location : locationResult.getLocations()) {
                    if(location != null) {
                        setValue(location);
                    }
                }
            }
        };
        // A null Looper makes the provider deliver on the calling thread's looper. onActive runs
        // on the main thread, which setValue requires.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /*Looper*/);
    }

    @Override
    public void onInactive() {
        if(mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
    }
}
