/*
 * Converts Location to and from the platform location and the Maps LatLng type, and tests for the
 * all-zero default location.
 */
package com.garvevik.mtools.map.businesslayer.model;

import sysalio.techonly.sdk.mf.k;

import com.google.android.gms.maps.model.LatLng;

public final class LocationKt {
    public static final boolean isZero(Location location) {
        k.e(location, "$this$isZero");
        // Exact comparisons: true only for 0.0, 0.0 with accuracy -1, as produced by new
        // Location(0.0, 0.0) or by fromLatLng at 0,0. A platform fix at 0,0 carries its own
        // accuracy and is not zero.
        return location.getLatitude() == 0.0 && location.getLongitude() == 0.0 && location.getAccuracy() == -1.0f;
    }

    public static final LatLng toLatLng(Location location) {
        k.e(location, "$this$toLatLng");
        // Accuracy is dropped here, so a round trip back through fromLatLng yields accuracy -1.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static final Location fromPlatformLocation(android.location.Location location) {
        k.e(location, "$this$toLocation");
        return new Location(location.getLatitude(), location.getLongitude(), location.getAccuracy());
    }

    public static final Location fromLatLng(LatLng latLng) {
        k.e(latLng, "$this$toLocation");
        return new Location(latLng.latitude, latLng.longitude, 0.0f, 4, null);
    }
}
