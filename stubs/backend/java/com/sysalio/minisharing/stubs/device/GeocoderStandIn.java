// Stand-in for the platform's geocoding service: a Robolectric shadow of Geocoder over the Places stand-in's address list.
package com.sysalio.minisharing.stubs.device;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.AddressList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the platform's geocoding service (an outside service; Robolectric's geocoder waits 15 s for a name
 * lookup and fails): a Robolectric shadow of {@link Geocoder}, named for every run in
 * {@code src/test/resources/robolectric.properties}. It knows the addresses of the Places stand-in's list
 * ({@link AddressList}): a name finds the entries it matches as Places does, a point is named by the nearest entry.
 * Each address has its entry's street, number, postal code, city, country and coordinates; countries are named in
 * the default locale, as the platform does.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (AddressList.Entry entry : AddressList.matching(name)) {
            if (found.size() < maxResults) {
                found.add(address(entry));
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        found.add(address(AddressList.nearest(new LatLng(latitude, longitude))));
        return found;
    }

    private static Address address(AddressList.Entry entry) {
        Address address = new Address(Locale.getDefault());
        address.setThoroughfare(entry.street);
        address.setSubThoroughfare(entry.number);
        address.setPostalCode(entry.postalCode);
        address.setLocality(entry.city);
        address.setCountryName(new Locale("", entry.countryCode).getDisplayCountry());
        address.setCountryCode(entry.countryCode);
        address.setLatitude(entry.latLng.latitude);
        address.setLongitude(entry.latLng.longitude);
        return address;
    }
}
