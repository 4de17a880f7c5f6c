/*
 * Implements address search using the Places client for autocomplete and place lookup, and the
 * Android Geocoder for address text and coordinates. Predictions come from a task whose two
 * listener classes fill a subject, and the subject is returned at once. Geocoding and reverse
 * geocoding run the Geocoder call inside a callback passed to v.i. Resolving a prediction first
 * fetches the place's coordinates and name, then feeds them to reverseGeocode. Both clients are
 * set once in the constructor and shared by every call; the static get methods give the anonymous
 * callbacks access to them.
 */
package sysalio.techonly.sdk.address;

import android.location.Address;
import android.location.Geocoder;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.reactive.w;
import sysalio.techonly.sdk.reactive.y;
import sysalio.techonly.sdk.reactive.z;
import sysalio.techonly.sdk.xe.d;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.maps.android.SphericalUtil;
import com.garvevik.mtools.map.businesslayer.model.AddressKt;
import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.model.LocationKt;
import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import java.io.IOException;
import java.util.List;

public final class PlacesAddressSearch implements AddressSearch {

    private final PlacesClient placesClient;
    private final Geocoder geocoder;

    public PlacesAddressSearch(PlacesClient placesClient, Geocoder geoCoder) {
        k.e(placesClient, "placesClient");
        k.e(geoCoder, "geoCoder");
        this.placesClient = placesClient;
        this.geocoder = geoCoder;
    }

    /**
     * Builds the bias box from two corners searchDistance metres from the center, toward headings
     * 45 (north-east) and 225 (south-west). With 10000 m the half-diagonal is 10 km, so the box is
     * roughly 10000 × √2 ≈ 14142 m on a side.
     */
    private final LatLngBounds createSearchBounds(LatLng searchCenter) {
        return LatLngBounds.builder().include(
                SphericalUtil.computeOffset(searchCenter, searchDistance, 45.0d)).include(
                SphericalUtil.computeOffset(searchCenter, searchDistance, 225.0d)).build();
    }

    /**
     * Asks the Geocoder for at most MAX_ADDRESS_RESULTS entries and passes any IOException up to
     * the caller. The value that m.L takes from the list may be null, and reverseGeocode checks
     * for that.
     */
    private final Address reverseGeocodeBlocking(double latitude, double longitude) throws IOException {
        List<Address> resultList = this.geocoder.getFromLocation(latitude, longitude, MAX_ADDRESS_RESULTS);
        k.d(resultList, "geoCoder.getFromLocation\u2026ADDRESS_RESULTS\n        )");
        return (Address) m.L(resultList);
    }

