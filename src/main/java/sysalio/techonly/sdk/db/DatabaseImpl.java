/*
 * Reads the device location from LocationManager, handing each read to v as a lazy Single, so the
 * platform is queried only on subscribe. findLastKnownLocation looks only at cached fixes.
 * findLastLocation uses the newest cached fix, or else registers a one-shot listener on GPS, then
 * network, and emits the first update. Both go through lastKnown.
 */
package sysalio.techonly.sdk.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.NoSuchElementException;

import sysalio.techonly.sdk.reactive.v;

/**
 * {@link Database} over Android's LocationManager. Both reads need the location permission; without
 * it they fail with the SecurityException the platform throws.
 */
public final class DatabaseImpl implements Database {
    private final LocationManager locationManager;

    public DatabaseImpl(Context context) {
        // Using the application context means holding the manager does not keep an activity alive.
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public v<Location> findLastKnownLocation() {
        // fromCallable defers the lookup to subscription and turns the thrown exception into the
        // Single's error.
        return new v<>(Single.fromCallable(() -> {
            Location location = lastKnown();
            if (location == null) {
                throw new NoSuchElementException("No last known location");
            }
            return location;
        }));
    }

    @Override
    public v<Location> findLastLocation() {
        // subscribeOn runs this body on the main thread, the same looper the requested updates are
        // delivered on.
        return new v<>(Single.<Location>create(emitter -> {
            Location location = lastKnown();
            if (location != null) {
                emitter.onSuccess(location);
                return;
            }
            String provider = bestEnabledProvider();
            if (provider == null) {
                emitter.onError(new NoSuchElementException("No location provider is enabled"));
                return;
            }
            LocationListener listener = new SingleUpdateListener() {
                @Override
                public void onLocationChanged(Location update) {
                    // Unregisters itself before emitting, so only the first update is delivered
                    // and the provider stops sending.
                    locationManager.removeUpdates(this);
                    emitter.onSuccess(update);
                }
            };
            // If the subscriber disposes before a fix arrives, the listener is unregistered rather
            // than left registered.
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
            requestUpdates(provider, listener);
        }).subscribeOn(AndroidSchedulers.mainThread()));
    }

    /** The newest of the locations the providers last reported, or null. */
    @SuppressLint("MissingPermission")
    private Location lastKnown() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the largest time: fixes at 1000 and 1500 ms leave 1500. Null
            // results are skipped, and with no enabled provider the loop returns null.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private String bestEnabledProvider() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates(String provider, LocationListener listener) {
        // A minimum time and distance of zero ask for the next update as soon as the provider has
        // one.
        locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
    }

    /** A listener that only needs the location; the provider callbacks are not used. */
    private abstract static class SingleUpdateListener implements LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
