// Stand-in for Google Places SDK's FindAutocompletePredictionsRequest (not served by the registry): an autocomplete query.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.RectangularBounds;

/** What to predict: the typed text, an optional country (two letters), preferred area and origin. */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final String country;
    private final RectangularBounds locationBias;
    private final LatLng origin;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.country = builder.country;
        this.locationBias = builder.locationBias;
        this.origin = builder.origin;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public String getCountry() {
        return country;
    }

    public RectangularBounds getLocationBias() {
        return locationBias;
    }

    public LatLng getOrigin() {
        return origin;
    }

    /**
     * This builder takes only a query, a country, a location bias and an origin; the Places SDK
     * builder also has setters for a session token and a type filter.
     */
    public static final class Builder {
        private String query;
        private String country;
        private RectangularBounds locationBias;
        private LatLng origin;

        private Builder() {
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public Builder setOrigin(LatLng origin) {
            this.origin = origin;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
