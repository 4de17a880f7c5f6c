package sysalio.techonly.sdk.routing;

import sysalio.techonly.sdk.reactive.Single;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.route.RouteProvider;

import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.route.model.Route;
import com.garvevik.mtools.map.businesslayer.route.model.RouteType;

import java.util.List;

/**
 * A source of routes. getRoute is the request; find, the name RouteViewModel uses, is the same
 * request.
 */
public interface RouteRepository extends RouteProvider {
    Single<Route> getRoute(Location origin, Location destination, RouteType routeType, List<Location> wayPoints);

    @Override
    default v<Route> find(Location origin, Location destination, RouteType routeType, List<Location> wayPoints) {
        return new v<>(getRoute(origin, destination, routeType, wayPoints));
    }
}
