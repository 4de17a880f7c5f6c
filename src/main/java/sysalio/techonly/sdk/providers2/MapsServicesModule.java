/*
 * Builds the map-related services: a MapChecksService from a supplied Retrofit, a directions
 * RouteProvider on its own HTTP stack, and an AddressSearch over a Places client and a Geocoder.
 * The methods share no state, and each call returns newly built objects.
 */
package sysalio.techonly.sdk.providers2;

import android.location.Geocoder;

import okhttp3.OkHttpClient;
import sysalio.techonly.sdk.directions.DirectionsApi;
import retrofit2.Retrofit;
import sysalio.techonly.sdk.mapchecks.MapChecksService;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.address.AddressSearch;
import sysalio.techonly.sdk.address.PlacesAddressSearch;
import sysalio.techonly.sdk.directions.DirectionsRouteRepository;
import sysalio.techonly.sdk.route.RouteProvider;
import sysalio.techonly.sdk.reactive.u;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.concurrent.TimeUnit;

public final class MapsServicesModule {
  public final MapChecksService provideMapChecksService(Retrofit retrofit) {
    k.e(retrofit, "retrofit");
    // Uses the caller's Retrofit as it is, so the base URL, client and converters configured there
    // also apply to MapChecksService calls.
    Object service = retrofit.create(MapChecksService.class);
    k.d(service, "retrofit.create(MapChecksService::class.java)");
    return (MapChecksService) service;
  }

  public final RouteProvider provideDirectionsApi(HeaderInterceptor headersInterceptor, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor, u networkScheduler, String googleDirectionApiProxyBaseURL) {
    k.e(headersInterceptor, "headersInterceptor");
    k.e(chuckInterceptor, "chuckInterceptor");
    k.e(networkScheduler, "networkScheduler");
    k.e(googleDirectionApiProxyBaseURL, "googleDirectionApiProxyBaseURL");
    // A separate client is built here, so the 20-second connect, read and write timeouts and the
    // two interceptors below affect only directions requests.
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    httpClientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
    httpClientBuilder.readTimeout(20L, TimeUnit.SECONDS);
    httpClientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
    // OkHttp invokes application interceptors in the order they were added, so the Chuck
    // interceptor sees each request after the header interceptor has handled it.
    httpClientBuilder.addInterceptor(headersInterceptor);
    httpClientBuilder.addInterceptor(chuckInterceptor);
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // Retrofit requires a base URL before build and throws if a base URL with path segments does
    // not end in a slash.
    retrofitBuilder.baseUrl(googleDirectionApiProxyBaseURL);
    retrofitBuilder.client(httpClientBuilder.build());
    retrofitBuilder.addConverterFactory(sysalio.techonly.sdk.jh.a.f());
    retrofitBuilder.addCallAdapterFactory(sysalio.techonly.sdk.ih.h.e(sysalio.techonly.sdk.we.a.c()));
    Retrofit retrofit = retrofitBuilder.build();
    Object mapsDirectionsApi = retrofit.create(DirectionsApi.class);
    k.d(mapsDirectionsApi, "mapsDirectionsApi");
    // The repository pairs the generated DirectionsApi with the injected scheduler.
    return new DirectionsRouteRepository((DirectionsApi) mapsDirectionsApi, networkScheduler);
  }

  public final AddressSearch providePlacesApi(PlacesClient placesClient, Geocoder geocoder) {
    k.e(placesClient, "placesClient");
    k.e(geocoder, "geocoder");
    return new PlacesAddressSearch(placesClient, geocoder);
  }
}
