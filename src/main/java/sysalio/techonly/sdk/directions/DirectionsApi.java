package sysalio.techonly.sdk.directions;

import sysalio.techonly.sdk.lh.e;
import sysalio.techonly.sdk.lh.r;
import sysalio.techonly.sdk.reactive.Single;

import com.garvevik.mtools.map.datalayer.routing.googledirections.model.GoogleDirectionResponseNm;

/**
 * The response status is not checked here; DirectionsRouteRepository turns any non-OK status into
 * an error.
 */
public interface DirectionsApi {
    @e("directions/json")
    Single<GoogleDirectionResponseNm> getRoute(@r("origin") String origin, @r("destination") String destination, @r("language") String language, @r("mode") String mode, @r("waypoints") String waypoints);
}
