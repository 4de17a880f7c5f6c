/*
 * Declares the Retrofit call for the relative path directions/json, which sends origin,
 * destination, language, mode and waypoints as query parameters and returns a Single of the parsed
 * response.
 */
package sysalio.techonly.sdk.directions;

import retrofit2.http.GET;
import retrofit2.http.Query;
import sysalio.techonly.sdk.reactive.Single;

import com.garvevik.mtools.map.datalayer.routing.googledirections.model.GoogleDirectionResponseNm;

public interface DirectionsApi {
    @GET("directions/json")
    Single<GoogleDirectionResponseNm> getRoute(@Query("origin") String origin, @Query("destination") String destination, @Query("language") String language, @Query("mode") String mode, @Query("waypoints") String waypoints);
}
