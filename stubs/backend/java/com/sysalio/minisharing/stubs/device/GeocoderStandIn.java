// Stand-in for the platform's geocoding service: a Robolectric shadow of Geocoder that knows a few addresses.
package com.sysalio.minisharing.stubs.device;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the platform's geocoding service (an outside service; Robolectric's geocoder waits 15 s for a name
 * lookup and fails): a Robolectric shadow of {@link Geocoder}, named by the tests that use it with
 * {@code @Config(shadows = GeocoderStandIn.class)}. It knows a few addresses in Munich; a name finds those whose street
 * it contains, a point is named by the nearest one. Countries are named in the default locale, as the platform does.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
    private static final Object[][] PLACES = {
            {"Marienplatz", "8", "80331", 48.1374, 11.5755},
            {"Leopoldstraße", "77", "80802", 48.1620, 11.5860},
    };

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            String street = ((String) place[0]).toLowerCase(Locale.ROOT);
            if (found.size() < maxResults && name.toLowerCase(Locale.ROOT).contains(street)) {
                found.add(address(place, (double) place[3], (double) place[4]));
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Object[] nearest = PLACES[0];
        for (Object[] place : PLACES) {
            if (Math.hypot((double) place[3] - latitude, (double) place[4] - longitude)
                    < Math.hypot((double) nearest[3] - latitude, (double) nearest[4] - longitude)) {
                nearest = place;
            }
        }
        List<Address> found = new ArrayList<>();
        found.add(address(nearest, latitude, longitude));
        return found;
    }

    private static Address address(Object[] place, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setThoroughfare((String) place[0]);
        address.setSubThoroughfare((String) place[1]);
        address.setPostalCode((String) place[2]);
        address.setLocality("München");
        address.setCountryName(new Locale("", "DE").getDisplayCountry());
        address.setCountryCode("DE");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}
