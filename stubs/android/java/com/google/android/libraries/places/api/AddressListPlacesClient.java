// Stand-in for Google Places SDK's PlacesClient implementation: autocomplete and place lookup over the shipped address list.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers from a list of known places. A place is predicted when every word of the query starts a word of its name or
 * address (case and accents ignored); a country limits the places to that country; places inside the location bias
 * come first, then the ones nearest the origin. At most {@link #MAX_PREDICTIONS} predictions are returned.
 */
final class AddressListPlacesClient implements PlacesClient {
    static final int MAX_PREDICTIONS = 5;
    private static final double EARTH_RADIUS_METERS = 6371009.0d;

    private final List<AddressList.Entry> entries;

    AddressListPlacesClient(List<AddressList.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<String> words = words(request.getQuery() == null ? "" : request.getQuery());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (words.isEmpty()) {
            // Here and in fetchPlace, the Task is already complete when it is returned. The Places
            // SDK completes it only after Google's servers answer.
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
        }
        String country = request.getCountry();
        List<AddressList.Entry> found = new ArrayList<>();
        for (AddressList.Entry entry : entries) {
            if (country != null && !country.equalsIgnoreCase(entry.countryCode)) {
                continue;
            }
            if (entry.matches(words)) {
                found.add(entry);
            }
        }
        RectangularBounds bias = request.getLocationBias();
        LatLng origin = request.getOrigin();
        Collections.sort(found, Comparator
                .comparing((AddressList.Entry entry) -> bias != null && !contains(bias, entry.latLng))
                .thenComparingDouble(entry -> origin == null ? 0d : distanceMeters(origin, entry.latLng)));
        for (AddressList.Entry entry : found.subList(0, Math.min(MAX_PREDICTIONS, found.size()))) {
            predictions.add(AutocompletePrediction.newInstance(entry.id, entry.name, matches(words, entry.name),
                    entry.address, matches(words, entry.address), entry.types));
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (AddressList.Entry entry : entries) {
            if (entry.id.equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                // Only the name and the location can be filled in. The SDK's Place carries many
                // more fields, such as the address and the types, and this stub never sets them.
                Place place = Place.newInstance(
                        fields.contains(Place.Field.NAME) ? entry.name : null,
                        fields.contains(Place.Field.LAT_LNG) ? entry.latLng : null);
                return Tasks.forResult(FetchPlaceResponse.newInstance(place));
            }
        }
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    /** Lower-case words of a text, accents removed (e.g. "München 8" gives "munchen", "8"). */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : fold(text).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static boolean matchesAll(List<String> queryWords, String text) {
        List<String> textWords = words(text);
        for (String queryWord : queryWords) {
            boolean found = false;
            for (String textWord : textWords) {
                if (textWord.startsWith(queryWord)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** [start, end) ranges of the text that a query word matches at the start of one of the text's words. */
    private static List<int[]> matches(List<String> queryWords, String text) {
        // Accents are removed one character at a time, so indexes in the folded text are indexes in the text.
        StringBuilder foldedChars = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            String c = fold(text.substring(i, i + 1));
            foldedChars.append(c.length() == 1 ? c.charAt(0) : text.charAt(i));
        }
        String folded = foldedChars.toString();
        List<int[]> ranges = new ArrayList<>();
        for (int start = 0; start < folded.length(); start++) {
            boolean wordStart = Character.isLetterOrDigit(folded.charAt(start))
                    && (start == 0 || !Character.isLetterOrDigit(folded.charAt(start - 1)));
            if (!wordStart) {
                continue;
            }
            int longest = 0;
            for (String queryWord : queryWords) {
                if (folded.startsWith(queryWord, start) && queryWord.length() > longest) {
                    longest = queryWord.length();
                }
            }
            if (longest > 0) {
                ranges.add(new int[]{start, start + longest});
            }
        }
        return ranges;
    }

    private static boolean contains(RectangularBounds bounds, LatLng point) {
        LatLng sw = bounds.getSouthwest();
        LatLng ne = bounds.getNortheast();
        boolean inLatitude = sw.latitude <= point.latitude && point.latitude <= ne.latitude;
        boolean inLongitude = sw.longitude <= ne.longitude
                ? sw.longitude <= point.longitude && point.longitude <= ne.longitude
                : sw.longitude <= point.longitude || point.longitude <= ne.longitude;
        return inLatitude && inLongitude;
    }

    /** Great-circle distance (haversine). */
    static double distanceMeters(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1d, Math.sqrt(a)));
    }
}
