/*
 * Immutable description of one route request: origin, destination, way points, travel mode,
 * whether the map zooms to the route, and an optional display config. The primary constructor runs
 * a named check on every reference argument except routeDisplayConfig, then stores them. The
 * synthetic constructor picks defaults from a bit mask before delegating to it. equals and
 * hashCode both walk all seven fields in constructor order, so the identifier counts toward
 * equality just like the route data.
 */
package com.garvevik.mtools.map.ui.generalmap.model;

import sysalio.techonly.sdk.bf.m;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.route.model.RouteType;

import java.util.List;
import java.util.UUID;

public final class RouteSettings {

    private final boolean autoZoomToRoute;
    /**
     * Takes part in equals, so two settings built through the defaults constructor with bit 1 set
     * get separate random UUID strings and normally compare unequal even when every route field
     * matches.
     */
    private final String identifier;
    private final Location routeDestination;
    private final RouteDisplayConfig routeDisplayConfig;
    private final Location routeOrigin;
    private final RouteType routeType;
    /**
     * Stored as the caller's list object, so later changes to that list show through getWayPoints.
     */
    private final List<Location> wayPoints;

    /**
     * routeDisplayConfig is the one reference parameter left unchecked, so null is accepted here
     * and preserved by equals, hashCode and toString.
     */
    public RouteSettings(String identifier, Location routeOrigin, Location routeDestination, RouteType routeType, List<Location> wayPoints, boolean autoZoomToRoute, RouteDisplayConfig routeDisplayConfig) {
        k.e(identifier, "identifier");
        k.e(routeOrigin, "routeOrigin");
        k.e(routeDestination, "routeDestination");
        k.e(routeType, "routeType");
        k.e(wayPoints, "wayPoints");
        this.identifier = identifier;
        this.routeOrigin = routeOrigin;
        this.routeDestination = routeDestination;
        this.routeType = routeType;
        this.wayPoints = wayPoints;
        this.autoZoomToRoute = autoZoomToRoute;
        this.routeDisplayConfig = routeDisplayConfig;
    }

    public final boolean getAutoZoomToRoute() {
        return this.autoZoomToRoute;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final Location getRouteDestination() {
        return this.routeDestination;
    }

    public final RouteDisplayConfig getRouteDisplayConfig() {
        return this.routeDisplayConfig;
    }

    public final Location getRouteOrigin() {
        return this.routeOrigin;
    }

    public final RouteType getRouteType() {
        return this.routeType;
    }

    public final List<Location> getWayPoints() {
        return this.wayPoints;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public /* synthetic */ RouteSettings(String identifier, Location routeOrigin, Location routeDestination, RouteType routeType, List wayPoints, boolean autoZoomToRoute, RouteDisplayConfig routeDisplayConfig, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 1, 8, 0x10 and 0x40 are read, so origin, destination and autoZoomToRoute
        // always come from the arguments. For a mask of 0x19 the identifier becomes a fresh UUID
        // string, the type becomes DRIVING and the way points come from m.f(), while the passed
        // display config is kept.
        this((defaultsMask & 1) != 0 ? UUID.randomUUID().toString() : identifier, routeOrigin, routeDestination,
                (defaultsMask & 8) != 0 ? RouteType.DRIVING : routeType, (defaultsMask & 0x10) != 0 ? m.f() : wayPoints,
                autoZoomToRoute, (defaultsMask & 0x40) != 0 ? null : routeDisplayConfig);
    }

    @Override
    public boolean equals(Object obj) {
        // An identity match returns true at once; otherwise the object must be a RouteSettings,
        // the five reference fields are compared first, and only then the zoom flag and display
        // config.
        if (this != obj) {
            if (obj instanceof RouteSettings) {
                RouteSettings routeSettings = (RouteSettings) obj;
                if (k.a(this.identifier, routeSettings.identifier) && k.a(this.routeOrigin, routeSettings.routeOrigin) && k.a(this.routeDestination, routeSettings.routeDestination) && k.a(this.routeType, routeSettings.routeType) && k.a(this.wayPoints, routeSettings.wayPoints)) {
                    if (!(this.autoZoomToRoute == routeSettings.autoZoomToRoute) || !k.a(this.routeDisplayConfig, routeSettings.routeDisplayConfig)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String identifier = this.identifier;
        int i = 0;
        // Multiply-by-31 chain with null adding 0 and the flag adding 1 or 0; e.g. with
        // autoZoomToRoute true and no display config the last steps give (wayPointsHash + 1) * 31
        // + 0.
        int hashCode = (identifier != null ? identifier.hashCode() : 0) * 31;
        Location routeOrigin = this.routeOrigin;
        int originHash = (hashCode + (routeOrigin != null ? routeOrigin.hashCode() : 0)) * 31;
        Location routeDestination = this.routeDestination;
        int destinationHash = (originHash + (routeDestination != null ? routeDestination.hashCode() : 0)) * 31;
        RouteType routeType = this.routeType;
        int typeHash = (destinationHash + (routeType != null ? routeType.hashCode() : 0)) * 31;
        List<Location> wayPoints = this.wayPoints;
        int wayPointsHash = (typeHash + (wayPoints != null ? wayPoints.hashCode() : 0)) * 31;
        boolean autoZoomToRoute = this.autoZoomToRoute;
        int i2 = 0;
        if (autoZoomToRoute) {
            i2 = 1;
        }
        int i3 = (wayPointsHash + i2) * 31;
        RouteDisplayConfig routeDisplayConfig = this.routeDisplayConfig;
        if (routeDisplayConfig != null) {
            i = routeDisplayConfig.hashCode();
        }
        return i3 + i;
    }

    @Override
    public String toString() {
        return "RouteSettings(identifier=" + this.identifier + ", routeOrigin=" + this.routeOrigin + ", routeDestination=" + this.routeDestination + ", routeType=" + this.routeType + ", wayPoints=" + this.wayPoints + ", autoZoomToRoute=" + this.autoZoomToRoute + ", routeDisplayConfig=" + this.routeDisplayConfig + ")";
    }
}
