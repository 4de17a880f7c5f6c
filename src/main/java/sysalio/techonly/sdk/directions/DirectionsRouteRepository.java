/*
 * Fetches a route from the directions service and turns the reply into a Route. getRoute formats
 * the endpoints and waypoints with WaypointFormatter and picks the travel mode from the RouteType.
 * Its Function checks the reply status through DirectionsStatus and, on OK, hands the reply to
 * buildRoute, which reads the first leg's duration and decodes each route's overview polyline with
 * decodePolyline.
 */
package sysalio.techonly.sdk.directions;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.routing.RouteRepository;
import io.reactivex.Scheduler;
import sysalio.techonly.sdk.reactive.Single;

import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.route.model.Route;
import com.garvevik.mtools.map.businesslayer.route.model.RouteType;
import com.garvevik.mtools.map.businesslayer.route.model.RouteTypeKt;
import com.garvevik.mtools.map.datalayer.routing.googledirections.model.GoogleDirectionResponseNm;
import com.garvevik.mtools.map.datalayer.routing.googledirections.model.GoogleDirectionsLegNm;
import com.garvevik.mtools.map.datalayer.routing.googledirections.model.GoogleDirectionsMapsRouteNm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DirectionsRouteRepository implements RouteRepository {
    /**
     * Both are set once in the constructor: mapClient sends the request, and networkScheduler is
     * handed to the request chain in getRoute.
     */
    private final DirectionsApi mapClient;
    private final Scheduler networkScheduler;

    public DirectionsRouteRepository(DirectionsApi directionsApi, Scheduler scheduler) {
        Intrinsics.e(directionsApi, "mapClient");
        Intrinsics.e(scheduler, "networkScheduler");
        this.mapClient = directionsApi;
        this.networkScheduler = scheduler;
    }

    public static final Route routeFromResponse(DirectionsRouteRepository repository, Location origin, Location destination, RouteType routeType, GoogleDirectionResponseNm directionsResponse) {
        return repository.buildRoute(origin, destination, routeType, directionsResponse);
    }

    private final Route buildRoute(Location origin, Location destination, RouteType routeType, GoogleDirectionResponseNm directionsResponse) {
        List<GoogleDirectionsMapsRouteNm> routes = directionsResponse.getRoutes();
        ArrayList<Location> locations = new ArrayList<>();
        // The Route gets -1 when the reply has no routes or the first route has no legs; only the
        // first leg of the first route is ever read for the duration.
        long duration = -1;
        if (!routes.isEmpty()) {
            List<GoogleDirectionsLegNm> legs = routes.get(0).getLegs();
            if (!legs.isEmpty()) {
                duration = legs.get(0).getDuration().getValue();
            }
            // Points of every route are appended in order, so two routes give one list with the
            // first route's points followed by the second's.
            for (GoogleDirectionsMapsRouteNm route : routes) {
                locations.addAll(decodePolyline(route.getOverviewPolyline().getPoints()));
            }
        }
        return new Route(origin, destination, locations, routeType, duration);
    }

    // Decodes an encoded polyline string into a list of locations.
    private final Collection<Location> decodePolyline(String encoded) {
        // These are running totals in units of 1e-5 degree, because each encoded pair is a delta
        // from the previous point in Google's encoded polyline format.
        int index = 0;
        int latitude = 0;
        int longitude = 0;
        ArrayList<Location> locations = new ArrayList<>();
        while (index < encoded.length()) {
            int latitudeResult = 0;
            int latitudeShift = 0;
            while (true) {
                // Each character minus '?' (63) is a chunk: bits 0-4 are data, placed five bits
                // higher each round, and bit 5 (value 32) means more chunks follow. For example,
                // 'A' (65) gives chunk 2, which is below 32 and so ends the value as 2. charAt
                // throws if the string ends inside a value.
                int chunk = encoded.charAt(index) - '?';
                index++;
                latitudeResult |= (chunk & 31) << latitudeShift;
                latitudeShift += 5;
                if (chunk < 32) {
                    break;
                }
            }
            // The low bit carries the sign: an even r adds r/2 and an odd r adds ~(r>>1), so 2
            // adds 1 and 3 adds -2.
            latitude += (latitudeResult & 1) != 0 ? ~(latitudeResult >> 1) : latitudeResult >> 1;
            int longitudeResult = 0;
            int longitudeShift = 0;
            while (true) {
                int chunk = encoded.charAt(index) - '?';
                index++;
                longitudeResult |= (chunk & 31) << longitudeShift;
                longitudeShift += 5;
                if (chunk < 32) {
                    break;
                }
            }
            longitude += (longitudeResult & 1) != 0 ? ~(longitudeResult >> 1) : longitudeResult >> 1;
            // Dividing by 100000 turns the total back into degrees, so 3850000 becomes 38.5; an
            // empty string yields an empty list.
            locations.add(new Location(latitude / 100000.0d, longitude / 100000.0d, 0.0f, 4, null));
        }
        return locations;
    }

    @Override
    public Single<Route> getRoute(Location origin, Location destination, RouteType routeType, List<Location> wayPoints) {
        Intrinsics.e(origin, "origin");
        Intrinsics.e(destination, "destination");
        Intrinsics.e(routeType, "routeType");
        Intrinsics.e(wayPoints, "wayPoints");
        // Endpoints go out as "lat,lng" text, the language is fixed to "en", the mode comes from
        // the RouteType, and waypoints are joined with "|".
        Single<Route> routeSingle = this.mapClient.getRoute(WaypointFormatter.formatLocation(origin), WaypointFormatter.formatLocation(destination), "en", RouteTypeKt.toTravelModeNm(routeType).getValue(), WaypointFormatter.joinWaypoints(wayPoints, "|")).M(this.networkScheduler).z(new Function<GoogleDirectionResponseNm, Route>() {
                @Override
                public final Route apply(GoogleDirectionResponseNm directionsResponse) throws Exception {
                    Intrinsics.e(directionsResponse, "directionsResponse");
                    // A null or unrecognised status maps to UNKNOWN_ERROR, so the request takes
                    // the throw branch with that constant's message.
                    DirectionsStatus status = DirectionsStatus.Companion.fromValue(directionsResponse.getStatus());
                    if (status == DirectionsStatus.OK) {
                        return DirectionsRouteRepository.routeFromResponse(DirectionsRouteRepository.this, origin, destination, routeType, directionsResponse);
                    }
                    throw new Exception(status.getMessage());
                }
            });
        Intrinsics.d(routeSingle, "mapClient.getRoute(\n    …          }\n            }");
        return routeSingle;
    }
}
