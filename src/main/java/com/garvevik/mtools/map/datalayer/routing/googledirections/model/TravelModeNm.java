package com.garvevik.mtools.map.datalayer.routing.googledirections.model;

/**
 * The travel modes of the directions service, with the text sent as its "mode" parameter.
 */
public enum TravelModeNm {
    DRIVING("driving");

    private final String value;

    TravelModeNm(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
