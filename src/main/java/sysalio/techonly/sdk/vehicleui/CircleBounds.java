/*
 * Computes two opposite corners of the square that encloses a circle around a location. It uses
 * the geodesic offset from the Google Maps SphericalUtil library.
 */
package sysalio.techonly.sdk.vehicleui;

import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.model.LocationKt;

import java.util.List;

public final class CircleBounds {
    public static final List<Location> findBounds(Location findBoundsForCircle, double radiusMeters) {
        Intrinsics.e(findBoundsForCircle, "$this$findBoundsForCircle");
        // Headings are degrees clockwise from north, so 45 yields the north-east corner and 225
        // the south-west corner, which together bound the circle.
        return m.i(new Location[]{offsetByDistanceAndAngle(findBoundsForCircle, radiusMeters, 45.0), offsetByDistanceAndAngle(findBoundsForCircle, radiusMeters, 225.0)});
    }

    public static final Location offsetByDistanceAndAngle(Location location, double radiusMeters, double angle) {
        Intrinsics.e(location, "$this$findCoordinateAtDistanceAndAngle");
        // A square's corner with half-side r lies r times √2 from the centre; radius 100 m gives
        // about 141.42 m, with the root narrowed to float, about 1.4142135.
        LatLng offset = SphericalUtil.computeOffset(LocationKt.toLatLng(location), radiusMeters * ((float) Math.sqrt(2.0f)), angle);
        Intrinsics.d(offset, "SphericalUtil.computeOff\u2026.0f),\n        angle\n    )");
        return LocationKt.fromLatLng(offset);
    }
}
