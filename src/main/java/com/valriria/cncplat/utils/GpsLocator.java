/*
 * Asks the location manager for updates from whichever of the GPS and network providers are
 * enabled, delivered on the main thread. On the first fix from either provider it stops all
 * updates and passes the latitude and longitude to the listener as strings under "lat" and "lng".
 * If neither provider is enabled, nothing is requested and the listener is never called.
 */
package com.valriria.cncplat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Reports the first fix from the enabled GPS and network providers, then stops listening. */
public class GpsLocator implements android.location.LocationListener {
    private final LocationListener listener;
    private final LocationManager manager;

    public interface LocationListener {
        void onLocation(Map<String, String> params);
    }

    public GpsLocator(Context context, LocationListener listener, LocationManager manager) {
        this.listener = listener;
        this.manager = manager;
    }

    /**
     * The caller must hold a location permission before calling start; the lint check is
     * suppressed, so a missing permission shows up only at run time.
     */
    @SuppressLint("MissingPermission")
    public void start() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                // Updates are asked for at most once a second with no minimum distance, and the
                // main looper makes the callbacks run on the UI thread; this one object listens to
                // both providers.
                manager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing this listener first unregisters it from both providers, so the listener is
        // called once per start.
        manager.removeUpdates(this);
        Map<String, String> params = new HashMap<>();
        // Example: a fix at 31.5, 120.25 gives {lat=31.5, lng=120.25} through String.valueOf.
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));
        listener.onLocation(params);
    }
}
