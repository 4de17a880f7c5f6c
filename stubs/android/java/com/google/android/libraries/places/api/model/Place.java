// Stand-in for Google Places SDK's Place (not served by the registry): a fetched place with the requested fields.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A place as fetched: fields that were not asked for are null. */
public final class Place {

    /** Fields a fetch request can ask for. */
    public enum Field {
        LAT_LNG,
        NAME
    }

    /** Kinds of place in the address list. */
    public enum Type {
        AIRPORT,
        ESTABLISHMENT,
        POINT_OF_INTEREST,
        STREET_ADDRESS,
        TRANSIT_STATION
    }

    private final String name;
    private final LatLng latLng;

    private Place(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    /** Made by the stand-in client with the fields the request asked for. */
    public static Place newInstance(String name, LatLng latLng) {
        return new Place(name, latLng);
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{name=" + name + ", latLng=" + latLng + "}";
    }
}
