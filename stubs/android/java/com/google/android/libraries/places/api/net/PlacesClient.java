// Stand-in for Google Places SDK's PlacesClient (not served by the registry): the calls the app makes.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/** Place search; each call answers through a Play services Task. */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
