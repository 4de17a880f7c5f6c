package sysalio.techonly.sdk.db;

import android.location.Location;

import sysalio.techonly.sdk.reactive.v;

/** Where the device's location comes from, for the address search and the location screens. */
public interface Database {
    /**
     * The location the device last reported; fails with NoSuchElementException while it knows
     * none (callers retry).
     */
    v<Location> findLastKnownLocation();

    /** The last known location, or else the next location the device reports. */
    v<Location> findLastLocation();
}
