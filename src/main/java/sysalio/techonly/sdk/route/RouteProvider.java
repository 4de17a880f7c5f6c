package sysalio.techonly.sdk.route;

import sysalio.techonly.sdk.reactive.v;

import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.route.model.Route;
import com.garvevik.mtools.map.businesslayer.route.model.RouteType;

import java.util.List;

/**
 * Finds the route from origin to destination through the given waypoints, as RouteViewModel asks
 * for it. Implemented by every RouteRepository.
 */
public interface RouteProvider {
    v<Route> find(Location origin, Location destination, RouteType routeType, List<Location> wayPoints);
}
