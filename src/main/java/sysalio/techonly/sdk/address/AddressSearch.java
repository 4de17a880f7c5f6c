package sysalio.techonly.sdk.address;

import sysalio.techonly.sdk.reactive.v;

import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import java.util.List;

/**
 * Interface for the address search functionality.
 */
public interface AddressSearch {

    /**
     *
     * @param query -- query for the possible address.
     * @param countryCode -- 2 letter code of the country to filter predictions. Use null if no country preference.
     * @param searchLocation -- location from which to perform the search. Use null if no location preference.
     *
     * @return Single List of PredictedAddress objects
     */
    v<List<PredictedAddress>> predictAddresses(String query,
            String countryCode, Location searchLocation);

    /**
     * @param addressString -- a string representation of the address.
     *
     * @return Single with possible address or exception.
     */
    v<Address> geocodeAddress(String addressString);

    /**
     * @param latitude -- latitude value of the location which needs decoding.
     * @param longitude -- longitude value of the location which needs decoding.
     * @param name -- name for the point if any (like business name, store address etc)
     *
     * @return Single with possible address or exception
     */
    v<Address> reverseGeocode(double latitude, double longitude, String name);

    /**
     * Resolve predicted address: convert it to Address with all specifics: location
     * coordinates, address components etc.
     * @param predictedAddress a predicted address to resolve
     * @return a resolved address
     */
    v<Address> resolvePredictedAddress(PredictedAddress predictedAddress);


    /**
     * Fills in default arguments for reverseGeocode.
     */
    public static final class AddressSearchDefaults {
        public static v reverseGeocode$default(AddressSearch addressSearch, double latitude, double longitude, String name, int mask, Object marker) {
            // Any non-null marker is rejected with UnsupportedOperationException before the search
            // is called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompleteAddressByCoordinates");
            } else if ((mask & 4) != 0) {
                return addressSearch.reverseGeocode(latitude, longitude, null);
            } else {
                return addressSearch.reverseGeocode(latitude, longitude, name);
            }
        }
    }
}
