/*
 * Adapts WaypointFormatter.formatLocation to a one-argument Kotlin function, so joinWaypoints can
 * turn each waypoint into its "lat,lng" text. The single INSTANCE is shared, and super(1) declares
 * an arity of one.
 */
package sysalio.techonly.sdk.directions;

import sysalio.techonly.sdk.lf.Function1;
import sysalio.techonly.sdk.mf.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.garvevik.mtools.map.businesslayer.model.Location;

final class LocationLabelMapper extends Lambda<CharSequence> implements Function1<Location, CharSequence> {
    public static final LocationLabelMapper INSTANCE = new LocationLabelMapper();

    LocationLabelMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(Location location) {
        Intrinsics.e(location, "it");
        return WaypointFormatter.formatLocation(location);
    }
}
