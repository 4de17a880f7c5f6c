/*
 * Converts an android.location.Location into the map business-layer Location so that the location
 * chain in LocationAddressViewModel can emit the app's own model type.
 */
package sysalio.techonly.sdk.location;

import android.location.Location;

import sysalio.techonly.sdk.reactive.Function2;
import kotlin.jvm.internal.Intrinsics;

final class LocationMapper<T, R> implements Function2<Location, com.garvevik.mtools.map.businesslayer.model.Location> {
    public static final LocationMapper INSTANCE = new LocationMapper<>();

    @Override
    public final com.garvevik.mtools.map.businesslayer.model.Location apply(Location location) {
        // Throws on a null input, so null never reaches the business model.
        Intrinsics.checkNotNullParameter(location, "it");
        // Only latitude and longitude are carried over from the platform object. The remaining
        // constructor arguments are fixed constants.
        return new com.garvevik.mtools.map.businesslayer.model.Location(location.getLatitude(),
                location.getLongitude(), 0.0f, 4, null);
    }
}