    /**
     * Returns the subject straight away; the autocomplete request is started by this call, not by
     * subscribing, and the two task listeners later hand it the list or the failure.
     */
    @Override
    public v<List<PredictedAddress>> predictAddresses(final String query, final String countryCode, final Location searchLocation) {
        k.e(query, "query");
        // With no searchLocation, both the origin and the location bias stay null, so the request
        // carries neither. A null countryCode is likewise passed on as null.
        final LatLng searchCenter = searchLocation != null ? LocationKt.toLatLng(searchLocation) : null;
        RectangularBounds nearbySearchBounds = searchCenter != null ? RectangularBounds.newInstance(createSearchBounds(searchCenter)) : null;
        final Task<FindAutocompletePredictionsResponse> searchTask = this.placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder().setCountry(countryCode).setLocationBias(nearbySearchBounds).setOrigin(searchCenter).setQuery(query).build());
        k.d(searchTask, "placesClient.findAutocom\u2026       .build()\n        )");
        final d subject = d.Y();
        k.d(subject, "SingleSubject.create<List<PredictedAddress>>()");
        searchTask.addOnSuccessListener(new PredictionsSuccessListener(subject));
        searchTask.addOnFailureListener(new PredictionsFailureListener(subject));
        return (v<List<PredictedAddress>>) subject;
    }

    /**
     * Looks up at most one match for the text inside the callback given to v.i. A match becomes an
     * Address with a null name. No match is reported through emitter.a as an
     * IllegalArgumentException. An IOException from getFromLocationName is thrown out of the
     * callback.
     */
    @Override
    public v<com.garvevik.mtools.map.businesslayer.model.Address> geocodeAddress(final String addressString) {
        k.e(addressString, "addressString");
        v<com.garvevik.mtools.map.businesslayer.model.Address> result = v.i(new y<com.garvevik.mtools.map.businesslayer.model.Address>() {
            @Override
            public final void a(w<com.garvevik.mtools.map.businesslayer.model.Address> emitter) throws IOException {
                k.e(emitter, "emitter");
                List<Address> resultList = PlacesAddressSearch.getGeocoder(PlacesAddressSearch.this).getFromLocationName(addressString, 1);
                k.d(resultList, "resultList");
                Address address = m.L(resultList);
                if (address != null) {
                    emitter.onSuccess(AddressKt.toCompleteAddress(address, null));
                } else {
                    emitter.a(new IllegalArgumentException("no address for given name"));
                }
            }
        });
        k.d(result, "Single.create { emitter \u2026)\n            }\n        }");
        return result;
    }

    /**
     * Works like geocodeAddress, but by coordinates. The name argument, which may be null as in
     * the AddressSearch defaults helper, is attached to the converted address. An empty result is
     * reported through emitter.b as a NullPointerException.
     */
    @Override
    public v<com.garvevik.mtools.map.businesslayer.model.Address> reverseGeocode(final double latitude, final double longitude, final String name) {
        v<com.garvevik.mtools.map.businesslayer.model.Address> result = v.i(new y<com.garvevik.mtools.map.businesslayer.model.Address>() {
            @Override
            public final void a(w<com.garvevik.mtools.map.businesslayer.model.Address> emitter) throws IOException {
                k.e(emitter, "emitter");
                Address addressResult = PlacesAddressSearch.geocodeCoordinates(PlacesAddressSearch.this, latitude, longitude);
                com.garvevik.mtools.map.businesslayer.model.Address completeAddress = addressResult != null ? AddressKt.toCompleteAddress(addressResult, name) : null;
                if (completeAddress != null) {
                    emitter.onSuccess(completeAddress);
                } else {
                    emitter.b(new NullPointerException("Address is null"));
                }
            }
        });
        k.d(result, "Single.create { emitter \u2026)\n            }\n        }");
        return result;
    }


    /**
     * Runs in two steps. The first single wraps a fetchPlace task for the prediction's place id.
     * The function passed to u then turns that response into a reverseGeocode of the place's
     * coordinates, carrying the place's name. The final Address therefore has the Geocoder's
     * address parts plus the Places name.
     */
    @Override
    public v<com.garvevik.mtools.map.businesslayer.model.Address> resolvePredictedAddress(final PredictedAddress predictedAddress) {

        k.e(predictedAddress, "predictedAddress");
        v<com.garvevik.mtools.map.businesslayer.model.Address> result = v.i(new y<FetchPlaceResponse>() {
            @Override
            public final void a(w<FetchPlaceResponse> single) {
                k.e(single, "single");
                // Only LAT_LNG and NAME are requested, and these are the only place fields read in
                // the step below; other fields of the returned Place are left unset.
                Task task = PlacesAddressSearch.getPlacesClient(PlacesAddressSearch.this).fetchPlace(FetchPlaceRequest.newInstance(predictedAddress.getPlaceId(),
                        m.i(new Place.Field[]{Place.Field.LAT_LNG, Place.Field.NAME})));
                k.d(task, "placesClient.fetchPlace(\u2026          )\n            )");
                // The listeners forward a non-null response, or any failure, to this single's
                // observer; a null response becomes a NullPointerException.
                task.addOnSuccessListener(new FetchPlaceSuccessListener(single));
                task.addOnFailureListener(new FetchPlaceFailureListener(single));

            }
        }).u(new h<FetchPlaceResponse, z<? extends com.garvevik.mtools.map.businesslayer.model.Address>>() {
            @Override
            public final z<? extends com.garvevik.mtools.map.businesslayer.model.Address> apply(FetchPlaceResponse fetchPlaceResponse) {
                k.e(fetchPlaceResponse, "fetchPlaceResponse");
                Place place = fetchPlaceResponse.getPlace();
                k.d(place, "fetchPlaceResponse.place");
                LatLng location = place.getLatLng();
                // A place without coordinates cannot be reverse geocoded, so in that case apply
                // throws an IllegalArgumentException instead of returning a single.
                if (location != null) {
                    PlacesAddressSearch placesAddressSearch = PlacesAddressSearch.this;
                    double latitude = location.latitude;
                    double longitude = location.longitude;
                    Place resolvedPlace = fetchPlaceResponse.getPlace();
                    k.d(resolvedPlace, "fetchPlaceResponse.place");
                    return placesAddressSearch.reverseGeocode(latitude, longitude, resolvedPlace.getName());
                }
                throw new IllegalArgumentException("Sample Throw if null. ".toString());
            }
        });
        k.d(result, "Single.create<FetchPlace\u2026          )\n            }");
        return result;
    }

    /**
     * This static accessor and the two below take an instance, so the anonymous callbacks can
     * reach the private geocoder, the coordinate lookup and the places client.
     */
    public static final Geocoder getGeocoder(PlacesAddressSearch $this) {
        return $this.geocoder;
    }



    // Distance in meters from the search center to the corners of the search bounds
    private static final double searchDistance = 10000.0d;
    /**
     * Passed as maxResults to getFromLocation, so the Geocoder returns at most one address per
     * coordinate lookup.
     */
    private static final int MAX_ADDRESS_RESULTS = 1;



    public static final Address geocodeCoordinates(PlacesAddressSearch $this, double latitude, double longitude) throws IOException {
        return $this.reverseGeocodeBlocking(latitude, longitude);
    }

    public static final PlacesClient getPlacesClient(PlacesAddressSearch $this) {
        return $this.placesClient;
    }

}
