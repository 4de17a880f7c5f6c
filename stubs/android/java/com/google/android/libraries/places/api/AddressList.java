// Stand-in for Google's place database behind the Places SDK: the address list shipped in stubs/ (places.json).
package com.google.android.libraries.places.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The known places, read once from the JSON list beside this class (also the geocoder stand-in's addresses). */
public final class AddressList {

    /**
     * One known place: primary text (name or street and number), secondary text (the rest of the address), and the
     * address's parts.
     */
    public static final class Entry {
        final String id;
        final String name;
        final String address;
        public final String street;
        public final String number;
        public final String postalCode;
        public final String city;
        public final String countryCode;
        public final LatLng latLng;
        final List<Place.Type> types;

        Entry(String id, String name, String address, String street, String number, String postalCode, String city,
                String countryCode, LatLng latLng, List<Place.Type> types) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.street = street;
            this.number = number;
            this.postalCode = postalCode;
            this.city = city;
            this.countryCode = countryCode;
            this.latLng = latLng;
            this.types = types;
        }

        /** Whether each query word starts a word of the name or address, as Places predicts. */
        boolean matches(List<String> queryWords) {
            return AddressListPlacesClient.matchesAll(queryWords, name + " " + address);
        }
    }

    private static final String RESOURCE = "places.json";
    private static volatile List<Entry> shipped;

    private AddressList() {
    }

    public static List<Entry> shipped() {
        if (shipped == null) {
            synchronized (AddressList.class) {
                if (shipped == null) {
                    shipped = Collections.unmodifiableList(read());
                }
            }
        }
        return shipped;
    }

    /** The shipped places whose name or address has a word starting with each word of the query, as Places predicts. */
    public static List<Entry> matching(String query) {
        List<String> words = AddressListPlacesClient.words(query);
        List<Entry> found = new ArrayList<>();
        for (Entry entry : shipped()) {
            if (!words.isEmpty() && entry.matches(words)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The shipped place nearest to the point, by the great-circle distance Places ranks by. */
    public static Entry nearest(LatLng point) {
        return Collections.min(shipped(),
                Comparator.comparingDouble(entry -> AddressListPlacesClient.distanceMeters(point, entry.latLng)));
    }

    private static List<Entry> read() {
        try (InputStream in = AddressList.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Address list " + RESOURCE + " is missing from the classpath");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray places = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("places");
            List<Entry> entries = new ArrayList<>(places.length());
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                JSONArray typeNames = place.getJSONArray("types");
                List<Place.Type> types = new ArrayList<>(typeNames.length());
                for (int t = 0; t < typeNames.length(); t++) {
                    types.add(Place.Type.valueOf(typeNames.getString(t)));
                }
                entries.add(new Entry(place.getString("id"), place.getString("name"), place.getString("address"),
                        place.getString("street"), place.getString("number"), place.getString("postal_code"),
                        place.getString("city"), place.getString("country"),
                        new LatLng(place.getDouble("lat"), place.getDouble("lng")), Collections.unmodifiableList(types)));
            }
            return entries;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read address list " + RESOURCE, e);
        }
    }
}
