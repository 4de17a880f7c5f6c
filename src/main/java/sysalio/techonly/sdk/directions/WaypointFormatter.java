/*
 * Formats a location as its latitude, a comma and its longitude for the directions query.
 * joinWaypoints passes the list, the delimiter and LocationLabelMapper to m.Q, and getRoute
 * supplies "|" as the delimiter.
 */
package sysalio.techonly.sdk.directions;

import sysalio.techonly.sdk.bf.m;

import com.garvevik.mtools.map.businesslayer.model.Location;

import java.util.List;

public final class WaypointFormatter {
    private static final String formatCoordinates(Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }

    public static final String formatLocation(Location location) {
        return formatCoordinates(location);
    }

    static final String joinWaypoints(List<Location> list, String delimiter) {
        String joined;
        joined = m.Q(list, delimiter, null, null, 0, null, LocationLabelMapper.INSTANCE, 30, null);
        return joined;
    }
}
