/*
 * Converts between the network location model, the business-layer MiniLocation types and the map
 * library's Address and Location. Country is kept as a code on MiniLocationAddressComponents but
 * as a name on Address. Both directions therefore scan CountryHelper's country list for the first
 * matching entry and fall back to null when nothing matches.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.helpers.CountryEntry;
import sysalio.techonly.sdk.helpers.CountryHelper;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.datalayer.model.MiniLocationAddressComponentsNm;
import com.garvevik.minisharing.datalayer.model.MiniLocationNm;
import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.Location;

public final class VehicleLocationKt {
    public static final Address toAddress(MiniLocationAddressComponents $this$toAddress, Location location) {
        Intrinsics.e($this$toAddress, "$this$toAddress");
        Intrinsics.e(location, "location");
        CountryEntry it$iv$iv = null;
        // Linear scan that stops at the first entry whose code equals the component's country
        // code; a code not in the list leaves the address without a country name.
        for (CountryEntry t$iv$iv : CountryHelper.INSTANCE.listCountries()) {
            if (Intrinsics.a(t$iv$iv.getIso3166v2Code(), $this$toAddress.getCountryCode())) {
                it$iv$iv = t$iv$iv;
                break;
            }
        }
        CountryEntry originCountry = it$iv$iv;
        return new Address(location, null, null, $this$toAddress.getStreet(), $this$toAddress.getNumber(), originCountry != null ? originCountry.getCountryName() : null, $this$toAddress.getCity(), $this$toAddress.getZipCode(), null, 262, null);
    }

    public static final MiniLocation toMiniLocation(MiniLocationNm $this$toBm) {
        // The cast to int truncates toward zero, so lat 0.0009 with lng -0.0005 gives 0 and 0 and
        // returns null. A latitude of 0.002 gives 2 and keeps the point even when lng is exactly
        // 0.
        Intrinsics.e($this$toBm, "$this$toBm");
        // A position that rounds to (0, 0) is treated as no location.
        if (((int) ($this$toBm.getLat() * ((double) 1000))) == 0 && ((int) ($this$toBm.getLng() * ((double) 1000))) == 0) {
            return null;
        }
        // The address is optional: a missing network address still yields a MiniLocation, just
        // with null address components.
        MiniLocationAddressComponentsNm address = $this$toBm.getAddress();
        return new MiniLocation($this$toBm.getLat(), $this$toBm.getLng(), address != null ? toMiniLocationAddressComponents(address) : null);
    }

    public static final MiniLocationAddressComponents toMiniLocationAddressComponents(MiniLocationAddressComponentsNm $this$toBm) {
        Intrinsics.e($this$toBm, "$this$toBm");
        return new MiniLocationAddressComponents($this$toBm.getCity(), $this$toBm.getCountryCode(), $this$toBm.getNumber(), $this$toBm.getStreet(), $this$toBm.getZipCode());
    }

    public static final Location toLocation(MiniLocation $this$toLocation) {
        Intrinsics.e($this$toLocation, "$this$toLocation");
        return new Location($this$toLocation.getLat(), $this$toLocation.getLng(), 0.0f, 4, null);
    }

    public static final MiniLocationAddressComponents toMiniSharingAddressComponents(Address $this$toMiniSharingAddressComponents) {
        Intrinsics.e($this$toMiniSharingAddressComponents, "$this$toMiniSharingAddressComponents");
        String city = $this$toMiniSharingAddressComponents.getCityName();
        CountryEntry match = null;
        // Reverse lookup by exact country name, so the name on the Address must equal the list's
        // spelling, otherwise the country code comes out null. A name produced by toAddress from a
        // listed code maps back to that same code, the first entry winning if names repeat.
        for (CountryEntry entry : CountryHelper.INSTANCE.listCountries()) {
            if (Intrinsics.a(entry.getCountryName(), $this$toMiniSharingAddressComponents.getCountryName())) {
                match = entry;
                break;
            }
        }
        CountryEntry originCountry = match;
        return new MiniLocationAddressComponents(city, originCountry != null ? originCountry.getIso3166v2Code() : null, $this$toMiniSharingAddressComponents.getStreetNumber(), $this$toMiniSharingAddressComponents.getStreetName(), $this$toMiniSharingAddressComponents.getPostalCode());
    }
}
